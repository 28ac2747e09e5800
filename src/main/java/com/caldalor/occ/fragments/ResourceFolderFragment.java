/*
 * Lists the entries of a Dropbox folder with search, and lets the user open subfolders, view PDFs
 * or share links. onCreateView binds the views, wires the search and touch listeners and reads the
 * folder path, and onActivityCreated sets the list's layout manager. Each onResume styles the
 * search field, sets the title and calls authenticate. On success, authenticate initializes
 * ClientFactory and calls loadDocuments, which fetches the listing in the background and fills the
 * inherited navigator. The displayed list always comes from navigator's displayed items: loading
 * and filtering replace them and then rebuild the adapter through setupAdapter.
 */
package com.caldalor.occ.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldalor.occ.adapters.ResourceFolderListAdapter;
import com.caldalor.occ.widget.BaseFragment;
import com.caldalor.occ.widget.HomeActivity;
import com.caldalor.ounc.R;

import documents.FolderResult;
import documents.ResourceItem;

import dropbox.AuthTask;
import dropbox.ClientFactory;
import dropbox.ListFolderTask;

import java.util.ArrayList;
import java.util.List;

import com.dropbox.core.DbxException;
import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.v2.users.FullAccount;

public class ResourceFolderFragment extends BaseFragment implements ResourceFolderListAdapter.OnItemClickListener {

  /**
   * Taken from the "path" argument; an empty value means the top level, where the listing's root
   * URL is stored on navigator.
   */
  private String folderPath;
  @BindView(R.id.resourcefolder_list)
  RecyclerView mResourceFolderList;
  @BindView(R.id.foldersearchview)
  SearchView mSearchView;
  @BindView(R.id.searchresult)
  EditText mSearchResult;
  private ResourceFolderListAdapter folderAdapter;

  /**
   * ClientFactory must be initialized with the token before loadDocuments calls
   * ClientFactory.getClient.
   */
  private void storeAndLoad(String accessToken){
    ClientFactory.init(accessToken);
    loadDocuments();
  }

