/*
 * Connects the share-photo-to-chat dialog to the ImageFragment: going to chat calls onDismissed on
 * the fragment's listener.
 */
package app.social;

import com.welneria.app.fragments.ImageFragment;
import com.welneria.app.gsv2.ui.teams.dialogs.popups.sharephoto.SharePhotoToChatDialog;

import app.listeners.SocialActionListener;

public final class SharePhotoToChatListener implements SharePhotoToChatDialog.Listener {
    public final ImageFragment fragment;

    public SharePhotoToChatListener(ImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void goToChat() {
        final SocialActionListener listener = fragment.listener;
        // The fragment's listener may be null, and then the call is skipped.
        if (listener != null) {
            listener.onDismissed();
        }
    }

}
