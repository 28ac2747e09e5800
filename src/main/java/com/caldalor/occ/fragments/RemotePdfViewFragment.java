/*
 * Displays a PDF downloaded from a URL inside a page-swiping viewer. newInstance stores the URL
 * and title in the arguments. onCreateView inflates the layout, binds root and sets the toolbar
 * title. onActivityCreated then creates a RemotePDFViewPager with this fragment as its download
 * listener. When the download succeeds, onSuccess builds an adapter from the file name and swaps
 * the pager into root. Download failures and adapter errors are only printed to the log.
 */
package com.caldalor.occ.fragments;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldalor.occ.widget.BaseFragment;
import com.caldalor.ounc.R;

import util.NavigationStack;
import config.ReattachableFragment;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;

public class RemotePdfViewFragment extends BaseFragment implements DownloadFile.Listener, ReattachableFragment {

    @BindView(R.id.remote_pdf_root)
    LinearLayout root;
    /**
     * Stays null when the "url" argument is missing, because no pager is created then.
     */
    RemotePDFViewPager pdfViewPager;
    PDFPagerAdapter pdfPagerAdapter;
    String pdfUrl;
    /**
     * The keys "url" and "title" must match the reads in onActivityCreated and onCreateView.
     */
    public static RemotePdfViewFragment newInstance(String pdfUrl,String title) {
        RemotePdfViewFragment fragment = new RemotePdfViewFragment();
        Bundle args = new Bundle();
        args.putString("url", pdfUrl);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Removes every existing child of root and then adds the pager at full width and wrap-content
     * height, so repeated calls leave a single pager.
     */
    public void addPdfViewPager() {
        root.removeAllViewsInLayout();
        root.addView(pdfViewPager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pdfUrl = getArguments().getString("url");
        // Without a URL, no pager is created and no download starts, so onSuccess is never called.
        if (pdfUrl != null) {
            pdfViewPager = new RemotePDFViewPager(getContext(), pdfUrl, this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_remote_pdf_view, container, false);
        ButterKnife.bind(this, view);
        getHomeActivity().setToolbarTitle(getArguments().getString("title"));
        getHomeActivity().refreshToolbar();

        // On devices that are not phones, the orientation lock is released to unspecified; on
        // phones the activity keeps whatever orientation it already requested.
        if(!getHomeActivity().isPhone()) {
            getHomeActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        return view;
    }

    @Override
    public void onSuccess(String url, String destinationPath) {

        try{
            // The adapter is built from the file name derived from url, not from the url itself.
            pdfPagerAdapter = new PDFPagerAdapter(getContext(), NavigationStack.extractFileName(url));
            pdfViewPager.setAdapter(pdfPagerAdapter);
        }
        catch (NullPointerException e){
            e.printStackTrace();
        }

        addPdfViewPager();
    }

    @Override
    public void onProgressUpdate(int progress, int total) {

    }



    @Override
    public void onFailure(Exception e) {
        e.printStackTrace();
    }
}
