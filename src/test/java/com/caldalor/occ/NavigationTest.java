/*
 * Checks navigation in HomeActivity: which dashboard appears on phone and on sw600dp screens, and
 * that opening a screen pushes one back-stack entry and sets the toolbar title and back button. It
 * also checks that back, popToDashboard and a final back press on the dashboard unwind the screens
 * in that order.
 */
package com.caldalor.occ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.caldalor.occ.fragments.DashboardFragment;
import com.caldalor.occ.fragments.RegisterFragment;
import com.caldalor.occ.fragments.ResourceCenterFragment;
import com.caldalor.occ.fragments.ResourceVideoListFragment;
import com.caldalor.occ.fragments.tablet.DashboardTabletFragment;
import com.caldalor.ounc.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

import util.NavigationStack;

public class NavigationTest extends AppTest {

    private String title() {
        return ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString();
    }

    @Test
    public void launchShowsDashboardOnPhone() {
        launch();
        assertEquals(DashboardFragment.class, current().getClass());
        assertEquals("DashboardFragment", NavigationStack.getInstance(activity).getCurrentTag());
        assertEquals("OCC", title());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.toolbar).getVisibility());
    }

    /**
     * The sw600dp qualifier makes Robolectric report a smallest width of 600dp, so the tablet
     * dashboard is chosen instead of DashboardFragment.
     */
    @Test
    @Config(qualifiers = "sw600dp")
    public void launchShowsTabletDashboardOnTablet() {
        launch();
        assertEquals(DashboardTabletFragment.class, current().getClass());
        assertEquals("DashboardTabletFragment", activity.currentFragmentTag);
    }

    @Test
    public void screensSwapAndBackReturns() {
        launch();
        click(R.id.btnDashRegister);
        assertEquals(RegisterFragment.class, current().getClass());
        // One entry after a single navigation, so the dashboard itself is not on the back stack,
        // which the count of 0 after popToDashboard also shows.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals("Register", title());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.back_button).getVisibility());

        click(R.id.back_button);
        assertEquals(DashboardFragment.class, current().getClass());
        assertEquals("OCC", title());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.back_button).getVisibility());

        click(R.id.btnDashResources);
        click(R.id.cardView_trainingvideo);
        assertEquals(ResourceVideoListFragment.class, current().getClass());
        activity.onBackPressed();
        idle();
        assertEquals(ResourceCenterFragment.class, current().getClass());
        click(R.id.cardView_trainingvideo);
        // Two screens sit above the dashboard here (Resource Center and the video list), so this
        // has to clear more than one entry.
        activity.popToDashboard();
        idle();
        assertEquals(DashboardFragment.class, current().getClass());
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());

        assertFalse(activity.isFinishing());
        // With an empty back stack the back press finishes the activity instead of popping a
        // screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
