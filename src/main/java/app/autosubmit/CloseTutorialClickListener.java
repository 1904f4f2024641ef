package app.autosubmit;

import android.view.View;

import com.welneria.app.gsv2.ui.voting.activities.VotingActivity;

public final class CloseTutorialClickListener implements View.OnClickListener {
    public final VoteTutorialDialog dialog;

    public CloseTutorialClickListener(VoteTutorialDialog voteTutorialDialog) {
        this.dialog = voteTutorialDialog;
    }

    public final void onClick(View view) {
        VoteTutorialDialog voteTutorialDialog = this.dialog;
        voteTutorialDialog.dismissAllowingStateLoss();
        // A non-null timer means the countdown is still running. Only then does closing also leave
        // the screen; the tutorial just dismisses.
        if (voteTutorialDialog.countDownTimer != null) {
            if (voteTutorialDialog.getActivity() instanceof VotingActivity) {
                // Sets the static flag before going back, so the voting flow can tell this exit
                // apart.
                VoteTutorialDialog.backToVoting = true;
                voteTutorialDialog.getActivity().onBackPressed();
            } else {
                voteTutorialDialog.hostActivity.finish();
            }
        }
    }
}
