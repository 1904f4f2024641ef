/*
 * Bottom sheet that lists an image's comments and takes new ones. onCreate reads the owner's user
 * id, the event id, the location and the comment list from the arguments. onCreateView builds the
 * list with CommentsBaseAdapter, limits the input by member status, and wires the close, reveal
 * and editor-action listeners. editingPosition tracks the row being edited, with -1 meaning none,
 * and the new-comment bar is shown only in that case. When the sheet is destroyed, it asks the
 * parent ImageFragment to reload its photo data.
 */
package app.autosubmit;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welneria.app.AppManager;
import com.welneria.app.ImageActivity;
import com.welneria.app.R;
import com.welneria.app.adapters.CommentsBaseAdapter;
import com.welneria.app.fragments.ImageFragment;
import com.welneria.app.gsv2.utilities.extensions.ImageViewExtKt;
import com.welneria.app.models.Comment;
import com.welneria.app.types.MemberStatus;
import com.welneria.domain.features.challenges.models.Member;

import app.onboarding.nav.DividerItemDecoration;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class CommentsDialog extends BottomSheetBaseDialog {

    /**
     * Comes from the "comments" argument and is handed as-is to the adapter.
     */
    public ArrayList<Comment> comments;
    public ImageActivity activity;
    public RecyclerView commentsList;
    public ImageView closeButton;
    public TextView countView;
    public EditText commentInput;
    public CommentsBaseAdapter adapter;
    public long eventId;
    public View commentLayout;
    public String eventLocation;
    public String userId;
    /**
     * The row currently being edited; -1 means no edit is in progress and the new-comment bar is
     * visible.
     */
    public int editingPosition = -1;

    /**
     * Builds a Member from the session's id, name, username and avatar; CommentPostCallback uses
     * it as the author of a newly posted comment.
     */
    public static Member createCurrentMember() {
        final Member currentUser = new Member();
        currentUser.setId(AppManager.instance.userSession.getMemberId());
        currentUser.setName(AppManager.instance.userSession.getName());
        currentUser.setUserName(AppManager.instance.userSession.getUsername());
        currentUser.setAvatar(AppManager.instance.userSession.getAvatar());
        return currentUser;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the sheet to be hosted by an ImageActivity.
        activity = (ImageActivity) getActivity();
        userId = getArguments().getString("user_id");
        eventId = getArguments().getLong("event_id");
        eventLocation = getArguments().getString("event_location");
        // Must be present in the arguments, because onCreateView calls isEmpty on it without a
        // null check.
        comments = getArguments().getParcelableArrayList("comments");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_comments, container, false);
        commentLayout = view.findViewById(R.id.edit_comment_layout);
        commentInput = (EditText) view.findViewById(R.id.comment);
        // The first two MemberStatus constants get a disabled input, so reordering that enum
        // changes who may comment.
        if (MemberStatus.valueOf(AppManager.instance.userSession.getMemberStatus()).ordinal() < 2) {
            commentInput.setEnabled(false);
            commentInput.setHint("Commenting unlocks at Rookie status");
        }
        closeButton = (ImageView) view.findViewById(R.id.close);
        countView = (TextView) view.findViewById(R.id.count);

        commentInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Setting only the raw input type changes what the keyboard is told, so it shows the Done
        // action that CommentEditorActionListener receives.
        commentInput.setRawInputType(InputType.TYPE_CLASS_TEXT);

        CircleImageView avatar = (CircleImageView) view.findViewById(R.id.avatar);
        ImageViewExtKt.loadImage(avatar, AppManager.instance.userSession.getAvatar());

        commentsList = (RecyclerView) view.findViewById(R.id.comments);

        // With no comments, the empty view replaces the list and the count, but the adapter is
        // still attached below.
        if (comments.isEmpty()) {
            view.findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
            countView.setVisibility(View.INVISIBLE);
            commentsList.setVisibility(View.GONE);
        }

        commentsList.addItemDecoration(new DividerItemDecoration(1, R.drawable.sponsors_divider));
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        commentsList.setLayoutManager(layoutManager);
        // The first argument is true when the viewer's member id equals the image owner's user id.
        adapter = new CommentsBaseAdapter(AppManager.instance.userSession.getMemberId().equals(userId), comments, activity, this);
        commentsList.setAdapter(adapter);
        View loadCollapsed = view.findViewById(R.id.load_previous_comments);
        // The "load previous" link is wired only when the adapter starts collapsed; otherwise it
        // is hidden.
        if (adapter.isCollapsed) {
            loadCollapsed.setOnClickListener(new CommentsRevealClickListener(this));
        } else {
            loadCollapsed.setVisibility(View.GONE);
        }
        // Must run after the adapter is created, because updateCommentsCount reads
        // adapter.allComments.
        updateCommentsCount();

        closeButton.setOnClickListener(new DismissClickListener(this));
        commentInput.setOnEditorActionListener(new CommentEditorActionListener(this));

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ImageFragment parentFragment = (ImageFragment) getParentFragment();
        // Reloads the parent's photo data so comments added or changed in the sheet are picked up;
        // the cast requires an ImageFragment parent.
        parentFragment.loadPhotoData();
    }

    /**
     * Moves editing to position, or -1 to stop, and returns the new editing position. When deleted
     * is true and an edit was active, the old row is skipped if it is out of range, removed if it is
     * unsaved (id 0), and otherwise only redrawn.
     */
    public int resetEditingPosition(int position, boolean deleted) {
        int reset = -1;
        if (editingPosition != -1 && deleted) {
            if (adapter.visibleComments.size() <= editingPosition) {
                // The row is no longer in the list, so there is nothing to remove or redraw.
            } else if (adapter.visibleComments.get(editingPosition).getId() == 0) {
                reset = editingPosition;
                adapter.visibleComments.remove(reset);
                adapter.notifyItemRemoved(editingPosition);
            } else {
                adapter.notifyItemChanged(editingPosition);
            }
        }
        // Removing a row shifts later rows up by one, so a request for row 5 after the unsaved row
        // 2 was removed becomes row 4.
        if (reset >= 0 && reset < position) {
            position--;
        }

        editingPosition = position;
        // The new-comment bar is shown only when no row is being edited.
        commentLayout.setVisibility(position == -1 ? View.VISIBLE : View.GONE);

        return editingPosition;
    }

    public void updateCommentsCount() {
        // A null allComments list formats as 0 comments.
        countView.setText(getString(R.string.comments, adapter.allComments == null? 0 : adapter.allComments.size()));
    }
}
