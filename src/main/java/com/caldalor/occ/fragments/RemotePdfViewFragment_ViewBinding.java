/*
 * Binds the remote_pdf_root LinearLayout into RemotePdfViewFragment.root when it is constructed,
 * and nulls that field on unbind. A second unbind throws, because target is cleared on the first
 * call.
 */
package com.caldalor.occ.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.caldalor.ounc.R;

import butterknife.internal.Utils;

public class RemotePdfViewFragment_ViewBinding implements Unbinder {
  private RemotePdfViewFragment target;

  public RemotePdfViewFragment_ViewBinding(RemotePdfViewFragment target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.remote_pdf_root, "field 'root'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RemotePdfViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
  }
}
