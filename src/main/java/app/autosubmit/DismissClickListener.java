/*
 * Closes the comments dialog on click with the dismiss variant that does not fail after the host
 * has saved its state.
 */
package app.autosubmit;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final CommentsDialog dialog;

    public DismissClickListener(CommentsDialog commentsDialog) {
        this.dialog = commentsDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismissAllowingStateLoss();
    }
}
