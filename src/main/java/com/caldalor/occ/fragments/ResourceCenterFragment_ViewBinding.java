package com.caldalor.occ.fragments;

import android.view.View;

import butterknife.Unbinder;

import com.caldalor.ounc.R;

import q0.b_2;
import q0.c_2;

public class ResourceCenterFragment_ViewBinding implements Unbinder {
  private ResourceCenterFragment target;

  private View view88;

  private View view89;

  public ResourceCenterFragment_ViewBinding(final ResourceCenterFragment target, View source) {
    this.target = target;

    View view;
    view = c_2.b(source, R.id.cardView_resource, "method 'showDropboxFolderList'");
    view88 = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View p0) {
        target.showDropboxFolderList();
      }
    });
    view = c_2.b(source, R.id.cardView_trainingvideo, "method 'showYoutubePlayList'");
    view89 = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View p0) {
        target.showYoutubePlayList();
      }
    });
  }
}
