/*
 * Shows the FAQ as HTML inside a WebView. onViewCreated sets the back icon and reads an expanded
 * flag from the arguments. It then builds a BasicRequest from the session and credential values,
 * asks the presenter for the FAQ, and sets the title. showFaqContent renders the markup it is
 * given and hides the middle navigation icon. Views are looked up through a cache keyed by id,
 * which is cleared when the view is destroyed.
 */
package com.belronex.features.more.faq;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;

import com.belronex.features.more.MoreBaseFragment;
import com.belronex.models.atmBranch.BasicRequest;
import com.belronex.networkIO.RequestBodyFactory;
import com.belronex.utils.AppHelper;

import java.util.HashMap;

import belronex.com.R;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FaqFragment extends MoreBaseFragment {


    /**
     * Holds the flag passed under DETAILS_KEY; it stays false when the fragment has no arguments.
     */
    private boolean expanded;

    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public final boolean getExpanded() {
        return this.expanded;
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_faq, container, false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setActionBarLeftIcon(R.drawable.ic_top_back);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            // Bundle.getBoolean yields false when the key is absent, so a missing flag reads the
            // same as false.
            boolean it = arguments.getBoolean(AppHelper.INSTANCE.getDETAILS_KEY());
            this.expanded = it;
        }

        BasicRequest reqObj = new BasicRequest();
        // The request carries the session token in its ipAddress field, with the username and
        // password taken from RequestBodyFactory.
        reqObj.setIpAddress(this.getSessionToken());
        reqObj.setUsername(RequestBodyFactory.getUsername());
        reqObj.setPassword(RequestBodyFactory.getPassword());
        this.getPresenter().requestForFAQ(reqObj);
        String title = this.getString(R.string.faq);
        this.setActionBarTitle(title);
    }

    /**
     * The string is rendered directly as UTF-8 HTML markup, not fetched as an address.
     */
    @Override
    public void showFaqContent(@NotNull String url) {
        ((WebView) this.findView(R.id.webview)).loadDataWithBaseURL(null, url, "text/html", "UTF-8", null);
        WebView webView = (WebView) this.findView(R.id.webview);
        WebSettings webviewSettings = webView.getSettings();
        // Text is scaled to 70 percent, and the built-in zoom controls let the user enlarge it.
        webviewSettings.setTextZoom(70);
        webviewSettings.setBuiltInZoomControls(true);
        AppCompatImageView navigationMid = (AppCompatImageView) this.findView(R.id.iv_navigation_mid);
        navigationMid.setVisibility((View.GONE));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache keeps findView from returning views of the destroyed hierarchy when
        // the view is created again.
        this.clearViewCache();
    }

    @Override
    public View findView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View rootView = this.getView();
            // With no root view there is nothing to search, so null is returned and nothing is
            // cached.
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(id);
            // A null result is stored as well, but it still counts as a miss on the next lookup.
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * Id-to-View cache, created on the first findView call.
     */
    private HashMap viewCache;
}
