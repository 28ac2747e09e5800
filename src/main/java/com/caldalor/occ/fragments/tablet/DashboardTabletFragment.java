package com.caldalor.occ.fragments.tablet;

import com.caldalor.occ.fragments.DashboardFragment;

/**
 * The dashboard on tablets; its own class gives it its own tag.
 */
public class DashboardTabletFragment extends DashboardFragment {
}
