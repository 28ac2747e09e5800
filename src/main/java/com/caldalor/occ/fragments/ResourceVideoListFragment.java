/*
 * Fills a ListView with training video titles from a string array resource. Tapping a row opens a
 * TrainingVideoFragment with the id from a second array at the same position. The two arrays are
 * matched only by index, so their entries must stay in the same order.
 */
package com.caldalor.occ.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.caldalor.occ.widget.BaseFragment;
import com.caldalor.ounc.R;

import training.TrainingVideoFragment;

/**
 * The training videos; a tap plays the video.
 */
public class ResourceVideoListFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both arrays are read once, when the view is built, and are final so that the click
        // listener can use them.
        final String[] ids = getResources().getStringArray(R.array.training_video_ids);
        final String[] titles = getResources().getStringArray(R.array.training_video_titles);
        ListView list = new ListView(getContext());
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // If the ids array is shorter than titles, tapping a row past its end throws
                // ArrayIndexOutOfBoundsException.
                showFragment(TrainingVideoFragment.newInstance(ids[position], titles[position]),
                        TrainingVideoFragment.class.getSimpleName(), false);
            }
        });
        getHomeActivity().setToolbarTitle(getString(R.string.trainingvideos));
        return list;
    }
}