  public static ResourceFolderFragment newInstance(String folderPath,String title) {
    ResourceFolderFragment fragment = new ResourceFolderFragment();
    Bundle args = new Bundle();
    args.putString("path", folderPath);
    args.putString("title",title);
    fragment.setArguments(args);
    return fragment;
  }
  /**
   * Builds a new adapter over navigator's current displayed items on every call, so a change to
   * those items only shows after this runs; a failure is printed and leaves the previous adapter
   * in place.
   */
  private void setupAdapter() {
    try {
      folderAdapter = new ResourceFolderListAdapter(getActivity(), navigator.getDisplayedItems());
      folderAdapter.setOnItemClickListener(this);
      mResourceFolderList.setAdapter(folderAdapter);
      mResourceFolderList.setItemAnimator(null);


    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Non-empty text keeps only type 1 items whose name contains the text, ignoring case; for
   * example, "guide" matches "User Guide.pdf" but not a folder named "Guides". Empty text restores
   * every item, folders included, and the label switches back from the result count to the
   * document count.
   */
  private void filterResources(String text) {
    if (text.length() > 0) {
      List<ResourceItem> resources = navigator.getAllItems();
      List<ResourceItem> searchResourceList = new ArrayList();
      for (ResourceItem item : resources) {
        // onItemClick treats type 1 as a document and type 0 as a folder, so search results never
        // include folders.
        if (item.getName().toLowerCase().contains(text.toLowerCase()) && item.getType() == 1) {
          searchResourceList.add(item);
        }
      }
      navigator.setDisplayedItems(searchResourceList);
      mSearchResult.setText(navigator.formatCount(navigator.getDisplayedItems().size(), "result"));
    } else {
      navigator.setDisplayedItems(navigator.getAllItems());
      mSearchResult.setText(navigator.formatCount(navigator.getDocumentCount(), "document"));
    }
    setupAdapter();
  }

  @Override
  public void onResume() {
    super.onResume();
    hideKeyboard(getView());
    mSearchView.setIconifiedByDefault(false);

    // search_src_text is the SearchView's inner EditText; it is looked up here to restyle its
    // hint, its colors and its 12sp text size.
    EditText searchEditText = mSearchView.findViewById(R.id.search_src_text);
    searchEditText.setHint("Search");
    searchEditText.setHintTextColor(getResources().getColor(R.color.SearchBarTint));
    searchEditText.setTextColor(getResources().getColor(R.color.SearchBarText));
    searchEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);

    getHomeActivity().trackEvent(getString(R.string.viewResources));

    // Failures in the title and authentication steps are only printed, so onResume still completes.
    try{
      getHomeActivity().setToolbarTitle(getArguments().getString("title"));
      getHomeActivity().refreshToolbar();
    }
    catch (Exception e){
      e.printStackTrace();
    }

    // authenticate runs on every resume, so the folder listing is fetched again and the loading
    // dialog reappears each time the screen returns.
    try{
      // This runs each time onResume runs, so the listing is fetched again every time.
      authenticate();
    }
    catch (Exception e){
      e.printStackTrace();
    }

  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The layout manager is set here, after onCreateView has bound mResourceFolderList.
    LinearLayoutManager resourceFolderLayout = new LinearLayoutManager(getActivity());
    mResourceFolderList.setLayoutManager(resourceFolderLayout);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_resource_folder, container, false);

    ButterKnife.bind(this, view);

    mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextChange(String s) {
        // Both branches call filterResources, so every change to the query, clearing it included,
        // refilters the list.
        if (!mSearchView.getQuery().equals("")) {
          filterResources(s);
        } else {
          filterResources(s);
        }
        // Returning false leaves the query event unconsumed, so SearchView can still apply its
        // default handling.
        return false;
      }
      @Override
      public boolean onQueryTextSubmit(String s) {
        filterResources(s);
        return false;
      }
    });


    // Touching the list drops focus from the search field and hides the keyboard; returning false
    // lets the RecyclerView still scroll and deliver clicks.
    mResourceFolderList.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        mSearchView.clearFocus();
        hideKeyboard(v);
        return false;
      }
    });
    // The path is read when the view is created, before onResume starts loading, so loadDocuments
    // always has it.
    folderPath = getArguments().getString("path");
    return view;
  }

  @Override
  public void onItemClick(ResourceItem resourceFolder, int openMode) {
    if (resourceFolder.getType() == 0) {

      ResourceFolderFragment resourceView = ResourceFolderFragment.newInstance(resourceFolder.getPath(), resourceFolder.getName());
      showFragment(resourceView, ResourceFolderFragment.class.getSimpleName(), false);
    }

    if (resourceFolder.getType() == 1 && openMode == 1) {

      RemotePdfViewFragment pdfView = RemotePdfViewFragment.newInstance(resourceFolder.getUrl(),resourceFolder.getName());
      showFragment(pdfView, RemotePdfViewFragment.class.getSimpleName(), false);
    }

    if (resourceFolder.getType() == 1 && openMode == 2) {
      Intent sendIntent = new Intent();
      sendIntent.setAction(Intent.ACTION_SEND);
      sendIntent.setType("text/plain");
      // The subject carries the item's URL and the body carries its share link, and the chooser
      // lets the user pick the target app.
      sendIntent.putExtra(Intent.EXTRA_SUBJECT, resourceFolder.getUrl());
      sendIntent.putExtra(Intent.EXTRA_TEXT, resourceFolder.getShareLink());
      getHomeActivity().trackEvent(getString(R.string.shareResource));
      Intent shareIntent = Intent.createChooser(sendIntent, getString(R.string.url_share));
      getHomeActivity().startActivity(shareIntent);
    }
  }

  protected void loadDocuments() {
    // getContext is cast first as a fallback, and is then replaced by getHomeActivity when that
    // call succeeds, so the dialog gets an activity context.
    HomeActivity activity = (HomeActivity) getContext();
    try{
      activity = getHomeActivity();
    }catch(Exception e){
      e.printStackTrace();
    }

    final ProgressDialog dialog = new ProgressDialog(activity);
    dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    // The dialog cannot be cancelled by the user, so it stays up until one of the two task
    // callbacks dismisses it.
    dialog.setCancelable(false);
    dialog.setMessage("Loading");
    dialog.show();

    new ListFolderTask(ClientFactory.getClient(), new ListFolderTask.Callback() {
      @Override
      public void onError(Exception e) {
        dialog.dismiss();
        e.printStackTrace();
        Log.i("error",String.valueOf(e.getMessage()));
      }

      @Override
      public void onDataLoaded(FolderResult result) {
        dialog.dismiss();
        // The order matters: entries are set, the root URL is stored only at the top level,
        // buildItems runs, and then all items are displayed before the adapter is rebuilt.
        navigator.setEntries(result.listing.getEntries());
        if (TextUtils.isEmpty(folderPath)) {
          navigator.setRoot(result.root.getUrl());
        }
        navigator.buildItems();
        navigator.setDisplayedItems(navigator.getAllItems());
        mSearchResult.setText(navigator.formatCount(navigator.getDocumentCount(), "document"));
        setupAdapter();
      }
    }).execute(folderPath);
  }

  public void authenticate() throws DbxException {
    // The same token string is given to AuthTask and, once authentication completes, to
    // storeAndLoad. The error callback is empty, so a failed authentication leaves the list
    // unloaded with no message.
    AuthTask task = new AuthTask("DROPBOX_ACCESS_TOKEN_PLACEHOLDER", new AuthTask.Callback() {
      @Override
      public void onComplete(FullAccount account, DbxRequestConfig config) {
        storeAndLoad("DROPBOX_ACCESS_TOKEN_PLACEHOLDER");
      }

      @Override
      public void onError(Exception ex) {
      }
    });
    task.execute();
  }
}
