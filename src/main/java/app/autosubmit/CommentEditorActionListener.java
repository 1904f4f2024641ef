/*
 * Handles the Done key of the comment input by sending the typed text to the server as a new
 * comment. It reads and changes the dialog's views and ids directly, and hands the server reply to
 * CommentPostCallback together with the text.
 */
package app.autosubmit;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.welneria.app.AppManager;
import com.welneria.app.R;
import com.welneria.app.gsv2.data.storages.remote.ServerApi;
import com.welneria.app.util.GuruUtil;

public final class CommentEditorActionListener implements TextView.OnEditorActionListener {
    public final CommentsDialog dialog;

    public CommentEditorActionListener(CommentsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onEditorAction(TextView editTextText, int actionId, KeyEvent event) {
        String userComment = dialog.commentInput.getText().toString();
        // Returning false for other actions or an empty comment leaves the event to the editor's
        // default handling.
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        if (userComment.isEmpty()) {
            return false;
        }
        // A GONE list means nothing was shown yet, so the empty placeholder is swapped for the
        // count and the list before the new comment arrives.
        if (dialog.commentsList.getVisibility() == View.GONE) {
            dialog.getView().findViewById(R.id.empty_view).setVisibility(View.GONE);
            dialog.countView.setVisibility(View.VISIBLE);
            dialog.commentsList.setVisibility(View.VISIBLE);
        }
        GuruUtil.showHideKeyboard(false, dialog.commentInput);
        ServerApi restService = AppManager.instance.serverApi;

        String key = AppManager.instance.userSession.getSessionId();
        long eventId = dialog.eventId;
        restService.createComment(dialog.eventLocation, key, eventId, eventId, dialog.userId, userComment).enqueue(new CommentPostCallback(dialog, userComment));
        dialog.commentInput.clearComposingText();
        // Returns true to consume the Done action once the request is queued.
        return true;
    }
}
