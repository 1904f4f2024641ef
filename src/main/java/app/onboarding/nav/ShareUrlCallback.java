/*
 * Handles the result of a URL-shortening request made for sharing. On success the share panel
 * sends the short URL to the chosen package. On error it sends the long URL kept at construction,
 * so a share goes out either way.
 */
package app.onboarding.nav;

import retrofit2.Call;
import com.welneria.app.network.BaseCallback;
import com.welneria.app.network.ShortenUrlResponse;
import com.welneria.app.views.SharePanelLinearLayout;

public class ShareUrlCallback extends BaseCallback<ShortenUrlResponse> {

    final public SharePanelLinearLayout layout;
    final public String packageName;
    public final String url;

    public ShareUrlCallback(SharePanelLinearLayout sharePanelLinearLayout, String packageName, String url) {
        layout = sharePanelLinearLayout;
        this.packageName = packageName;
        this.url = url;
    }

    @Override
    public void onSuccess(ShortenUrlResponse shortenUrlResponse) {
        layout.sendShareText(packageName, shortenUrlResponse.getShortUrl());
    }

    // Falls back to the original url when shortening fails
    @Override
    public void onError(Call call, ShortenUrlResponse shortenUrlResponse, Throwable throwable) {
        layout.sendShareText(packageName, url);
    }
}
