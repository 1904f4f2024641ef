/*
 * Stateless dialog button handler that dismisses the clicked dialog; it holds no state, so one
 * shared INSTANCE is enough.
 */
package app.autosubmit;

import android.content.DialogInterface;

public final class DismissPhotoListener implements DialogInterface.OnClickListener {

    public static final DismissPhotoListener INSTANCE = new DismissPhotoListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
