/*
 * Shows a single page in an embedded WebView.
 */
package com.fentavio.sharkspace;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/** The offers page, at the address of R.string.offer_url, in a WebView. */
public class GreensharkOfferWebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.greenshark_activity_offer);
        WebView webView = findViewById(R.id.offer_webview);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getString(R.string.offer_url));
    }
}
