/*
 * Inflates the main navigation layout, installs its toolbar as the support action bar with the
 * title hidden, and starts App Center with analytics and crash reporting. Back handling runs the
 * system back behavior first and then pops the NavigationStack obtained in onCreate. The toolbar
 * title and back-button fields are filled by BaseActivity_ViewBinding, which also wires the back
 * button to goBack.
 */
package com.caldalor.occ.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;
import com.caldalor.ounc.R;

import util.LogUtil;
import util.NavigationStack;

public class BaseActivity extends AppCompatActivity {

    public Toolbar toolbarView;
    protected NavigationStack navigator;

    @BindView(R.id.back_button)
    ImageView mBackButton;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    /**
     * Set true in onPause; nothing in this class sets it back to false.
     */
    public boolean paused;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @OnClick
    public void goBack() {
        onBackPressed();
    }

    public void setToolbarTitle(String title) {
        // Assumes the binding has already run, because mToolbarTitle is null until then.
        mToolbarTitle.setText(title);
    }

    public void showBackButton() {
        try {
            mBackButton.setVisibility(View.VISIBLE);
        } catch (NullPointerException e) {
            LogUtil.error("Error for hidden button", e);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This runs after the system handling, so the pop happens even when that call finishes the
        // activity.
        navigator.pop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_main_nav);
        // navigator must be set here before any back press, since onBackPressed pops it.
        navigator = NavigationStack.getInstance(this);
        toolbarView = findViewById(R.id.toolbar);
        setSupportActionBar(toolbarView);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        AppCenter.start(getApplication(), "APP_CENTER_APP_SECRET", Analytics.class, Crashes.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Runtime.getRuntime().gc();
        System.gc();
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
