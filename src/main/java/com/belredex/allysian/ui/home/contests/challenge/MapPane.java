/*
 * Activity that shows a web page in a JavaScript-enabled WebView. It loads the "url_map" extra if
 * it is an http or https URL, otherwise the default maps address.
 */
package com.belredex.allysian.ui.home.contests.challenge;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belredex.allysian.R;

@SuppressLint("SetJavaScriptEnabled")
public class MapPane extends FragmentActivity {
    private String urlMap = "https://www.google.com/maps";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_activity);
        // Keep the default map URL when no web URL was passed in
        if (getIntent() != null && isWebUrl(getIntent().getStringExtra("url_map"))) urlMap = getIntent().getStringExtra("url_map");
        WebView webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(urlMap);

    }

    private static boolean isWebUrl(String url) {
        if (url == null) return false;
        String scheme = Uri.parse(url).getScheme();
        return "https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme);
    }
}
