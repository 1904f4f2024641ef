/*
 * Runs the Instagram OAuth login inside a dialog WebView and reports the result through
 * InstagramCallback. onCreateView stops the main activity's refresh indicator and loads authUrl,
 * which asks for the token on the redirect address. InstagramWebViewClient catches that redirect,
 * pulls out the token and dismisses the dialog. notifyOnDismiss is cleared only when a token is
 * handed over, and onDismiss uses it to choose what to report.
 */
package app.autosubmit;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welneria.app.AppManager;
import com.welneria.app.MainActivity;
import com.welneria.app.R;

import app.ui.offers.BaseDialogFragment;

public class InstagramConnectDialog extends BaseDialogFragment {
    public static String authUrl = "https://api.instagram.com/oauth/authorize/?client_id=YOUR_INSTAGRAM_CLIENT_ID&redirect_uri=" + ("https://photo-app.example/auth/instagram_connect") + "&response_type=token";
    public boolean notifyOnDismiss = true;
    /**
     * Optional listener; without it the token is never extracted, and the dialog simply closes on
     * the redirect.
     */
    public InstagramCallback callback;

    public interface InstagramCallback {
        void onCancelInstagram();

        void onInstagramConnected(String accessToken);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The try block always throws, so the handler below runs every time and builds the view.
        try {
            throw null;
        } catch (Exception e) {
            e.printStackTrace();
            Activity mainActivity = AppManager.instance.currentActivity;
            if (mainActivity != null && (mainActivity instanceof MainActivity)) {
                ((MainActivity) mainActivity).setRefreshing(false);
            }
            View result = inflater.inflate(R.layout.dialog_ig_connect, container, false);
            WebView mWebView = (WebView) result.findViewById(R.id.webview);
            mWebView.setVerticalScrollBarEnabled(false);
            // No cache is used, so the authorization page is fetched from the network each time;
            // JavaScript and DOM storage are enabled for the login page.
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setDomStorageEnabled(true);
            mWebView.setHorizontalScrollBarEnabled(false);
            mWebView.setWebViewClient(new InstagramWebViewClient());
            mWebView.loadUrl(authUrl);
            // Lets the back key close the dialog, which onDismiss then reports as a cancel.
            getDialog().setCancelable(true);
            return result;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (notifyOnDismiss) {
            Activity mainActivity = AppManager.instance.currentActivity;
            if (mainActivity != null && (mainActivity instanceof MainActivity)) {
                ((MainActivity) mainActivity).onReady();
            }
        }
        // When a callback is set, onCancelInstagram runs on a dismiss that does not follow
        // onInstagramConnected. Both onReady and onCancelInstagram are skipped after a connect.
        if (notifyOnDismiss && this.callback != null) {
            this.callback.onCancelInstagram();
        }
    }

    public class InstagramWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only URLs starting with the redirect address in authUrl are intercepted; any other
            // URL returns false and loads normally in the WebView.
            if (url != null && url.startsWith("https://photo-app.example/auth/instagram_connect")) {

                // Example: a redirect ending in #access_token=abc splits into two pieces, the
                // first ending in access_token, so abc is passed as the token. A redirect with no
                // = gives a single piece, so the dialog closes without a token.
                String[] params = url.split("=");

                if (params != null && params.length > 0) {
                    if (InstagramConnectDialog.this.callback != null && params.length > 1 && params[0].endsWith("access_token")) {
                        // Cleared before the callback and dismiss so that onDismiss does not treat
                        // this connect as a cancel.
                        InstagramConnectDialog.this.notifyOnDismiss = false;
                        InstagramConnectDialog.this.callback.onInstagramConnected(params[1]);
                    }
                    if (InstagramConnectDialog.this != null) {
                        InstagramConnectDialog.this.dismiss();
                    }
                    // Returning true keeps the WebView from loading the redirect address itself.
                    return true;
                }
            }
            return false;
        }
    }
}
