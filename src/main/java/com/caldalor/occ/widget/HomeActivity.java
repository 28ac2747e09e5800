/*
 * Holds login state for the app: a token kept in PreferenceStore with an in-memory fallback, a
 * loggedIn flag seeded in onCreate from hasToken, and helpers that save or clear the stored user
 * names. onCreate must run its steps in order, since later ones read what earlier ones set. Views
 * are bound, preferences and navigator created and the API built, and only then is the dashboard
 * for the device type placed in the container. Back presses pop navigator before the fragment back
 * stack, and popToDashboard repeats them until the tracked tag names the dashboard. Analytics
 * events go to Firebase.
 */
package com.caldalor.occ.widget;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.transition.Slide;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;
import com.caldalor.occ.fragments.DashboardFragment;
import com.caldalor.occ.fragments.tablet.DashboardTabletFragment;
import com.caldalor.occ.rest.UserAPI;
import com.caldalor.ounc.R;

import config.ReattachableFragment;
import events.LoginEvent;
import util.LogUtil;
import model.LoginRequest;
import model.LoginResponse;
import okhttp3.logging.HttpLoggingInterceptor;
import org.greenrobot.eventbus.EventBus;
import overlay.StaticFragment;
import prefs.PreferenceStore;
import util.ConnectivityMonitor;
import util.HttpClientFactory;
import util.NavigationStack;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Main host activity. It swaps fragments into R.id.container and tracks the current tag in
 * navigator. It also sends logins through Retrofit and reports the result as a LoginEvent on
 * EventBus.
 */
public class HomeActivity extends BaseActivity implements Callback<LoginResponse> {
    /**
     * Static, so it outlives this activity. It is set by a successful login response and read by
     * getToken only when no token is stored.
     */
    private static String authToken;
    /**
     * Holds a title set before the toolbar view was bound; onCreate applies it after binding.
     */
    private String pendingTitle;
    private boolean loggedIn;
    private PreferenceStore preferences;
    /**
     * Tracks the keyboard only as far as toggleKeyboard and hideKeyboard change it.
     */
    private boolean keyboardVisible;
    /**
     * Updated by the ConnectivityMonitor listener registered in onCreate.
     */
    private boolean networkConnected;

    public FirebaseAnalytics analytics;
    public BaseFragment currentFragment;
    public String currentFragmentTag;
    public boolean wasPaused;
    /**
     * Hides BaseActivity's field of the same name. Each one is assigned in its own class's
     * onCreate, and each class's methods use their own.
     */
    protected NavigationStack navigator;
    private Gson gson;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * These redeclare BaseActivity's bound fields. HomeActivity_ViewBinding fills these, and its
     * superclass fills the hidden ones with the same views.
     */
    @BindView(R.id.back_button)
    ImageView mBackButton;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    private Retrofit retrofit;
    private UserAPI userApi;

    private static final String[] stateCodes = {
            "ny", "nd", "ne", "tx", "nj", "md", "de", "mt", "ks", "hi", "wa", "or"
    };

    private void initApi() {
        HttpLoggingInterceptor logger = new HttpLoggingInterceptor();
        logger.setLevel(HttpLoggingInterceptor.Level.BASIC);

        // Lenient Gson accepts loosely formed JSON in responses, such as unquoted names.
        gson = new GsonBuilder().setLenient().create();
        // The base URL comes from a string resource. The client comes from HttpClientFactory with
        // a BASIC-level logger, which records request and response lines but not headers or
        // bodies.
        retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(HttpClientFactory.getInstance().setLogger(logger).build())
                .build();

        userApi = retrofit.create(UserAPI.class);
    }

    public boolean isPhone() {
        // A resource-qualified boolean, so the value follows the device configuration chosen by
        // the resource system.
        return getResources().getBoolean(R.bool.is_phone);
    }

    public void trackEvent(String name) {
        Bundle bundle = new Bundle();
        bundle.putString("message", name);

        // The event name also serves as the value of its message parameter.
        analytics.logEvent(name, bundle);
    }

    public void logEventWithParam(String eventName, String paramName, String param) {
        Bundle bundle = new Bundle();
        bundle.putString(paramName, param);
        analytics.logEvent(eventName, bundle);
    }

    public void login(String username, String password) {
        // Both fields are trimmed. The result comes back asynchronously through onResponse or
        // onFailure below.
        LoginRequest loginDetails = new LoginRequest(username.trim(), password.trim());
        userApi.loginUser(loginDetails).enqueue(this);
    }

    public void logout() {
        // Only the token and reg_username are cleared; the reg_user email stays stored.
        clearToken();
        saveRegUsername(null);
        setLoggedIn(false);
    }

    public void clearToken() {
        authToken = null;
        try {
            // Any failure while removing is ignored, so authToken is still cleared.
            preferences.remove("token");
        } catch (Throwable ignored) {
        }
    }

