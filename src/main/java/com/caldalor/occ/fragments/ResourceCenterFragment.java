/*
 * Landing screen of the resource area with two tappable cards. onCreate records the viewResources
 * event, and onCreateView inflates and binds the layout and sets the toolbar title. The first card
 * opens the top-level resource folder listing, and the second opens the training video list;
 * showFragment is called with false for both.
 */
package com.caldalor.occ.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldalor.occ.widget.BaseFragment;
import com.caldalor.ounc.R;

public class ResourceCenterFragment extends BaseFragment {


    String trainingTitle;

    /**
     * The viewResources event is tracked every time onCreate runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because this runs in onCreate, the event is recorded once for each new fragment
        // instance, not on each return to the screen.
        getHomeActivity().trackEvent(getString(R.string.viewResources));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_resource_center, container, false);
        ButterKnife.bind(this, view);
        getHomeActivity().setToolbarTitle(getString(R.string.resourcecenter_title));
        getHomeActivity().refreshToolbar();
        return view;
    }

    @OnClick(R.id.cardView_resource)
    void showDropboxFolderList() {
        // An empty path makes the folder fragment load the top level; at that level it also
        // records the listing's root URL on the navigator.
        ResourceFolderFragment resourceView = ResourceFolderFragment.newInstance("", getString(R.string.resources_title));
        showFragment(resourceView, ResourceFolderFragment.class.getSimpleName(), false);
    }


    @OnClick(R.id.cardView_trainingvideo)
    void showYoutubePlayList() {
        trainingTitle = getString(R.string.trainingvideos);
        // The video list fragment is created with no arguments, so nothing from this screen,
        // trainingTitle included, is passed to it.
        ResourceVideoListFragment fragment = new ResourceVideoListFragment();
        showFragment(fragment, ResourceVideoListFragment.class.getSimpleName(), false);
    }
}
