/*
 * Loads a page into an embedded browser view, using the URL passed as a navigation argument.
 * onViewCreated reads the arguments through WebViewArgs. It then either hides the no-internet
 * message and loads the page, or shows that message and loads nothing. The inner client keeps link
 * navigation inside the same view and drives the progress bar.
 */
package com.teldavio.android.commerce.home.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.teldavio.android.commerce.R;
import com.teldavio.android.commerce.Util.NetworkConnection;

public class WebView extends Fragment {

    public android.webkit.WebView mWebView;
    public TextView mNoInternet;
    public ProgressBar mProgressBar;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_webview, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Throws IllegalArgumentException if the URL or title argument is absent or null.
        WebViewArgs args = WebViewArgs.fromBundle(getArguments());
        String mUrl = args.getMUrl();

        mWebView = view.findViewById(R.id.webView);
        mNoInternet = view.findViewById(R.id.noInternet);
        mProgressBar = view.findViewById(R.id.progressBar);

        if (NetworkConnection.checkInterntConnection(getContext())){

            mNoInternet.setVisibility(View.GONE);
            mWebView.setWebViewClient(new myWebClient());
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.loadUrl(mUrl);

        }else {
            mNoInternet.setVisibility(View.VISIBLE);
        }


    }

    public class myWebClient extends WebViewClient {

        @Override
        public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {

            // Loading the URL here and returning true keeps followed links in this view rather
            // than handing them to another app; the progress bar stays visible until the page
            // finishes.
            mProgressBar.setVisibility(View.VISIBLE);
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(android.webkit.WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the bar after any page finishes loading, including the first page, which never
            // made it visible.
            mProgressBar.setVisibility(View.GONE);

        }
    }

}
