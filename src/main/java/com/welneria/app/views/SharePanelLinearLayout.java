/*
 * Builds a horizontal bar of share buttons and sends a link through the hosting activity when one
 * is tapped. setShareUrls must run first: until it sets a text resource, onClick returns at once.
 * A tap picks the URL and target package for that button, reports any "tc" query value to the
 * server, then either asks the server to shorten the URL or builds the share text directly.
 * setTriggerViews and onClick swap visibility between this panel and a dependent view, so one is
 * shown while the other is hidden.
 */
package com.welneria.app.views;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Space;

import com.welneria.app.AppManager;
import com.welneria.app.R;
import com.welneria.app.util.GuruUtil;

import app.injection.PermissionActivity;
import app.onboarding.nav.SharePanelClickListener;
import app.onboarding.nav.ShareCallback;
import app.onboarding.nav.ShareUrlCallback;
import app.di.AttrIds;

public class SharePanelLinearLayout extends LinearLayout implements View.OnClickListener {

    public interface ShareListener {
    }

    /**
     * Zero marks shareTextResId as not yet set, because 0 is never a valid resource id; it is also
     * passed as the chat button's default style attribute.
     */
    public static final int UNSET_VALUE = 0;

    public View triggerView;
    public View dependentView;
    public String generalUrl;
    public String facebookUrl;
    public String twitterUrl;
    public String whatsappUrl;
    public int shareTextResId;

    public ShareListener listener;
    /**
     * Defaults to true, so the panel hides itself after every tap unless setHideAfterClick(false)
     * is called.
     */
    public boolean hideAfterClick = true;
    /**
     * Stops addChatButton from inserting a second chat button and spacer.
     */
    public boolean chatButtonAdded = false;

    /**
     * Set to true by setShareUrls, so once URLs are supplied, every share goes through the
     * server's shortenUrl call.
     */
    public boolean shouldShorten;

    public SharePanelLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The inflated layout must contain all four button ids looked up below; a missing one
        // makes findViewById return null and the setOnClickListener call throw.
        inflate(getContext(), R.layout.share_panel, this);

        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(LinearLayout.HORIZONTAL);

        ImageButton facebookShareButton = (ImageButton) findViewById(R.id.facebook_share_button);
        ImageButton twitterShareButton = (ImageButton) findViewById(R.id.twitter_share_button);
        ImageButton whatsappShareButton = (ImageButton) findViewById(R.id.whatsapp_share_button);
        ImageButton moreShareButtons = (ImageButton) findViewById(R.id.general_share_button);

        facebookShareButton.setOnClickListener(this);
        twitterShareButton.setOnClickListener(this);
        whatsappShareButton.setOnClickListener(this);
        moreShareButtons.setOnClickListener(this);

