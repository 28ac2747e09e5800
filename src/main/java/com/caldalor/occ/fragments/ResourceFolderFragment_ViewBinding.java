package com.caldalor.occ.fragments;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.caldalor.ounc.R;

import q0.c_2;

public class ResourceFolderFragment_ViewBinding implements Unbinder {
  private ResourceFolderFragment target;

  /**
   * Binds the list, the search view and the count text. The classes must match the widget types in
   * the layout.
   */
  public ResourceFolderFragment_ViewBinding(ResourceFolderFragment target, View source) {
    this.target = target;

    target.mResourceFolderList = c_2.c(source, R.id.resourcefolder_list, "field 'mResourceFolderList'", RecyclerView.class);
    target.mSearchView = c_2.c(source, R.id.foldersearchview, "field 'mSearchView'", SearchView.class);
    target.mSearchResult = c_2.c(source, R.id.searchresult, "field 'mSearchResult'", EditText.class);
  }
}
