/*
 * Connects a ProfileFragment to its inflated layout. The constructor looks up each view by id and
 * stores it in the fragment's fields, and it routes the logout and delete buttons to clickLogout
 * and clickDelete. unbind undoes all of this.
 */
package com.caldalor.occ.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.caldalor.ounc.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it to detect a second call.
   */
  private ProfileFragment target;

  /**
   * Kept only so unbind can remove this button's listener; deleteButton has the same role.
   */
  private View logoutButton;

  private View deleteButton;

  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // TextView; the quoted text names the field in that error.
    target.profileName = Utils.findRequiredViewAsType(source, R.id.profileName, "field 'profileName'", TextView.class);
    target.profileEmail = Utils.findRequiredViewAsType(source, R.id.profileEmail, "field 'profileEmail'", TextView.class);
    target.profileState = Utils.findRequiredViewAsType(source, R.id.profileState, "field 'profileState'", TextView.class);
    target.profileCompanyName = Utils.findRequiredViewAsType(source, R.id.profileCompanyName, "field 'profileCompanyName'", TextView.class);
    target.profileCompanyAddress = Utils.findRequiredViewAsType(source, R.id.profileCompanyAddress, "field 'profileCompanyAddress'", TextView.class);
    target.profileCompanyCity = Utils.findRequiredViewAsType(source, R.id.profileCompanyCity, "field 'profileCompanyCity'", TextView.class);
    target.profileCompanyPhone = Utils.findRequiredViewAsType(source, R.id.profileCompanyPhone, "field 'profileCompanyPhone'", TextView.class);
    target.profileCompanyFax = Utils.findRequiredViewAsType(source, R.id.profileCompanyFax, "field 'profileCompanyFax'", TextView.class);
    target.profileCompanyFaxTitle = Utils.findRequiredViewAsType(source, R.id.profileCompanyFaxTitle, "field 'profileCompanyFaxTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnLogout, "method 'clickLogout'");
    logoutButton = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap can't open two
    // confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickLogout();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDelete, "method 'clickDelete'");
    deleteButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickDelete();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    // Calling unbind a second time fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the views, so they can be freed even
    // though the fragment lives on.
    target.profileName = null;
    target.profileEmail = null;
    target.profileState = null;
    target.profileCompanyName = null;
    target.profileCompanyAddress = null;
    target.profileCompanyCity = null;
    target.profileCompanyPhone = null;
    target.profileCompanyFax = null;
    target.profileCompanyFaxTitle = null;

    // Removing the listener breaks the link from the button back to the target through the
    // anonymous listener.
    logoutButton.setOnClickListener(null);
    logoutButton = null;
    deleteButton.setOnClickListener(null);
    deleteButton = null;
  }
}
