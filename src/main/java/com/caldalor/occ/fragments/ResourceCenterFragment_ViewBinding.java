/*
 * Attaches debouncing click listeners to the two cards of a ResourceCenterFragment that call its
 * list methods. The card views are kept so unbind can remove those listeners. There are no target
 * fields to bind, so unbind only clears target, which makes a second call throw, and then detaches
 * the listeners.
 */
package com.caldalor.occ.fragments;

import android.view.View;

import butterknife.Unbinder;

import com.caldalor.ounc.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ResourceCenterFragment_ViewBinding implements Unbinder {
  private ResourceCenterFragment target;

  /**
   * view88 and view89 hold the resource and training-video cards, the only references unbind has
   * to their listeners.
   */
  private View view88;

  private View view89;

  public ResourceCenterFragment_ViewBinding(final ResourceCenterFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cardView_resource, "method 'showDropboxFolderList'");
    view88 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDropboxFolderList();
      }
    });
    view = Utils.findRequiredView(source, R.id.cardView_trainingvideo, "method 'showYoutubePlayList'");
    view89 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showYoutubePlayList();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // No target fields were assigned, so only the reference is cleared, with no local copy needed.
    target = null;

    view88.setOnClickListener(null);
    view88 = null;
    view89.setOnClickListener(null);
    view89 = null;
  }
}
