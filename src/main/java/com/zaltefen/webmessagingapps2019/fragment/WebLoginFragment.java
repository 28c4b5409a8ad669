package com.zaltefen.webmessagingapps2019.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

/**
 * A messenger's web login inside the app: a WebView on the "link" argument (the graph titles it
 * with the "name" argument).
 */
public class WebLoginFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(requireContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Pages the login opens stay in this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(requireArguments().getString("link"));
        return webView;
    }
}
