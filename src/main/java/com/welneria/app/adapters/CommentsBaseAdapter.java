/*
 * Feeds a RecyclerView of comments and their replies shown inside a comments sheet, and handles
 * the reply, edit, delete, report, avatar, confirm and cancel taps on each row. The constructor
 * flattens the given comments into allComments, with each parent followed by its replies, then
 * picks the visible list: either that same list or a shorter collapsed list of recent comments.
 * Reply, cancel and delete taps change the visible list in place and mirror the change into
 * allComments when the two differ. Each then notifies the adapter and keeps the sheet's
 * editingPosition in step. Edited or new text is saved through the server API, and a new reply
 * keeps id 0 until its create request succeeds.
 */
package com.welneria.app.adapters;

import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welneria.app.AppManager;
import com.welneria.app.ImageActivity;
import com.welneria.app.R;
import com.welneria.app.gsv2.ui.issue_member_profile.report_member.dialogs.ReportMemberProfileBottomSheet;
import com.welneria.app.models.Comment;
import com.welneria.app.network.BaseCallback;
import com.welneria.app.network.CommentResponse;
import com.welneria.app.network.Response;
import com.welneria.app.types.MemberStatus;
import com.welneria.app.util.GuruUtil;
import com.welneria.data.features.challenges.models.MemberResponse;
import com.welneria.data.features.challenges.models.mappers.MemberResponseKt;