        if (attrs != null) {
            // Only index 0 of AttrIds.dividerAttrs is read, as a boolean; when it is true, the
            // four buttons switch to their black drawables.
            TypedArray a = getContext().obtainStyledAttributes(attrs, AttrIds.dividerAttrs);
            boolean isDarkTheme = a.getBoolean(0, false);
            a.recycle();

            if (isDarkTheme) {
                facebookShareButton.setImageResource(R.drawable.share_facebook_black);
                twitterShareButton.setImageResource(R.drawable.share_twitter_black);
                whatsappShareButton.setImageResource(R.drawable.share_whatsapp_black);
                moreShareButtons.setImageResource(R.drawable.share_general_black);
            }
        }
    }

    /**
     * Walks the chain of wrapped contexts until it finds an Activity, and returns null if none is
     * found. The Activity found must be a PermissionActivity, or the cast throws
     * ClassCastException.
     */
    private PermissionActivity getGuruActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (PermissionActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private View getSpaceView() {
        Space space = new Space(getContext());
        // Zero width with weight 0.1 lets the spacer take a small share of the leftover horizontal
        // space.
        LinearLayout.LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 0.1f);
        space.setLayoutParams(params);
        return space;
    }

    public void addChatButton() {
        if (!chatButtonAdded) {
            // Spacer with zero width and a small weight
            View spacerView1 = getSpaceView();

            // Create chat button
            ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getContext(), R.style.ShareButton);
            // Passing 0 as the style attribute means the look comes from the ShareButton theme in
            // the wrapping context.
            ImageButton chatButton = new ImageButton(contextThemeWrapper, null, UNSET_VALUE);
            chatButton.setImageResource(R.drawable.share_chat_black);
            chatButton.setOnClickListener(new SharePanelClickListener(this));

            // Both views are inserted at index 0, so the spacer added second ends up first:
            // spacer, chat button, then the inflated buttons.
            addView(chatButton, 0);
            addView(spacerView1, 0);

            chatButtonAdded = true;
        }
    }

    public final void sendShareText(String packageName, String url) {
        // Puts the configured string, a padded line break and the URL together; a text of "Share"
        // and URL "U" give "Share \n U". Throws if shareTextResId is still 0.
        String shareText = (getContext().getString(shareTextResId) + " \n " + url);
        PermissionActivity activity = getGuruActivity();
        GuruUtil.sendShareText(activity, packageName, shareText);
    }

    /**
     * The urlParamKey argument is not stored.
     */
    public void setShareUrls(String urlParamKey, int textResId, String facebookUrl, String twitterUrl, String whatsappUrl, String generalUrl) {
        this.shareTextResId = textResId;
        this.facebookUrl = facebookUrl;
        this.twitterUrl = twitterUrl;
        this.whatsappUrl = whatsappUrl;
        this.generalUrl = generalUrl;
        this.shouldShorten = true;
    }

    public void setTriggerViews(View triggerView, View dependentView) {
        this.triggerView = triggerView;
        this.dependentView = dependentView;

        if (triggerView != null) {
            triggerView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Tapping the trigger shows this panel and hides the dependent view; onClick
                    // does the reverse.
                    SharePanelLinearLayout.this.setVisibility(VISIBLE);
                    if (SharePanelLinearLayout.this.dependentView != null) {
                        SharePanelLinearLayout.this.dependentView.setVisibility(GONE);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(final View v) {
        // Ignores taps until setShareUrls has given a text resource.
        if (shareTextResId == UNSET_VALUE) {
            return;
        }
        String packageName;
        String url;
        switch (v.getId()) {
            case R.id.facebook_share_button:
                url = facebookUrl;
                packageName = "com.facebook.katana";
                break;
            case R.id.twitter_share_button:
                url = twitterUrl;
                packageName = "com.twitter.android";
                break;
            case R.id.whatsapp_share_button:
                url = whatsappUrl;
                packageName = "com.whatsapp";
                break;
            // Handles the general button and any other id. A null package name skips the
            // installed-app check and leaves the choice of target to GuruUtil.
            default:
                packageName = null;
                url = generalUrl;
                break;

        }

        // Without a host activity nothing is shared, but the panel is still hidden and the
        // dependent view shown below.
        if (getGuruActivity() != null) {
            if (packageName == null || GuruUtil.isApplicationInstalled(packageName)) {
                if (packageName != null) {
                    GuruUtil.getApplicationNameFromPackageName(packageName);
                }

                try {
                    // A null URL makes parse throw. The catch absorbs that and any other failure,
                    // so a tracking-code problem never blocks the share.
                    Uri uri = Uri.parse(url);
                    String trackingCode = uri.getQueryParameter("tc");
                    if (!TextUtils.isEmpty(trackingCode)) {
                        AppManager.instance.serverApi
                                .reportTrackingCodeShared(trackingCode)
                                .enqueue(new ShareCallback(this));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // When shortening, ShareUrlCallback receives the package name and the original URL
                // along with the server's response.
                if (shouldShorten) {
                    AppManager.instance.serverApi.shortenUrl(url)
                            .enqueue(new ShareUrlCallback(this, packageName, url));
                } else {
                    sendShareText(packageName, url);
                }
            } else {
                // Reached only for a named package that is not installed.
                GuruUtil.showApplicationNotExistToast(packageName);
            }
        }
        if (hideAfterClick) {
            this.setVisibility(GONE);
        }

        if (dependentView != null) {
            dependentView.setVisibility(VISIBLE);
        }
    }

    /**
     * Pass false to keep the panel visible after a share button is tapped.
     */
    public void setHideAfterClick(boolean hideAfterClick) {
        this.hideAfterClick = hideAfterClick;
    }

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }
}
