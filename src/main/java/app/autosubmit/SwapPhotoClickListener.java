/*
 * Swap button handler. When the user session has swaps left and the fragment holds a challenge
 * with ranking entries plus photo data, it looks up the entry for the current image and passes its
 * id to a host that is a SocialActionListener. With no swaps left it closes the ImageActivity with
 * a swap flag in new result extras.
 */
package app.autosubmit;

import android.content.DialogInterface;
import android.os.Bundle;

import com.welneria.app.AppManager;
import com.welneria.app.ImageActivity;
import com.welneria.app.dialogs.PhotoDetailsFragment;
import com.welneria.app.models.PhotoData;
import com.welneria.domain.features.challenges.models.OpenChallenge;
import com.welneria.domain.features.challenges.models.RankingEntry;

import app.listeners.SocialActionListener;

public final class SwapPhotoClickListener implements DialogInterface.OnClickListener {

    public final PhotoDetailsFragment fragment;

    public SwapPhotoClickListener(PhotoDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PhotoDetailsFragment fragment = this.fragment;
        if (AppManager.instance.userSession.getSwaps() > 0) {
            OpenChallenge challenge = fragment.challenge;
            if (challenge != null) {
                PhotoData photoData = fragment.photoData;
                // If the challenge, the photo data or the ranking entries are missing, the click
                // does nothing.
                if (photoData != null && !challenge.getRanking().getEntries().isEmpty()) {
                    String entryId = null;

                    // Find the ranking entry of the current image
                    for (RankingEntry rankingEntry : challenge.getRanking().getEntries()) {
                        // Entries are matched by image id, so entryId stays null when the image is
                        // not ranked, and null is passed on.
                        if (rankingEntry.getId().equals(photoData.getImageId())) {
                            entryId = rankingEntry.getId();
                            break;
                        }
                    }
                    if (fragment.getActivity() instanceof SocialActionListener) {
                        ((SocialActionListener) fragment.getActivity()).onMemberSelected(entryId);
                    }
                    return;
                }
            }
        } else {
            ImageActivity activity = fragment.getImageActivity();
            (activity.resultExtras = new Bundle()).putBoolean("swap", true);
            activity.finish();
        }
    }
}
