/*
 * Handles the "unlock" click from an UnlockChallengeDialog by asking the given DetailsFragment to
 * open its upload sheet.
 */
package app.challenges.details;

import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.UnlockChallengeDialog;
import com.welneria.app.mvp.challenges.details.DetailsFragment;

public final class ChallengeUnlockListener implements UnlockChallengeDialog.ChallengeLockedListener {
    public final DetailsFragment fragment;

    @Override
    public final void unlockClicked() {
        fragment.openUploadSheet();
    }

    public ChallengeUnlockListener(DetailsFragment fragment) {
        this.fragment = fragment;
    }
}
