package com.caldalor.occ.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.caldalor.ounc.R;

import q0.c_2;

public class RemotePdfViewFragment_ViewBinding implements Unbinder {
  private RemotePdfViewFragment target;

  public RemotePdfViewFragment_ViewBinding(RemotePdfViewFragment target, View source) {
    this.target = target;

    // Only the root layout is bound. The pager is added to it in code.
    target.root = c_2.c(source, R.id.remote_pdf_root, "field 'root'", LinearLayout.class);
  }
}
