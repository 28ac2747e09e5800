/*
 * Sends the typed credentials to the host activity's login and handles the LoginEvent that answers
 * it on EventBus. The trimmed username is kept in sentUsername when the button is clicked. When a
 * successful event arrives, that name is saved as both the user email and the registered username,
 * next to the token carried in the event's message. The subscription is active only between
 * onStart and onStop, so an answer that arrives while the fragment is stopped is not handled here.
 * The other buttons push the register, profile and resource screens, each tagged with its class's
 * simple name.
 */
package com.caldalor.occ.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.caldalor.occ.widget.BaseFragment;
import com.caldalor.ounc.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import events.LoginEvent;

/**
 * Start screen: the log in form and the Register, Profile and Resources entries.
 */
public class DashboardFragment extends BaseFragment {
    private EditText etUsername;
    private EditText etPassword;
    /**
     * Holds the username exactly as it was sent. onLoginEvent reads this value back instead of the
     * field, because the user may edit the field before the answer arrives.
     */
    private String sentUsername;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        etUsername = view.findViewById(R.id.etUsername);
        etPassword = view.findViewById(R.id.etLoginPassword);
        view.findViewById(R.id.btnLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The username is trimmed, but the password is sent exactly as typed.
                sentUsername = etUsername.getText().toString().trim();
                getHomeActivity().login(sentUsername, etPassword.getText().toString());
            }
        });
        view.findViewById(R.id.btnDashRegister).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragment(new RegisterFragment(), RegisterFragment.class.getSimpleName(), false);
            }
        });
        view.findViewById(R.id.btnDashProfile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragment(new ProfileFragment(), ProfileFragment.class.getSimpleName(), false);
            }
        });
        view.findViewById(R.id.btnDashResources).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragment(new ResourceCenterFragment(), ResourceCenterFragment.class.getSimpleName(), false);
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with the unregister call in onStop. EventBus throws if the same
        // subscriber is registered twice without unregistering in between.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        getHomeActivity().setToolbarTitle(getString(R.string.app_name));
        // These calls run every time the dashboard returns to view, so the toolbar shows the app
        // name again after a sub-screen is left.
        getHomeActivity().leaveSubScreen();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // On success the message carries the token; on failure it is text for the user, shown as a
        // long toast.
        if (event.isSuccess()) {
            getHomeActivity().saveToken(event.getMessage());
            getHomeActivity().setLoggedIn(true);
            getHomeActivity().saveUserEmail(sentUsername);
            getHomeActivity().saveRegUsername(sentUsername);
        } else {
            Toast.makeText(getContext(), event.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
