/*
 * Handles the close button of VoteTutorialDialog. It always dismisses the dialog, and only when a
 * countdown timer is still set does it also leave the screen, either by a back press inside
 * VotingActivity or by finishing the host activity.
 */
package app.autosubmit;

import android.view.View;

import com.welneria.app.gsv2.ui.voting.activities.VotingActivity;

public final class CloseTutorialClickListener implements View.OnClickListener {
    public final VoteTutorialDialog dialog;

    public CloseTutorialClickListener(VoteTutorialDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        dialog.dismissAllowingStateLoss();
        // The timer is created only in countdown mode and cleared in onFinish, so a plain tutorial
        // just closes here.
        if (dialog.countDownTimer != null) {
            if (dialog.getActivity() instanceof VotingActivity) {
                // Set before onBackPressed so the flag is already true while the back press is
                // handled.
                VoteTutorialDialog.backToVoting = true;
                dialog.getActivity().onBackPressed();
            } else {
                dialog.hostActivity.finish();
            }
        }
    }
}
