/*
 * Stateless dialog button handler that only dismisses the dialog; RemoveFromChallengeListener uses
 * the shared INSTANCE as its dismiss action.
 */
package app.autosubmit;

import android.content.DialogInterface;

public final class DismissAlertListener implements DialogInterface.OnClickListener {

    public static final DismissAlertListener INSTANCE = new DismissAlertListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
