/*
 * Opens a social link's URL through GuruUtil.showWebPageDynamic, using the social-links adapter's
 * activity as the context; the link and adapter are fixed when the listener is built.
 */
package app.achievements.ui;

import android.view.View;

import com.welneria.app.models.GuruSocialLink;
import com.welneria.app.util.GuruUtil;

import app.injection.MvpView;

import java.lang.ref.WeakReference;

public final class SocialLinkClickListener implements View.OnClickListener {
    public final GuruSocialLinksAdapter adapter;
    public final GuruSocialLink guruSocialLink;

    public SocialLinkClickListener(GuruSocialLinksAdapter guruSocialLinksAdapter, GuruSocialLink guruSocialLink) {
        this.adapter = guruSocialLinksAdapter;
        this.guruSocialLink = guruSocialLink;
    }

    @Override
    public final void onClick(View view) {
        GuruUtil.showWebPageDynamic(this.adapter.getGuruActivity(), this.guruSocialLink.linkUrl);
    }
}
