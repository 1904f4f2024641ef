/*
 * Shows a challenge's ranking entries as a grid of photo cells. Each cell is one of two kinds. An
 * entry with an image shows its photo, its vote count and, when it is boosting or boosted, a
 * rocket badge. An entry without an image is an empty slot with a submit prompt. Click listeners
 * receive this adapter, plus the position for photos. The entries list starts empty and is filled
 * from outside, and both getItemCount and binding read it directly. There is a single view type,
 * so every holder is a ViewHolder.
 */
package com.welneria.app.adapters;

import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welneria.app.AppManager;
import com.welneria.app.R;
import com.welneria.app.util.AppCompatUtils;
import com.welneria.domain.features.challenges.models.OpenChallenge;
import com.welneria.domain.features.challenges.models.RankingEntry;

import app.injection.PermissionActivity;
import app.achievements.ui.BaseGuruAdapter;
import app.achievements.ui.BaseViewHolder;
import app.achievements.ui.ChallengeDialogClickListener;
import app.achievements.ui.DashboardPhotoClickListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class DashboardPhotoGridBaseAdapter extends BaseGuruAdapter {


    public final OpenChallenge challenge;
    public final Fragment fragment;
    /**
     * Callers add entries after construction and must notify the adapter, because the count and
     * binding read this list live.
     */
    public final ArrayList<RankingEntry> entries;
    public boolean readOnly;
    /**
     * One animation instance is loaded in the constructor and started on every boosting cell.
     */
    public Animation rocketAnimation;
    public final int mode;

    public DashboardPhotoGridBaseAdapter(Fragment fragment, int mode, OpenChallenge challenge, boolean readOnly) {
        // The fragment must already be attached to a PermissionActivity. A detached fragment or another
        // activity type fails here.
        super(new WeakReference<>((PermissionActivity) fragment.getActivity()));
        this.fragment = fragment;
        this.challenge = challenge;
        entries = new ArrayList<>();
        this.readOnly = readOnly;
        this.mode = mode;
        // The fragment's context is used here, so the fragment must already have one when the
        // adapter is built.
        rocketAnimation = AnimationUtils.loadAnimation(fragment.getContext(), R.anim.rocket);
    }

    @Override
    public int getItemCount() {
        return entries.size();

    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        BaseViewHolder baseHolder = (BaseViewHolder) holder;
        final RankingEntry entry = entries.get(position);

        // The cast always holds, because onCreateViewHolder creates only ViewHolder.
        ViewHolder viewHolder = (ViewHolder) baseHolder;

        // Clearing first keeps a recycled cell from showing the previous entry's photo while the
        // new one loads.
        viewHolder.image.setImageDrawable(null);

        // A null image id marks an empty slot, which is handled in the else branch.
        if (entry.getImageId() != null) {

            // The URL is built with the current user's id from the AppManager singleton, so a user
            // session must exist when cells bind.
            loadImage2(entry.getImageUrl(AppManager.instance.userSession.getUserId(), true), viewHolder.image);

            // DARKEN blends the translucent color over the photo. The vote label is drawn on top
            // of it.
            viewHolder.image.setColorFilter(AppCompatUtils.getColor(R.color.translucent), PorterDuff.Mode.DARKEN);
            viewHolder.label.setText(String.valueOf(entry.getVotes()));

            viewHolder.image.setVisibility(View.VISIBLE);
            viewHolder.submitText.setVisibility(View.GONE);
            viewHolder.label.setVisibility(View.VISIBLE);
            // The click listener gets this adapter and the bound position, so it reads the entry
            // from the entries list.
            viewHolder.container.setOnClickListener(new DashboardPhotoClickListener(this, position));

            // Boosting shows the rocket animating in place. Boosted only stops the animation and
            // reshapes the badge.
            if (entry.isBoosting() || entry.isBoosted()) {
                viewHolder.boosting.setVisibility(View.VISIBLE);
                if (entry.isBoosting()) {
                    viewHolder.boostingImage.startAnimation(rocketAnimation);
                } else {
                    viewHolder.boostingImage.clearAnimation();
                    // The cast requires the boosting view's parent in the item layout to be a
                    // RelativeLayout. The badge becomes a size_20 square pinned to the parent's
                    // top left.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.boosting.getLayoutParams();
                    params.width = fragment.getResources().getDimensionPixelOffset(R.dimen.size_20);
                    params.height = fragment.getResources().getDimensionPixelOffset(R.dimen.size_20);
                    params.alignWithParent = true;
                    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    viewHolder.boosting.setLayoutParams(params);
                    // This cast requires boostingImage to sit inside a LinearLayout. The icon is
                    // resized to size_10 by size_12 and centered in the badge.
                    LinearLayout.LayoutParams iParams = (LinearLayout.LayoutParams) viewHolder.boostingImage.getLayoutParams();
                    iParams.width = fragment.getResources().getDimensionPixelOffset(R.dimen.size_10);
                    iParams.height = fragment.getResources().getDimensionPixelOffset(R.dimen.size_12);
                    iParams.gravity = Gravity.CENTER;
                    viewHolder.boostingImage.setLayoutParams(iParams);
                }
            } else
                viewHolder.boosting.setVisibility(View.GONE);


        } else {
            // Empty slot: the photo is hidden, the submit prompt is shown, and the vote text and
            // badge are cleared so a recycled cell keeps none of them.
            viewHolder.image.setVisibility(View.GONE);
            viewHolder.submitText.setVisibility(View.VISIBLE);
            viewHolder.label.setText("");
            viewHolder.boosting.setVisibility(View.GONE);
            // In read-only mode an empty slot gets no click listener.
            if (!readOnly)
                viewHolder.container.setOnClickListener(new ChallengeDialogClickListener(this));
            else
                viewHolder.container.setOnClickListener(null);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dashboard_photo_grid, parent, false);
        return new ViewHolder(v);
    }


    @Override
    public int getItemViewType(int position) {
        // Every position uses the same layout and holder.
        return 0;
    }

    /**
     * The annotated fields are filled by ButterKnife.bind in the constructor. The constructor
     * throws if any id is missing from item_dashboard_photo_grid.
     */
    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.image)
        public ImageView image;

        @BindView(R.id.votes)
        public TextView label;

        @BindView(R.id.submit_photo_text)
        public LinearLayout submitText;

        @BindView(R.id.container)
        public RelativeLayout container;

        @BindView(R.id.boosting)
        public View boosting;

        @BindView(R.id.boosting_image)
        public ImageView boostingImage;


        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

    }
}