import app.achievements.ui.BaseGuruAdapter;
import app.achievements.ui.BaseViewHolder;
import app.autosubmit.CommentsDialog;
import report.model.ReportTargetType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CommentsBaseAdapter extends BaseGuruAdapter {

    public final ImageActivity activity;

    public final CommentsDialog commentsSheet;

    /**
     * Set only in the constructor. When true, visibleComments and allComments are separate lists,
     * so every insertion or removal has to be applied to both.
     */
    public boolean isCollapsed = false;
    public final ArrayList<Comment> allComments;
    /**
     * Only used in collapsed mode, where it is the very same list object as visibleComments;
     * otherwise it is null.
     */
    public final ArrayList<Comment> lastReplies;
    public ArrayList<Comment> visibleComments;

    public final int replyIndent;
    /**
     * Derived from the ordinal of the session's member status, so it depends on the declaration
     * order of the MemberStatus constants.
     */
    public boolean canComment = MemberStatus.valueOf(AppManager.instance.userSession.getMemberStatus()).ordinal() < 2;
    /**
     * When true, the delete control is shown on every row, not only on the current member's own
     * comments.
     */
    public final boolean canDeleteAny;

    public CommentsBaseAdapter(boolean canDeleteAny, List<Comment> comments, ImageActivity activity, CommentsDialog commentsSheet) {
        super(new WeakReference<>(activity));

        // The view collapses when there are more than five top-level comments, or, as checked in
        // the loop below, when any comment has more than one reply. For example, three comments
        // with 0, 2 and 1 replies collapse because the second has two.
        if (comments.size() > 5) {
            isCollapsed = true;
        }

        allComments = new ArrayList<>(comments.size() * 2);
        for (int i = 0; i < comments.size(); i++) {
            Comment comment = comments.get(i);
            allComments.add(comment);

            ArrayList<Comment> replies = comment.getReplies();
            if (replies != null && replies.size() > 1) {
                isCollapsed = true;
            }

            for (int j = 0; replies != null && j < replies.size(); j++) {
                // Replies are stored right after their parent, and the value kept is whatever
                // setIsReply returns. Row indentation and the parent lookups in the tap handlers
                // rely on this reply flag.
                allComments.add(replies.get(j).setIsReply(true));
            }
        }

        if (isCollapsed) {
            // Collapsed: one shared list holding the last five comments, each followed by its latest reply.
            lastReplies = new ArrayList<>(10);
            visibleComments = lastReplies;

            for (int i = Math.max(0, comments.size() - 5); i < comments.size(); i++) {
                Comment comment = comments.get(i);
                visibleComments.add(comment);

                ArrayList<Comment> replies = comment.getReplies();
                if (replies != null && !replies.isEmpty()) {
                    lastReplies.add(replies.get(replies.size() - 1));
                }
            }
        } else {
            visibleComments = allComments;
            lastReplies = null;
        }

        this.activity = activity;
        this.commentsSheet = commentsSheet;
        this.canDeleteAny = canDeleteAny;

        // Converts 40dp to pixels for the current screen density, e.g. 120px at density 3.0. It is
        // used as the left margin of a reply's avatar.
        replyIndent = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, activity.getResources().getDisplayMetrics());
    }

    @Override
    public int getItemCount() {
        return (visibleComments == null) ? 0 : visibleComments.size();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // Positions index visibleComments directly, so the list and the adapter's notifications
        // must stay in sync.
        Comment comment = visibleComments.get(position);
        viewHolder.comment = comment;

        MemberResponse member = comment.getMember();
        // Shows the display name, falling back to the user name when the name is empty. A comment
        // with no member gets a null name and an empty avatar URL.
        String memberName = (member == null) ? null : (TextUtils.isEmpty(member.getName())) ? member.getUserName() : member.getName();

        if (canComment) {
            viewHolder.replyView.setEnabled(false);
            ((TextView) viewHolder.replyView).setTextColor(Color.parseColor("#979797"));
        }
        viewHolder.nameTextView.setText(memberName);
        viewHolder.commentTextTextView.setText(comment.getText());
        // The minimum resolution of 1000 ms keeps the relative time at second granularity or
        // coarser.
        viewHolder.dateTextView.setText(DateUtils.getRelativeTimeSpanString(comment.getDate(), System.currentTimeMillis(), 1000));
        loadImage2((member == null) ? "" : member.getAvatar(), viewHolder.avatarImageView);

        // Compares the session member id with the comment's author id. Own comments show edit and
        // hide report; delete shows for own comments or when canDeleteAny is set.
        boolean myOwnComment = AppManager.instance.userSession.getMemberId().equals(comment.getMemberId());
        viewHolder.tvReport.setVisibility(myOwnComment ? View.GONE : View.VISIBLE);
        viewHolder.editView.setVisibility(myOwnComment ? View.VISIBLE : View.GONE);
        viewHolder.deleteView.setVisibility((this.canDeleteAny || myOwnComment) ? View.VISIBLE : View.GONE);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.avatarImageView.getLayoutParams();
        // The margin is set on every bind, including 0 for top-level rows, because a recycled
        // holder may still carry a reply's indent.
        layoutParams.setMargins(((comment.isReply()) ? this.replyIndent : 0), 0, 0, 0);
        viewHolder.avatarImageView.requestLayout();

        // Edit mode is recomputed from the sheet's editingPosition on every bind, so only the row
        // at that position shows confirm and cancel, even after holders are recycled.
        viewHolder.setEditing(position == this.commentsSheet.editingPosition);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Holds one row. The holder is the click listener for all seven tappable views, and comment is
     * reassigned on each bind, so handlers always act on the item currently shown.
     */
    public class ViewHolder extends BaseViewHolder implements View.OnClickListener {

        @BindView(R.id.avatar)
        public ImageView avatarImageView;

        @BindView(R.id.date)
        public TextView dateTextView;

        @BindView(R.id.text)
        public EditText commentTextTextView;

        @BindView(R.id.name)
        public TextView nameTextView;

        @BindView(R.id.delete)
        public View deleteView;

        @BindView(R.id.edit)
        public View editView;

        @BindView(R.id.tvReport)
        public View tvReport;

        @BindView(R.id.reply)
        public View replyView;
        @BindView(R.id.confirm)
        public View confirmUpdateCommentView;
        @BindView(R.id.cancel)
        public View cancelUpdateCommentView;
        @BindView(R.id.comment_info_layout)
        public View commentInfoLayout;

        public Comment comment;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.avatarImageView.setOnClickListener(this);
            this.replyView.setOnClickListener(this);
            this.tvReport.setOnClickListener(this);
            this.editView.setOnClickListener(this);
            this.deleteView.setOnClickListener(this);
            this.confirmUpdateCommentView.setOnClickListener(this);
            this.cancelUpdateCommentView.setOnClickListener(this);
        }

        /**
         * Switches the text field between read-only and editable, and swaps the info row for the
         * confirm and cancel controls. On entering edit mode it focuses the field and puts the
         * cursor after the last character.
         */
        public void setEditing(boolean editing) {
            this.commentTextTextView.setFocusableInTouchMode(editing);
            this.commentTextTextView.setFocusable(editing);
            this.commentTextTextView.setEnabled(editing);
            this.confirmUpdateCommentView.setVisibility(editing ? View.VISIBLE : View.GONE);
            this.cancelUpdateCommentView.setVisibility(editing ? View.VISIBLE : View.GONE);
            this.commentInfoLayout.setVisibility(editing ? View.GONE : View.VISIBLE);

            if (editing) {
                this.commentTextTextView.requestFocus();
                this.commentTextTextView.setSelection(this.commentTextTextView.getText().length());
            }
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns -1 when the holder has no current adapter position, for
            // example while its removal is pending; taps are ignored in that state.
            int pos = getAdapterPosition();
            if (pos < 0) {
                return;
            }

            switch (v.getId()) {
                case R.id.tvReport:
                    ReportMemberProfileBottomSheet dialog = ReportMemberProfileBottomSheet.newInstance(ReportTargetType.COMMENT, comment.getMemberId(), comment.getId());
                    dialog.show(activity.getSupportFragmentManager(), null);
                    break;
                case R.id.confirm:
                    // Empty text leaves the row in edit mode and saves nothing.
                    String updatedComment = this.commentTextTextView.getText().toString();
                    if (TextUtils.isEmpty(updatedComment)) {
                        break;
                    }
                    // The local text is updated and edit mode closed before any server response,
                    // so the list shows the new text immediately.
                    comment.setText(updatedComment);

                    CommentsBaseAdapter.this.commentsSheet.resetEditingPosition(-1, false);
                    setEditing(false);
                    notifyItemChanged(pos);

                    GuruUtil.showHideKeyboard(false, CommentsBaseAdapter.this.commentsSheet.commentInput);

                    final long commentId = comment.getId();
                    final Comment targetComment = comment;
                    // A non-zero id means the comment already exists on the server, so only its
                    // text is updated. Id 0 marks a reply added by the reply tap that has never
                    // been sent, which takes the create path below.
                    if (commentId != 0) {
                        AppManager.instance.serverApi.updateComment(commentId, updatedComment).enqueue(new BaseCallback() {
                            @Override
                            public void onSuccess(Response response) {
                                CommentResponse commentResponse = (CommentResponse) response;
                                targetComment.setId(commentResponse.getComment().getId());
                                targetComment.setOnEventId(commentResponse.getComment().getOnEventId());
                            }
                        });
                        break;
                    } else {
                        CommentsBaseAdapter.this.commentsSheet.updateCommentsCount();

                        // For a reply, the parent is the nearest earlier non-reply row. Example:
                        // with visible rows [A, r1, new] and pos 2, the scan passes r1 and stops
                        // at A, giving A's id. If no such row exists, parentId stays 0. A
                        // top-level comment uses the event id instead.
                        long parentId = 0;
                        if (comment.isReply()) {
                            for (int i = pos - 1; i >= 0; --i) {
                                if (!visibleComments.get(i).isReply()) {
                                    parentId = visibleComments.get(i).getId();
                                    break;
                                }
                            }
                        } else {
                            parentId = commentsSheet.eventId;
                        }

                        AppManager.instance.serverApi.createComment(commentsSheet.eventLocation, AppManager.instance.userSession.getMemberId(),
                                parentId, commentsSheet.eventId, commentsSheet.userId, comment.getText()).enqueue(new BaseCallback() {
                            @Override
                            public void onSuccess(Response response) {
                                CommentResponse commentResponse = (CommentResponse) response;
                                if (commentResponse.isSuccess()) {
                                    // The server id is copied back only when isSuccess is true.
                                    // Until then the id stays 0, so reply, edit and delete taps on
                                    // this row are ignored, and cancel treats it as unsent.
                                    targetComment.setId(commentResponse.getComment().getId());
                                    targetComment.setOnEventId(commentResponse.getComment().getOnEventId());
                                }
                            }
                        });
                        break;
                    }
                case R.id.cancel:
                    GuruUtil.showHideKeyboard(false, CommentsBaseAdapter.this.commentsSheet.commentInput);

                    CommentsBaseAdapter.this.commentsSheet.resetEditingPosition(-1, false);
                    // For a saved comment, cancel restores its stored text into the field. For an
                    // unsent one, it drops the row entirely.
                    if (comment.getId() != 0) {

                        commentTextTextView.setText(this.comment.getText());

                        notifyItemChanged(pos);
                    } else {
                        // Remove a comment that was never sent.
                        Comment removedComment = CommentsBaseAdapter.this.visibleComments.remove(pos);
                        // In expanded mode visibleComments is allComments, so the single removal
                        // above already covers both lists.
                        if (CommentsBaseAdapter.this.isCollapsed && removedComment != null) {
                            CommentsBaseAdapter.this.allComments.remove(removedComment);
                        }
                        notifyItemRemoved(pos);
                    }
                    break;
                case R.id.avatar:
                    // Tapping the avatar on someone else's comment closes the sheet and hands the
                    // author to the activity. Taps on the member's own avatar, or on a comment
                    // with no member, do nothing.
                    if (this.comment.getMember() != null
                            && !AppManager.instance.userSession.getMemberId().equals(this.comment.getMember().getId())) {
                        CommentsBaseAdapter.this.commentsSheet.dismissAllowingStateLoss();
                        CommentsBaseAdapter.this.activity.onMemberJoined(MemberResponseKt.toDomain(this.comment.getMember()));
                    }
                    break;

                case R.id.reply:
                    // You cannot reply to a comment that has not been sent yet.
                    if (this.comment.getId() == 0) {
                        break;
                    }

                    // Add an empty reply after this comment's existing replies.
                    Comment replyComment = new Comment();

                    MemberResponse data = MemberResponseKt.toData(CommentsDialog.createCurrentMember());
                    replyComment.setMember(data);
                    replyComment.setIsReply(true);
                    replyComment.setDate(System.currentTimeMillis());
                    // endReplies becomes the first index after the run of replies that follows
                    // pos. Example: with [A, r1, r2, B], tapping reply on A (pos 0) or on r1 (pos
                    // 1) both give 3, so the new reply lands just before B.
                    int endReplies = pos + 1;
                    while (endReplies < CommentsBaseAdapter.this.visibleComments.size() &&
                            CommentsBaseAdapter.this.visibleComments.get(endReplies).isReply()) {
                        ++endReplies;
                    }
                    CommentsBaseAdapter.this.visibleComments.add(endReplies, replyComment);
                    if (CommentsBaseAdapter.this.isCollapsed) {
                        // Mirrors the insertion in allComments. It starts just after the tapped
                        // row, skips the replies that follow it, and inserts at the first
                        // non-reply. The bound i <= size lets the reply be appended when the run
                        // reaches the end of the list.
                        for (int i = CommentsBaseAdapter.this.allComments.indexOf(CommentsBaseAdapter.this.visibleComments.get(pos)) + 1; i <= CommentsBaseAdapter.this.allComments.size(); ++i) {
                            if (i < CommentsBaseAdapter.this.allComments.size() && CommentsBaseAdapter.this.allComments.get(i).isReply()) {
                                continue;
                            }

                            CommentsBaseAdapter.this.allComments.add(i, replyComment);
                            break;
                        }
                    }

                    // If a comment at or after the insertion point is being edited, refresh it
                    // and shift the editing position by one.
                    if (CommentsBaseAdapter.this.commentsSheet.editingPosition >= endReplies) {
                        CommentsBaseAdapter.this.notifyItemChanged(CommentsBaseAdapter.this.commentsSheet.editingPosition);
                        CommentsBaseAdapter.this.commentsSheet.resetEditingPosition(CommentsBaseAdapter.this.commentsSheet.editingPosition + 1, false);
                    }

                    // Let's reset editingPosition, notify an item was inserted and scroll to the reply
                    // comment.
                    endReplies = CommentsBaseAdapter.this.commentsSheet.resetEditingPosition(endReplies, true);
                    // The position returned by the sheet's resetEditingPosition is used for both
                    // the insert notification and the scroll.
                    CommentsBaseAdapter.this.notifyItemInserted(endReplies);
                    CommentsBaseAdapter.this.commentsSheet.commentsList.smoothScrollToPosition(endReplies);
                    break;
                case R.id.edit:
                    if (this.comment.getId() == 0) {
                        break;
                    }

                    // Reset editingPosition and then scroll to it.
                    int editingPosition = CommentsBaseAdapter.this.commentsSheet.resetEditingPosition(pos, true);
                    // Edit mode is applied directly to this holder rather than waiting for a
                    // rebind.
                    setEditing(true);
                    CommentsBaseAdapter.this.commentsSheet.commentsList.smoothScrollToPosition(editingPosition);
                    break;
                case R.id.delete:
                    // Unsent comments cannot be deleted; this case leaves onClick immediately.
                    if (this.comment.getId() == 0) {
                        return;
                    }

                    (new AlertDialog.Builder(CommentsBaseAdapter.this.activity)).setTitle(com.welneria.app.R.string.delete).setMessage(com.welneria.app.R.string.delete_comment_text).setPositiveButton(com.welneria.app.R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Runs only when the positive button is pressed, and uses the pos that
                            // was read when the delete control was tapped.
                            Comment removed = CommentsBaseAdapter.this.visibleComments.remove(pos);

                            int removedItems = 1;
                            // Deleting a top-level comment also removes the replies that follow
                            // it; deleting a reply removes only that reply.
                            boolean removeChildren = !removed.isReply();

                            if (CommentsBaseAdapter.this.isCollapsed) {
                                // In collapsed mode the comment is located in allComments and
                                // removed there together with the run of replies that follows it.
                                // That run can include replies the collapsed list never showed.
                                int position = CommentsBaseAdapter.this.allComments.indexOf(removed);

                                CommentsBaseAdapter.this.allComments.remove(position);

                                if (removeChildren) {
                                    while (position < CommentsBaseAdapter.this.allComments.size() &&
                                            CommentsBaseAdapter.this.allComments.get(position).isReply()) {
                                        CommentsBaseAdapter.this.allComments.remove(position);
                                    }
                                }
                            }

                            if (removeChildren) {
                                // Removes the replies that now sit at pos and counts each removed
                                // row. Example: deleting A from [A, r1, r2, B] removes three items
                                // and leaves [B].
                                while (pos < CommentsBaseAdapter.this.visibleComments.size() &&
                                        CommentsBaseAdapter.this.visibleComments.get(pos).isReply()) {
                                    CommentsBaseAdapter.this.visibleComments.remove(pos);
                                    ++removedItems;
                                }
                            }
                            // Only an editing position past the removed range is shifted. Example:
                            // pos 3 with 3 rows removed moves editing position 8 to 5.
                            if (CommentsBaseAdapter.this.commentsSheet.editingPosition >= pos + removedItems) {
                                CommentsBaseAdapter.this.commentsSheet.resetEditingPosition(CommentsBaseAdapter.this.commentsSheet.editingPosition - removedItems, false);
                            }
                            CommentsBaseAdapter.this.notifyItemRangeRemoved(pos, removedItems);
                            // The count is refreshed from the local state before the server delete
                            // is sent.
                            CommentsBaseAdapter.this.commentsSheet.updateCommentsCount();

                            AppManager.instance.serverApi.deleteComment(removed.getId()).enqueue(new BaseCallback() {
                                @Override
                                public void onSuccess(Response response) {
                                    CommentResponse commentResponse = (CommentResponse) response;
                                    removed.setComment(commentResponse.getComment());
                                }
                            });
                        }
                    }).setNegativeButton(com.welneria.app.R.string.cancel, null).create().show();
                    break;
            }
        }
    }

}
