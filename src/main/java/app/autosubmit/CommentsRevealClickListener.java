/*
 * Expands the comments adapter from its collapsed state to all comments and hides the clicked
 * reveal view, announcing as inserted every row that is not among lastReplies.
 */
package app.autosubmit;

import android.view.View;

import com.welneria.app.adapters.CommentsBaseAdapter;

public final class CommentsRevealClickListener implements View.OnClickListener {

    public final CommentsDialog dialog;

    public CommentsRevealClickListener(CommentsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        view.setVisibility(View.GONE);
        CommentsBaseAdapter commentsAdapter = this.dialog.adapter;
        // Clearing the flag makes the expansion run only once.
        if (commentsAdapter.isCollapsed) {
            commentsAdapter.isCollapsed = false;
            commentsAdapter.visibleComments = commentsAdapter.allComments;
            // Example: with five comments whose last replies sit at indexes 3 and 4, startExpand
            // is 3, so rows 0 to 2 are inserted as one range and the loop from 4 skips the reply.
            // With no last replies startExpand is -1 and the loop inserts every row one by one.
            int startExpand = commentsAdapter.lastReplies.isEmpty() ? -1 : commentsAdapter.allComments.indexOf(commentsAdapter.lastReplies.get(0));
            if (startExpand > 0) {
                commentsAdapter.notifyItemRangeInserted(0, startExpand);
            }
            for (int i = startExpand + 1; i < commentsAdapter.allComments.size(); i++) {
                if (!commentsAdapter.lastReplies.contains(commentsAdapter.allComments.get(i))) {
                    commentsAdapter.notifyItemInserted(i);
                }
            }
        }
    }
}
