/*
 * Vote button handler for LockedChallengeDialog. When the dialog is still attached to an activity
 * and the user is logged in, it opens VotingActivity for the challenge id with the exposure meter
 * hidden. The dialog is dismissed either way, so a tap while logged out just closes it.
 */
package app.autosubmit;

import android.content.Intent;
import android.view.View;

import com.welneria.app.AppManager;
import com.welneria.app.util.GuruUtil;
import com.welneria.app.gsv2.ui.voting.activities.VotingActivity;
import com.welneria.domain.features.challenges.models.OpenChallenge;

public final class VoteClickListener implements View.OnClickListener {

    public final LockedChallengeDialog dialog;
    public final OpenChallenge challenge;

    public VoteClickListener(LockedChallengeDialog dialog, OpenChallenge challenge) {
        this.dialog = dialog;
        this.challenge = challenge;
    }

    @Override
    public final void onClick(View view) {
        if (this.dialog.getActivity() != null && GuruUtil.isLoggedIn()) {
            Intent intent = new Intent(this.dialog.getContext(), VotingActivity.class);
            intent.putExtra("hideExposureMeter", true);
            intent.putExtra("challengeId", challenge.getId());
            this.dialog.getActivity().startActivity(intent);
        }

        dialog.dismiss();
    }

}
