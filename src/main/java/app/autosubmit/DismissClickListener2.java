/*
 * Closes the upload selection dialog when the view it is attached to is clicked.
 */
package app.autosubmit;

import android.view.View;

public final class DismissClickListener2 implements View.OnClickListener {
    public final UploadSelectDialog dialog;

    public DismissClickListener2(UploadSelectDialog uploadSelectDialog) {
        this.dialog = uploadSelectDialog;
    }

    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
