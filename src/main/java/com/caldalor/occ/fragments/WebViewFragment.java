/*
 * Shows a full-screen WebView with JavaScript on, which loads getUrl(), and sets the toolbar title
 * from the fragment's arguments. Subclasses reuse arguments() and override getUrl() to change the
 * page that is loaded, while keeping the title handling.
 */
package com.caldalor.occ.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.caldalor.occ.widget.BaseFragment;

/**
 * Shows a web page in the app, with its title in the toolbar.
 */
public class WebViewFragment extends BaseFragment {

    public static WebViewFragment newInstance(String url, String title) {
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(arguments(url, title));
        return fragment;
    }

    protected static Bundle arguments(String url, String title) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        return args;
    }

    /**
     * Reads the "url" argument on each call; TrainingVideoFragment overrides this to wrap the
     * value in an embed url.
     */
    protected String getUrl() {
        return getArguments().getString("url");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getContext());
        // Without a WebViewClient, a link tapped in the page would be handed to another app; this
        // plain client keeps navigation inside the view.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getUrl());
        getHomeActivity().setToolbarTitle(getArguments().getString("title"));
        getHomeActivity().showBackButton();
        return webView;
    }
}
