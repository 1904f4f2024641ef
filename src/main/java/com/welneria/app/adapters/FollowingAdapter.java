/*
 * Lists the people a user follows. Each row shows a name with an optional moderator icon, a
 * "status, country" line, an avatar and a follow/unfollow button. The followees list is the
 * caller's own list object, held by reference, so changes the caller makes are what the adapter
 * shows after a notify. The button and row listeners receive this adapter, plus the holder and
 * followee. updateEmptyState switches between emptyView and listView according to the current
 * count.
 */
package com.welneria.app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welneria.app.AppManager;
import com.welneria.app.R;
import com.welneria.app.models.Followee;
import com.welneria.app.util.AppCompatUtils;

import app.injection.PermissionActivity;
import app.deeplink.MainScreenView;
import app.achievements.ui.BaseGuruAdapter;
import app.achievements.ui.BaseViewHolder;
import app.achievements.ui.FollowingProfileClickListener;
import app.achievements.ui.FollowToggleListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class FollowingAdapter extends BaseGuruAdapter {
    /**
     * This is the same list instance the constructor received, not a copy. It may be null.
     */
    public final ArrayList<Followee> followees;
    public MainScreenView followPresenter;
    public View emptyView;
    public final View listView;
    /**
     * Stored for code outside this class; nothing in this file reads it.
     */
    public boolean removeUnfollowed;

    public FollowingAdapter(ArrayList<Followee> followees, boolean removeUnfollowed, PermissionActivity context, View emptyView, View listView,
                            MainScreenView followPresenter) {
        super(new WeakReference<>(context));
        this.followees = followees;
        this.emptyView = emptyView;
        this.listView = listView;
        this.removeUnfollowed = removeUnfollowed;
        new WeakReference<>(context);
        this.followPresenter = followPresenter;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so updateEmptyState then shows the empty view.
        return followees == null ? 0 : followees.size();
    }

    /**
     * Nothing in this class calls this method. Code that changes followees must call it to switch
     * between the empty view and the list.
     */
    public final void updateEmptyState() {
        if (getItemCount() > 0) {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        BaseViewHolder baseHolder = (BaseViewHolder) holder;
        // followees is not null here, because a null list gives a count of zero and no rows bind.
        final Followee followee = followees.get(position);
        final ViewHolder viewHolder = (ViewHolder) baseHolder;

        viewHolder.name.setText(followee.getName());

        if (followee.isModerator()) {
            viewHolder.name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_profile_moderator, 0);
            // The padding is in pixels. The else branch resets both the icon and the padding so a
            // recycled row of a non-moderator shows neither.
            viewHolder.name.setCompoundDrawablePadding(16);
        } else {
            viewHolder.name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            viewHolder.name.setCompoundDrawablePadding(0);
        }
        // String concatenation turns a null status name or country into the text "null".
        viewHolder.status.setText(followee.getMemberStatusName() + ", " + followee.getCountry());

        loadImage2(followee.getAvatar(), viewHolder.avatar);

        // A followed user gets an outlined blue "unfollow" button. Everyone else gets a filled
        // blue button with white "follow" text. Both branches set all three properties so recycled
        // rows are fully restyled.
        if (followee.isFollowing()) {
            viewHolder.follow.setText(R.string.unfollow);
            viewHolder.follow.setTextColor(AppCompatUtils.getColor(R.color.blue));
            viewHolder.follow.setBackgroundResource(R.drawable.square_blue);
        } else {
            viewHolder.follow.setText(R.string.follow);
            viewHolder.follow.setTextColor(AppCompatUtils.getColor(android.R.color.white));
            viewHolder.follow.setBackgroundResource(R.drawable.square_filled_blue);
        }

        // The current user's own entry gets no follow button and no profile link
        if (followee.getId() == null || followee.getId().equals(AppManager.instance.userSession.getUserId()))

            viewHolder.follow.setVisibility(View.GONE);
        else
            viewHolder.follow.setVisibility(View.VISIBLE);

        // The listener is attached even when the button is hidden, and it receives the holder so
        // it can update this row.
        viewHolder.follow.setOnClickListener(new FollowToggleListener(this, viewHolder, followee));

        // This is the same test as for the button, so a row with a null id or the user's own id is
        // not clickable.
        if (followee.getId() == null || followee.getId().equals(AppManager.instance.userSession.getUserId()))
            viewHolder.container.setOnClickListener(null);
        else
            viewHolder.container.setOnClickListener(new FollowingProfileClickListener(this, followee));

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout is inflated unattached, and RecyclerView adds it to the parent.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_folowee, parent, false);
        return new ViewHolder(v);
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.followee_name)
        public TextView name;

        @BindView(R.id.country_status)
        public TextView status;

        @BindView(R.id.follow)
        public Button follow;

        @BindView(R.id.followee_avatar)
        public ImageView avatar;

        @BindView(R.id.container)
        public View container;


        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

    }
}
