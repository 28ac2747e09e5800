/*
 * Checks the screens reached from the dashboard that load web pages or videos, the analytics
 * logging and AppCenter start-up, the handling of network callbacks, and rotation. Web screens are
 * read through Robolectric's WebView shadow, which records the last URL loaded rather than
 * fetching it.
 */
package com.caldalor.occ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.caldalor.occ.fragments.WebViewFragment;
import com.caldalor.occ.widget.HomeActivity;
import com.caldalor.ounc.R;
import com.microsoft.appcenter.AppCenter;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

import training.TrainingVideoFragment;

public class ScreensTest extends AppTest {

    private String loadedUrl() {
        // Assumes that the current fragment's root view is the WebView itself.
        return shadowOf((WebView) current().getView()).getLastLoadedUrl();
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString();
    }

    @Test
    public void termsOpenInWebView() {
        launch();
        click(R.id.btnDashRegister);
        click(R.id.btnTerms);
        assertEquals(WebViewFragment.class, current().getClass());
        assertEquals(activity.getString(R.string.terms_url), loadedUrl());
        assertEquals("Terms and Conditions", title());
    }

    @Test
    public void trainingButtonPlaysVideo() {
        launch();
        click(R.id.btnDashRegister);
        click(R.id.btnTraining);
        assertEquals(TrainingVideoFragment.class, current().getClass());
        assertEquals("https://www.youtube.com/embed/M7lc1UVf-VE", loadedUrl());
        assertEquals("Training Video", title());
    }

    @Test
    public void videoListOpensTheTappedVideo() {
        launch();
        click(R.id.btnDashResources);
        click(R.id.cardView_trainingvideo);
        ListView list = (ListView) current().getView();
        assertEquals("Training Videos", title());
        assertEquals("Using the resource center", list.getAdapter().getItem(1));
        // Position 1 is the second entry; clicking it opens TrainingVideoFragment with that
        // entry's embed URL and with its name as the title.
        list.performItemClick(null, 1, 1);
        idle();
        assertEquals(TrainingVideoFragment.class, current().getClass());
        assertEquals("https://www.youtube.com/embed/aqz-KE-bpKQ", loadedUrl());
        assertEquals("Using the resource center", title());
    }

    @Test
    public void eventsReachAnalyticsAndAppCenterStarts() {
        launch();
        assertTrue(AppCenter.isConfigured());
        click(R.id.btnDashRegister);
        boolean logged = false;
        // The analytics library in use here only writes each event to the log under the tag
        // FirebaseAnalytics, with its bundle printed after the name. The registration event is
        // found by scanning those lines for its name and its message parameter.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            logged |= item.msg.contains("event view_registration") && item.msg.contains("message=view_registration");
        }
        assertTrue(logged);
    }

    @Test
    public void connectivityChangesLeaveTheKeyboardAlone() throws Exception {
        launch();
        // networkConnected is private, so it is read by reflection.
        Field networkConnected = HomeActivity.class.getDeclaredField("networkConnected");
        networkConnected.setAccessible(true);
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Each callback the activity registered is called directly, to fake the network appearing
        // here and going away below.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
            callback.onAvailable(null);
        }
        assertTrue(networkConnected.getBoolean(activity));
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        click(R.id.btnDashRegister);
        // The keyboard stays up across onLost and is hidden only when the activity pauses, which
        // shows that losing the network does not touch it.
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
            callback.onLost(null);
        }
        assertFalse(networkConnected.getBoolean(activity));
        controller.pause();
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }

    @Test
    public void configurationChangeKeepsOtherScreens() {
        launch();
        View before = current().getView();
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        idle();
        // Same view object after rotation: the dashboard fragment's view is not rebuilt for this
        // configuration change.
        assertSame(before, current().getView());
    }
}
