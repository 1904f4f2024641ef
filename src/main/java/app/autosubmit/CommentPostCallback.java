/*
 * Handles the server reply to posting a comment from CommentsDialog. On success it builds a local
 * Comment for the current user from the submitted text and the current time, and appends it to the
 * adapter. It then refreshes the counts in both the dialog and its parent ImageFragment, clears
 * the input, and copies the server-assigned id and event id onto the comment. On error it defers
 * to BaseCallback and also shows a toast when the reply reports that the user is blocked.
 */
package app.autosubmit;

import android.widget.TextView;
import android.widget.Toast;

import com.welneria.app.AppManager;
import com.welneria.app.adapters.CommentsBaseAdapter;
import com.welneria.app.fragments.ImageFragment;
import com.welneria.app.models.Comment;
import com.welneria.app.network.BaseCallback;
import com.welneria.app.network.CommentResponse;
import com.welneria.app.network.Response;
import com.welneria.data.features.challenges.models.mappers.MemberResponseKt;

public class CommentPostCallback extends BaseCallback {

    public final CommentsDialog fragment;
    /**
     * The text as submitted, because the success reply is read only for the comment's id and event
     * id.
     */
    public final String text;

    public CommentPostCallback(CommentsDialog fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void onError(retrofit2.Call call, Response response, Throwable error) {
        CommentResponse commentResponse = (CommentResponse) response;
        // The base handling runs first for every error, and the blocked-user toast is added on top
        // of it.
        super.onError(call, commentResponse, error);
        if (commentResponse != null && commentResponse.getError() == com.welneria.app.types.Error.BLOCKED_FROM_USER) {
            // Falls back to a fixed message when the server sends none, so a blocked user always
            // gets a toast.
            String message = commentResponse.getMessage() == null ? "Something went wrong. Please try again later." : commentResponse.getMessage();
            if (message != null) {
                // Uses the application-wide AppManager.instance as the toast context rather than
                // the dialog.
                Toast.makeText(AppManager.instance, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onSuccess(Response response) {
        CommentResponse commentResponse = (CommentResponse) response;
        if (commentResponse.isSuccess()) {
            final Comment comment = new Comment();
            // The author is built from the current session through
            // CommentsDialog.createCurrentMember and converted with toData.
            comment.setMember(MemberResponseKt.toData(CommentsDialog.createCurrentMember()));
            comment.setText(text);
            comment.setDate(System.currentTimeMillis());

            CommentsBaseAdapter adapter = fragment.adapter;
            // The comment always goes into allComments, and into lastReplies only when the adapter
            // keeps that list.
            adapter.allComments.add(comment);
            if (adapter.lastReplies != null) {
                adapter.lastReplies.add(comment);
            }

            // Announces the last visible row as inserted; for example, with 4 visible comments,
            // row 3 is reported.
            adapter.notifyItemInserted(adapter.visibleComments.size() - 1);
            fragment.updateCommentsCount();

            // The cast requires the comments sheet to be shown as a child of an ImageFragment.
            final ImageFragment parentFragment = (ImageFragment) fragment.getParentFragment();
            TextView commentsCountTextView = parentFragment.mCommentsCountTextView;
            // A null allComments list shows 0 rather than failing.
            commentsCountTextView.setText(String.valueOf(fragment.adapter.allComments == null ? 0 : fragment.adapter.allComments.size()));
            fragment.commentInput.setText("");

            // The id is set only after the row is shown, so until this line the comment has a new
            // Comment's default id, and resetEditingPosition treats id 0 as unsaved.
            comment.setId(commentResponse.getComment().getId());

            comment.setOnEventId(commentResponse.getComment().getOnEventId());
        }
    }
}
