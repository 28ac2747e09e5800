/*
 * Binds BaseActivity's back button and toolbar title from a source view and routes back-button
 * clicks to goBack. unbind reverses every assignment and may run only once.
 */
package com.caldalor.occ.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldalor.ounc.R;

public class BaseActivity_ViewBinding implements Unbinder {
    private BaseActivity target;

    private View backButtonView;

    public BaseActivity_ViewBinding(final BaseActivity activity, View source) {
        target = activity;

        // findRequiredView throws when the id is missing from source, so a layout without
        // back_button fails here at bind time.
        View back_button = Utils.findRequiredView(source, R.id.back_button, "field 'mBackButton' and method 'goBack'");
        activity.mBackButton = Utils.castView(back_button, R.id.back_button, "field 'mBackButton'", ImageView.class);
        backButtonView = back_button;
        // The debouncing listener drops repeat clicks that arrive in quick succession.
        backButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.goBack();
            }
        });
        activity.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        BaseActivity target = this.target;
        // Clearing target first makes a second unbind call throw instead of touching released
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackButton = null;
        backButtonView.setOnClickListener(null);
        backButtonView = null;
        target.mToolbarTitle = null;
    }
}