    public void saveToken(String token) {
        // Clearing first also nulls authToken, so afterwards getToken reads only the stored value.
        clearToken();
        preferences.putString("token", token);
    }

    public void saveRegUsername(String user) {
        preferences.putString("reg_username", user);
    }

    public void setCurrentTag(String tagName) {
        currentFragmentTag = tagName;
    }

    public void setLoggedIn(boolean loggedIn) {
        LogUtil.debug("HomeActivity setting loggedIn to: " + loggedIn);
        this.loggedIn = loggedIn;
    }

    public void saveUserEmail(String user) {
        preferences.putString("reg_user", user);
    }

    public void toggleKeyboard() {
        // Acts only while keyboardVisible is false, and sets the flag once the keyboard is shown.
        if (!keyboardVisible) {
            try {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                keyboardVisible = true;
            } catch (Throwable ignored) {
            }
        }
    }

    public void refreshToolbar() {
        toolbar.setVisibility(View.VISIBLE);
    }

    public void showFragment(Fragment frag, String tag, boolean isTop) {
        FragmentManager fragManager = getSupportFragmentManager();

        // With isTop, the whole fragment back stack is popped and navigator reset before the new
        // fragment goes in.
        if (isTop) {
            // Popping with a null name and the inclusive flag removes every back-stack entry.
            fragManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            navigator.reset();
        }

        FragmentTransaction trans = fragManager.beginTransaction();

        if (!(frag instanceof StaticFragment)) {
            trans.setCustomAnimations(R.anim.pull_fragment_from_right, R.anim.push_fragment_to_left, R.anim.pull_fragment_from_left, R.anim.push_fragment_to_right);
        } else {
            // The second call replaces the first, so a StaticFragment enters with a slide from the
            // bottom and gets none of the custom animations.
            frag.setEnterTransition(new Slide(Gravity.TOP));
            frag.setEnterTransition(new Slide(Gravity.BOTTOM));
        }
        trans.replace(R.id.container, frag, tag);

        // Only a non-null tag is recorded as currentFragmentTag and pushed onto navigator.
        if (tag != null) {
            trans.addToBackStack(tag);
            currentFragmentTag = tag;
            navigator.push(tag);
        }
        // A state-loss-allowing commit can run after onSaveInstanceState without throwing, at the
        // cost that the change may be lost on restore.
        trans.commitAllowingStateLoss();
    }

