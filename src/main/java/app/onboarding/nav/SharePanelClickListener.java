package app.onboarding.nav;

import android.view.View;

import com.welneria.app.fragments.ImageFragment;
import com.welneria.app.gsv2.ui.teams.dialogs.popups.sharephoto.SharePhotoToChatDialog;
import com.welneria.app.views.SharePanelLinearLayout;

import app.social.SharePanelListener;
import app.social.SharePhotoToChatListener;

/**
 * The share panel's chat button: offers the panel's photo to the team chat of the member. Does
 * nothing until the panel has its listener (set together with the chat button).
 */
public class SharePanelClickListener implements View.OnClickListener {

    public final SharePanelLinearLayout panel;

    public SharePanelClickListener(SharePanelLinearLayout panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        if (!(panel.listener instanceof SharePanelListener)) {
            return;
        }
        SharePanelListener shareListener = (SharePanelListener) panel.listener;
        ImageFragment fragment = shareListener.fragment;
        if (!fragment.isAdded() || fragment.teamStateResponse == null || fragment.teamStateResponse.getTeam() == null) {
            return;
        }
        SharePhotoToChatDialog.Companion.getInstance(shareListener.photo,
                fragment.teamStateResponse.getTeam().getChatId(), new SharePhotoToChatListener(fragment))
                .show(fragment.getChildFragmentManager(), SharePhotoToChatDialog.TAG);
    }
}
