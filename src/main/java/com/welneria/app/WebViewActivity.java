package com.welneria.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows in the app the web page it is given (terms, help articles, claim pages). The page's own
 * links open in the same view; back goes back in the page's history first.
 */
public class WebViewActivity extends Activity {

    public static final String URL = "url";
    public static final String TITLE = "title";
    public static final String HTML = "html";
    public static final String POST_DATA = "postData";

    private WebView webView;

    /** An intent for [url]; a non-null title is shown as the screen's title, non-null html is shown instead of the page, non-null postData is posted to the url. */
    public static Intent createIntent(Context context, String url, String title, String html, String postData) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        intent.putExtra(HTML, html);
        intent.putExtra(POST_DATA, postData);
        return intent;
    }

    public static Intent newIntent(Context context, String url, String title, String html, String postData) {
        return createIntent(context, url, title, html, postData);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        Intent intent = getIntent();
        String url = intent.getStringExtra(URL);
        String title = intent.getStringExtra(TITLE);
        String html = intent.getStringExtra(HTML);
        String postData = intent.getStringExtra(POST_DATA);
        if (title != null) {
            setTitle(title);
        }
        if (html != null) {
            webView.loadDataWithBaseURL(url, html, "text/html", "UTF-8", null);
        } else if (postData != null) {
            webView.postUrl(url, postData.getBytes());
        } else if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