    public String capitalizeWords(String text) {
        // Null or empty input returns null. Each word gets an upper-case first letter and a
        // lower-case rest, then one space. For example, "hELLO  world" splits into "hELLO", "",
        // "world" and gives "Hello World " with a trailing space.
        if (text == null || text.length() == 0) return null;
        String[] words = text.split(" ");
        StringBuilder sb = new StringBuilder();
        for (String w : words) {
            if (w.isEmpty()) continue; // a run of spaces or a leading space gives an empty word
            String first = w.substring(0, 1).toUpperCase();
            String afterfirst = w.substring(1).toLowerCase();
            sb.append(first + afterfirst + " ");
        }
        return sb.toString();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    @OnClick
    public void goBack() {
        onBackPressed();
    }

    @Override
    public void setToolbarTitle(String title) {
        if (mToolbarTitle != null) {
            mToolbarTitle.setText(title);
        } else {
            pendingTitle = title;
        }
    }

    @Override
    public void showBackButton() {
        try {
            mBackButton.setVisibility(View.VISIBLE);
            // Clickable is restored here because leaveSubScreen turns it off.
            mBackButton.setClickable(true);
        } catch (NullPointerException e) {
            LogUtil.error("Error for hidden button", e);
        }
    }

    public void popToDashboard() {
        if (isPhone()) {
            // Each pass calls goBack, and the loop ends only when currentFragmentTag becomes null
            // or the dashboard's simple name. It therefore depends on that tag changing as
            // fragments resume, as BaseFragment.onResume does through setCurrentTag.
            while (currentFragmentTag != null && !currentFragmentTag.equals(DashboardFragment.class.getSimpleName())) {
                this.goBack();
            }
        } else {
            while (currentFragmentTag != null && !currentFragmentTag.equals(DashboardTabletFragment.class.getSimpleName())) {
                this.goBack();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Only the phone dashboard tag finishes the activity. For any other tag, including the
        // tablet dashboard's, the back press is passed on.
        if (currentFragmentTag != null && currentFragmentTag.equals(DashboardFragment.class.getSimpleName())) {
            finish();
        } else {
            this.navigator.pop();

            if (isPhone()) {
                // Phones are locked back to portrait on every back press; other devices let the
                // system choose the orientation again.
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }

            // BaseActivity's version runs the system back handling and then also pops its own
            // navigator field.
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (navigator.getCurrentTag() != null) {
            // The fragment is looked up by navigator's current tag. Only a reattachable fragment
            // added with that tag is detached and reattached, which rebuilds its view for the new
            // configuration.
            Fragment currFrag = getSupportFragmentManager().findFragmentByTag(navigator.getCurrentTag());
            if (currFrag instanceof ReattachableFragment) {
                getSupportFragmentManager().beginTransaction()
                        .detach(currFrag).commitNow();
                // Two transactions: in one, the fragment manager folds detach and attach into nothing.
                getSupportFragmentManager().beginTransaction()
                        .attach(currFrag)
                        .commit();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // BaseActivity.onCreate runs first and inflates its own layout and toolbar, which the
        // setContentView below replaces.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        analytics = FirebaseAnalytics.getInstance(this);

        // Binding must follow setContentView so that the toolbar and title views exist.
        ButterKnife.bind(this);
        preferences = new PreferenceStore(this, "default");
        navigator = NavigationStack.getInstance(this);
        initApi();
        // Needs preferences set above, because hasToken reads the stored token.
        setLoggedIn(hasToken());

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        BaseFragment currentFragment;
        String currentTag;
        if (pendingTitle != null) {
            mToolbarTitle.setText(pendingTitle);
        }

        ConnectivityMonitor.addListener(this, new ConnectivityMonitor.ConnectivityListener() {
            @Override
            public void onConnectivityChanged(boolean connected) {
                networkConnected = connected;
            }
        });

        // The tags are the dashboard classes' simple names, which popToDashboard and onBackPressed
        // compare against.
        if( isPhone() ) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            currentFragment = new DashboardFragment();
            currentTag = "DashboardFragment";
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            currentFragment = new DashboardTabletFragment();
            currentTag = "DashboardTabletFragment";
        }
        // The dashboard is not added to the fragment back stack, so it stays as the bottom screen.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, currentFragment, currentTag).commit();
        // The initial tag is pushed, so navigator starts with one entry.
        navigator.push(currentTag);
        currentFragmentTag = currentTag;

        AppCenter.start(getApplication(), "APP_CENTER_APP_SECRET", Analytics.class, Crashes.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideKeyboard();
    }

    @Override
    public void onFailure(Call<LoginResponse> call, Throwable t) {
        EventBus.getDefault().post(new LoginEvent(false, null));
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboard();
        // BaseFragment clears this flag again in onAttach and onResume.
        wasPaused = true;
    }

    @Override
    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
        // There are four outcomes. An HTTP success whose body reports success stores the token in
        // authToken, not in preferences, and posts it. A body reporting failure posts its message.
        // A missing body, or any non-success status, posts failure with the default error,
        // replaced by the body's message when one is present.
        if (response.isSuccessful()) {
            if (response.body() != null && response.body().isSuccess()) {
                authToken = response.body().getToken();
                EventBus.getDefault().post(new LoginEvent(response.body().isSuccess(), response.body().getToken()));

            } else if (response.body() != null) {
                EventBus.getDefault().post(new LoginEvent(response.body().isSuccess(), response.body().getMessage()));
            } else {
                EventBus.getDefault().post(new LoginEvent(false, getString(R.string.default_login_error)));
            }
        } else {
            String error = getString(R.string.default_login_error);
            if (response.body() != null) {
                error = response.body().getMessage();
            }
            EventBus.getDefault().post(new LoginEvent(false, error));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void hideKeyboard() {
        if (keyboardVisible) {
            try {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Runs only when toggleKeyboard recorded the keyboard as shown; keyboardVisible is
                // cleared below in every case.
                imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
            } catch (Throwable ignored) {
            }
        }
        keyboardVisible = false;
    }

    public String getUserEmail() {
        return preferences.getString("reg_user", "");
    }

    public String getState() {
        return getString(R.string.state);
    }

    public String getToken() {
        // The stored token wins; authToken is used only when no token is stored.
        return preferences.getString("token", authToken);
    }

    public UserAPI getApiService() {
        return userApi;
    }

    public String getRegUsername() {
        // The stored user name passed through capitalizeWords, so it is null when unset and ends
        // with a trailing space otherwise.
        return capitalizeWords(preferences.getString("reg_username", null));
    }

    public boolean hasToken() {
        return getToken() != null;
    }

    public void leaveSubScreen() {
        try {
            // INVISIBLE keeps the button's space in the toolbar. The button also stops taking
            // clicks until showBackButton runs.
            mBackButton.setVisibility(View.INVISIBLE);
            mBackButton.setClickable(false);
        } catch (NullPointerException e) {
            LogUtil.error("Error for hidden button", e);
        }
    }

    public void hideToolbar() {
        toolbar.setVisibility(View.GONE);
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }
}
