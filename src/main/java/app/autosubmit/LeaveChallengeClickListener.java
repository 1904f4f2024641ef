/*
 * On a dialog button press, asks the server to leave the challenge of the auto submit dialog;
 * AutoSubmitCallback, built with the same dialog, handles the reply.
 */
package app.autosubmit;

import android.content.DialogInterface;

import com.welneria.app.AppManager;

public final class LeaveChallengeClickListener implements DialogInterface.OnClickListener {
    public final AutoSubmitDialog binding;

    public LeaveChallengeClickListener(AutoSubmitDialog dialog) {
        this.binding = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogFragment, int which) {
        AutoSubmitDialog autoSubmitDialog = this.binding;
        AppManager.instance.serverApi.leaveChallenge(autoSubmitDialog.getChallengeId()).enqueue(new AutoSubmitCallback(autoSubmitDialog));
    }
}
