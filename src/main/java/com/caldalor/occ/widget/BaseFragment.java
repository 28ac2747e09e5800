/*
 * Base fragment for screens hosted in HomeActivity. On attach it takes a NavigationStack and
 * registers itself as the host's current fragment, and on resume it reports its class simple name
 * as the current tag. It also offers helpers for a blocking progress spinner, hiding the keyboard,
 * toggling password visibility and swapping fragments through the host.
 */
package com.caldalor.occ.widget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.caldalor.ounc.R;

import util.LogUtil;
import util.NavigationStack;

public abstract class BaseFragment extends Fragment {
    protected ProgressDialog progressDialog;
    protected NavigationStack navigator;

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public BaseActivity getBaseActivity() {
        try {
            // If the cast fails, it falls back to casting getContext() instead.
            return (BaseActivity) getActivity();
        } catch (Exception e) {
            return (BaseActivity) getContext();
        }
    }

    public HomeActivity getHomeActivity() {
        try {
            return (HomeActivity) getActivity();
        } catch (Exception e) {
            return (HomeActivity) getContext();
        }
    }

    protected void hideKeyboard(View v) {
        try {
            // Any failure, such as a fragment with no activity, is swallowed, so the call then
            // does nothing.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception ignored) {
        }
    }

    public void hideProgress() {
        // Must follow showProgress, because progressDialog is null until then. Only the latest
        // dialog is held.
        progressDialog.dismiss();
    }

    public void showProgress() {
        // Each call makes a new non-cancelable dialog and replaces the previous reference.
        progressDialog = new ProgressDialog(getHomeActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading");
        progressDialog.show();
    }

    public void unregisterLoadReceiver() {
        LocalBroadcastManager.getInstance(getHomeActivity()).unregisterReceiver(loadReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // HomeActivity.popToDashboard reads this tag to tell when it has reached the dashboard.
        getHomeActivity().setCurrentTag(this.getClass().getSimpleName());
        if (getHomeActivity().wasPaused) {
            getHomeActivity().wasPaused = false;
        }
        // When the navigator holds more than one tag, resuming a fragment empties it.
        if (navigator.getStack() != null && navigator.getStack().size() > 1) {
            navigator.clear();
        }
    }

    public void showFragment(Fragment frag, String tag, boolean isTop) {
        // Clearing comes before the host's showFragment, which pushes the new tag when it is
        // non-null.
        navigator.clear();
        if (getActivity() instanceof HomeActivity) {
            getHomeActivity().showFragment(frag, tag, isTop);
        } else {
            LogUtil.error("Activity not instanceof BaseActivity");
        }
    }

    // Unregisters itself once loading has completed
    private BroadcastReceiver loadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.info("Load Complete");
            // Unregistering inside onReceive means the receiver handles at most one broadcast per
            // registration.
            unregisterLoadReceiver();
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // navigator is set only for an Activity context; for any other context it stays unset.
        if (context instanceof Activity) {
            navigator = NavigationStack.getInstance(context);
        }
        // The host must be a HomeActivity, since both casts in getHomeActivity throw for any other
        // activity.
        getHomeActivity().currentFragment = this;
        getHomeActivity().wasPaused = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected void togglePasswordVisibility(ImageButton toggle, EditText password) {
        // This is an identity test against the shared instance. Only plain-text display switches
        // to masked; any other method, including none, switches to plain text.
        if (password.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
            //Hide Password
            password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            toggle.setImageResource(R.drawable.content_show);
        } else {
            //Show Password
            password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            toggle.setImageResource(R.drawable.content_hide);
        }
    }
}
