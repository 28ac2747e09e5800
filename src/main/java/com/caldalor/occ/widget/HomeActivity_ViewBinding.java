/*
 * Binds HomeActivity's own toolbar, back-button and title fields. The superclass constructor has
 * already bound BaseActivity's hidden fields of the same names to the same views. unbind clears
 * this level and then calls super.unbind.
 */
package com.caldalor.occ.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldalor.ounc.R;

public class HomeActivity_ViewBinding extends BaseActivity_ViewBinding {
    private HomeActivity target;

    private View backButtonView;

    public HomeActivity_ViewBinding(final HomeActivity activity, View source) {
        super(activity, source);
        target = activity;

        View back_button = Utils.findRequiredView(source, R.id.back_button, "field 'mBackButton' and method 'goBack'");
        activity.mBackButton = Utils.castView(back_button, R.id.back_button, "field 'mBackButton'", ImageView.class);
        backButtonView = back_button;
        // This listener replaces the one set by the superclass constructor on the same view. Both
        // call goBack, which resolves to HomeActivity's override.
        backButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.goBack();
            }
        });
        activity.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        HomeActivity target = this.target;
        // Clearing target first makes a second unbind throw here, before super.unbind runs.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackButton = null;
        backButtonView.setOnClickListener(null);
        backButtonView = null;
        target.mToolbarTitle = null;
        target.toolbar = null;

        // Runs last, clearing the BaseActivity fields and removing the click listener from the
        // back button again.
        super.unbind();
    }
}
