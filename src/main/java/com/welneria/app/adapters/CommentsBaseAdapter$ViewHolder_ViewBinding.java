/*
 * Wires the comment row's child views into a CommentsBaseAdapter.ViewHolder and later releases
 * them. The constructor looks up each view of the inflated row by id and stores it in the matching
 * holder field. unbind clears those fields and the stored target, so the holder no longer refers
 * to the row's views. The constructor must run before the holder's fields are used, and unbind may
 * succeed only once per binding.
 */
package com.welneria.app.adapters;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welneria.app.R;

public class CommentsBaseAdapter$ViewHolder_ViewBinding implements Unbinder {
    public CommentsBaseAdapter.ViewHolder target;

    /**
     * Every lookup goes through ButterKnife's required-view helpers. A row layout that lacks one
     * of these ids, or whose text or avatar view has a different type, fails here with an
     * exception naming the field rather than leaving that field null.
     */
    public CommentsBaseAdapter$ViewHolder_ViewBinding(CommentsBaseAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.commentTextTextView = Utils.findRequiredViewAsType(view, R.id.text, "field 'commentTextTextView'", EditText.class);
        viewHolder.dateTextView = Utils.findRequiredViewAsType(view, R.id.date, "field 'dateTextView'", TextView.class);
        viewHolder.nameTextView = Utils.findRequiredViewAsType(view, R.id.name, "field 'nameTextView'", TextView.class);
        viewHolder.avatarImageView = Utils.findRequiredViewAsType(view, R.id.avatar, "field 'avatarImageView'", ImageView.class);
        viewHolder.replyView = Utils.findRequiredView(view, R.id.reply, "field 'replyView'");
        viewHolder.tvReport = Utils.findRequiredView(view, R.id.tvReport, "field 'tvReport'");
        viewHolder.editView = Utils.findRequiredView(view, R.id.edit, "field 'editView'");
        viewHolder.deleteView = Utils.findRequiredView(view, R.id.delete, "field 'deleteView'");
        viewHolder.confirmUpdateCommentView = Utils.findRequiredView(view, R.id.confirm, "field 'confirmUpdateCommentView'");
        viewHolder.cancelUpdateCommentView = Utils.findRequiredView(view, R.id.cancel, "field 'cancelUpdateCommentView'");
        viewHolder.commentInfoLayout = Utils.findRequiredView(view, R.id.comment_info_layout, "field 'commentInfoLayout'");
    }

    @Override
    public void unbind() {
        // target doubles as the "still bound" flag. It is non-null from construction until the
        // first unbind, so a second call finds null and throws instead of silently doing nothing.
        CommentsBaseAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        viewHolder.commentTextTextView = null;
        viewHolder.dateTextView = null;
        viewHolder.nameTextView = null;
        viewHolder.avatarImageView = null;
        viewHolder.replyView = null;
        viewHolder.tvReport = null;
        viewHolder.editView = null;
        viewHolder.deleteView = null;
        viewHolder.confirmUpdateCommentView = null;
        viewHolder.cancelUpdateCommentView = null;
        viewHolder.commentInfoLayout = null;
    }
}
