package training;

import com.caldalor.occ.fragments.WebViewFragment;
import com.caldalor.ounc.R;

/**
 * Plays one training video: its embed page, built from the id by R.string.video_embed_url.
 */
public class TrainingVideoFragment extends WebViewFragment {

    public static TrainingVideoFragment newInstance(String videoId, String title) {
        TrainingVideoFragment fragment = new TrainingVideoFragment();
        fragment.setArguments(arguments(videoId, title));
        return fragment;
    }

    @Override
    protected String getUrl() {
        return getString(R.string.video_embed_url, super.getUrl());
    }
}
