/*
 * Binds the folder list, search view and result-count field into a ResourceFolderFragment when
 * constructed, failing if any id is missing or of the wrong type. unbind nulls those three fields,
 * and a second call throws because target is cleared on the first.
 */
package com.caldalor.occ.fragments;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.caldalor.ounc.R;

import butterknife.internal.Utils;

public class ResourceFolderFragment_ViewBinding implements Unbinder {
  private ResourceFolderFragment target;

  public ResourceFolderFragment_ViewBinding(ResourceFolderFragment target, View source) {
    this.target = target;

    target.mResourceFolderList = Utils.findRequiredViewAsType(source, R.id.resourcefolder_list, "field 'mResourceFolderList'", RecyclerView.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.foldersearchview, "field 'mSearchView'", SearchView.class);
    target.mSearchResult = Utils.findRequiredViewAsType(source, R.id.searchresult, "field 'mSearchResult'", EditText.class);
  }

  @Override
  public void unbind() {
    ResourceFolderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail at the check above.
    this.target = null;

    target.mResourceFolderList = null;
    target.mSearchView = null;
    target.mSearchResult = null;
  }
}
