/*
 * Handles the continue button of PreSubmitDialog. It passes the chosen challenge either to a
 * parent fragment that listens for challenge selection or, when the host is MainActivity, to an
 * upload flow that starts from the device photo source. The dialog is dismissed in every case.
 */
package app.autosubmit;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.welneria.app.MainActivity;
import com.welneria.app.gsv2.ui.upload.io.ToJoin;
import com.welneria.app.gsv2.ui.upload.io.UploadPhotoIntent;
import com.welneria.domain.features.challenges.models.OpenChallenge;

import app.deeplink.MainScreenView;
import app.onboarding.model.PhotoSource;
import app.social.ranking.ChallengeSelectionListener;

public final class JoinChallengeClickListener implements View.OnClickListener {

    public final PreSubmitDialog dialog;
    public final OpenChallenge challenge;
    public final AppCompatActivity activity;

    public JoinChallengeClickListener(PreSubmitDialog dialog, OpenChallenge challenge, AppCompatActivity activity) {
        this.dialog = dialog;
        this.challenge = challenge;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A parent fragment that implements ChallengeSelectionListener comes first; without one,
        // only a MainActivity host gets an upload, and any other host just sees the dialog close.
        if (dialog.getParentFragment() == null || !(dialog.getParentFragment() instanceof ChallengeSelectionListener)) {
            if (activity instanceof MainActivity) {
                MainScreenView mainView = (MainScreenView) activity;
                if (mainView != null) {
                    UploadPhotoIntent.Challenge upload = new UploadPhotoIntent.Challenge(new ToJoin("join", PhotoSource.DEVICE, challenge, null));
                    mainView.startUpload(upload);
                }
            }
        } else {
            ((ChallengeSelectionListener) dialog.getParentFragment()).onChallengeSelected(challenge);
        }
        dialog.dismiss();
    }
}
