/*
 * Shows web-based mini games in a WebView with JavaScript enabled. LoadingWebViewClient shows a
 * loading overlay while a page loads and keeps it up after an error. The choose-game button
 * reloads the start page and the back button leaves the activity, and each first calls the
 * interstitial ad method inherited from the base activity. The system back key walks the WebView's
 * history before closing the activity.
 */
package com.fentavio.sharkspace.minigame;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fentavio.sharkspace.R;

import app.listeners.BoosterActivity;
import download.MiniGameDownloadListener;

public class MiniGameActivity extends BoosterActivity {

    public WebView webView;
    public static final int DEFAULT_INDEX = 0;

    /**
     * As an inner class, it looks up the overlay in the activity's layout when it is constructed,
     * so it must be created after setContentView has run.
     */
    public class LoadingWebViewClient extends WebViewClient {
        public RelativeLayout loadingContainer;

        LoadingWebViewClient() {
            this.loadingContainer = (RelativeLayout) MiniGameActivity.this.findViewById(R.id.loading_container);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link loads in this same WebView. Returning true tells the WebView that the app
            // has handled the navigation itself.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            loadingContainer.setVisibility(View.VISIBLE);
            // A new load shows the WebView again after an earlier error hid it.
            view.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            loadingContainer.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // After an error, the loading overlay stays visible and the WebView is hidden until
            // the next load starts.
            loadingContainer.setVisibility(View.VISIBLE);
            MiniGameActivity.this.webView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.minigame_layout);
        this.webView = findViewById(R.id.activity_main_webview);
        WebSettings webSettings = this.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        this.webView.setWebViewClient(new LoadingWebViewClient());
        // Downloads that a page starts are passed to MiniGameDownloadListener, which receives this
        // activity.
        this.webView.setDownloadListener(new MiniGameDownloadListener(this));
        this.webView.loadUrl("https://minigames.example/home");

        // The interstitial is requested once here, before either button can call
        // showInterstitialIfReady.
        loadInterstitialAd("YOUR_AD_UNIT_ID");

        ((ImageView) findViewById(R.id.choose_game_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.loadUrl("https://minigames.example/home");
                showInterstitialIfReady();
            }
        });

        ((ImageView) findViewById(R.id.back_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInterstitialIfReady();
                // The ad call is made before finish, while the activity is still in the
                // foreground.
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first steps through pages visited inside the WebView and closes the activity only
        // when there is no earlier page.
        if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
