package app.autosubmit;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.welneria.app.AppManager;
import com.welneria.app.R;
import com.welneria.app.gsv2.data.storages.remote.ServerApi;
import com.welneria.app.util.GuruUtil;

public final class CommentEditorActionListener implements TextView.OnEditorActionListener {
    public final CommentsDialog dialog;

    public CommentEditorActionListener(CommentsDialog commentsDialog) {
        this.dialog = commentsDialog;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView editTextText, int actionId, KeyEvent event) {
        CommentsDialog commentsDialog = this.dialog;
        String userComment = commentsDialog.commentInput.getText().toString();
        // Only the Done action (6, EditorInfo.IME_ACTION_DONE) submits. Any other action, or empty
        // text, returns false so default handling continues.
        if (actionId != 6) {
            return false;
        }
        if (userComment.isEmpty()) {
            return false;
        }
        // On the first comment, the empty view is swapped for the list and the count.
        if (commentsDialog.commentsList.getVisibility() == View.GONE) {
            commentsDialog.getView().findViewById(R.id.empty_view).setVisibility(View.GONE);
            commentsDialog.countView.setVisibility(View.VISIBLE);
            commentsDialog.commentsList.setVisibility(View.VISIBLE);
        }
        GuruUtil.showHideKeyboard(false, commentsDialog.commentInput);
        ServerApi restService = AppManager.instance.serverApi;

        String event2 = commentsDialog.eventLocation;
        String key = AppManager.instance.userSession.getSessionId();
        long j = commentsDialog.eventId;
        // eventId is passed for both id parameters. CommentPostCallback receives the typed text to
        // handle the response.
        restService.createComment(event2, key, j, j, commentsDialog.userId, userComment).enqueue(new CommentPostCallback(commentsDialog, userComment));
        commentsDialog.commentInput.clearComposingText();
        return true;
    }
}
