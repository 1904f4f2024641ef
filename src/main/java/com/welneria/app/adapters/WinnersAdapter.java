/*
 * An adapter for a challenge's winners list with three row types: the first winner (0), other
 * winners (1) and top photographers (2). getItemViewType picks the type from challengeType,
 * position and photographerCount. onCreateViewHolder inflates the winner layout for types 0 and 1
 * and the photographer layout for type 2. onBindViewHolder fills the type-specific parts first,
 * then the member name, status, country, avatar and follow button that every row shares. items
 * starts empty and photographerCount starts at 0, so both must be set before rows are shown.
 */
package com.welneria.app.adapters;

import androidx.core.view.ViewCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welneria.app.AppManager;
import com.welneria.app.MainActivity;
import com.welneria.app.R;
import com.welneria.app.gsv2.ui.common.views.customviews.ProfileAvatarCustomView;
import com.welneria.app.models.WinnerItem;
import com.welneria.app.util.AppCompatUtils;
import com.welneria.app.views.SquareRelativeLayout;
import com.welneria.data.features.challenges.models.RankingEntryResponse;
import com.welneria.domain.features.challenges.models.ChallengeType;

import app.achievements.ui.BaseGuruAdapter;
import app.achievements.ui.BaseViewHolder;
import app.achievements.ui.WinnerImageClickListener;
import app.achievements.ui.WinnerAllImagesClickListener;
import app.achievements.ui.WinnerSingleImageClickListener;
import app.achievements.ui.WinnerFollowClickListener;
import app.achievements.ui.WinnerProfileClickListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class WinnersAdapter extends BaseGuruAdapter {
    public final ArrayList<WinnerItem> items;
    public final MainActivity activity;
    public final long challengeId;
    public ChallengeType challengeType;
    /**
     * The number of leading winner rows, counting position 0. It is also the index of the first
     * photographer row.
     */
    public int photographerCount;
    /**
     * Read once when the adapter is built, and used to hide the follow button on the current
     * user's own row.
     */
    public String currentUserId;

    public WinnersAdapter(ChallengeType challengeType, MainActivity activity, long challengeId) {
        super(new WeakReference<>(activity));
        currentUserId = AppManager.instance.userSession.getMemberId();
        this.activity = activity;
        this.items = new ArrayList<>();
        this.challengeId = challengeId;
        this.challengeType = challengeType;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // 0: first winner, 1: other winners, 2: top photographers
    @Override
    public int getItemViewType(int position) {
        // Battle challenges show every row, including position 0, as a photographer row and ignore
        // photographerCount.
        if (challengeType == ChallengeType.Battle) {
            return 2;
        }
        // Position 0 is always the first winner outside Battle, even when photographerCount is 0.
        // Example: with photographerCount 3, positions 1 and 2 give type 1 and positions 3 and up
        // give type 2.
        if (position == 0) {
            return 0;
        }
        if (position < photographerCount) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        // Both concrete holders extend ViewHolder, so the shared fields can be used before
        // narrowing by view type.
        ViewHolder holder = (ViewHolder) viewHolder;

        final WinnerItem item = items.get(position);

        // Photographer cards get side margins only, so they stack flush. The last row in the list
        // also gets a bottom margin. Both branches set margins because recycled holders keep the
        // old values.
        if (holder.getItemViewType() == 2) {
            if (position == getItemCount() - 1) {
                ((RecyclerView.LayoutParams) holder.container.getLayoutParams()).setMargins(activity.getResources().getDimensionPixelSize(R.dimen.size_10), 0, activity.getResources().getDimensionPixelSize(R.dimen.size_10), activity.getResources().getDimensionPixelSize(R.dimen.size_10));
            } else {
                ((RecyclerView.LayoutParams) holder.container.getLayoutParams()).setMargins(activity.getResources().getDimensionPixelSize(R.dimen.size_10), 0, activity.getResources().getDimensionPixelSize(R.dimen.size_10), 0);
            }
            PhotographerViewHolder photographerViewHolder = (PhotographerViewHolder) holder;

            // The span offsets come from the number's digit count, not from the resource text. For
            // rank 12 the bold span covers characters 1 to 2 and the 1.5x size covers characters 0
            // to 2 of the formatted string.
            SpannableString rank = new SpannableString(activity.getString(R.string.rank_count_uppercase_divided, item.getTotal().getRank()));
            rank.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 1, String.valueOf(item.getTotal().getRank()).length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            rank.setSpan(new RelativeSizeSpan(1.5f), 0, String.valueOf(item.getTotal().getRank()).length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            photographerViewHolder.rank.setText(rank);

            // Photographer rows use the item's single getImage entry, while winner rows use the
            // first entry of getImages.
            loadImage2(item.getImage().getImageUrl(item.getImage().getMemberId(), false), photographerViewHolder.photo);

            // Only the first photographer row after the winners shows the honorable mentions
            // header. Example: photographerCount 3 puts it on position 3. Other rows hide the
            // votes view.
            if (position == photographerCount && challengeType != ChallengeType.Battle) {
                photographerViewHolder.votes.setVisibility(View.VISIBLE);
                photographerViewHolder.votes.setText(R.string.top_photographer_honorable_mentions);
            } else {
                photographerViewHolder.votes.setVisibility(View.GONE);
            }
            photographerViewHolder.photo.setOnClickListener(new WinnerSingleImageClickListener(this, item));
        } else {
            final WinnerViewHolder winnerViewHolder = (WinnerViewHolder) holder;

            // Only the first winner card gets a top margin. The other winner cards get a bottom
            // margin instead.
            if (position == 0) {
                ((RecyclerView.LayoutParams) holder.container.getLayoutParams()).setMargins(activity.getResources().getDimensionPixelSize(R.dimen.size_10), activity.getResources().getDimensionPixelSize(R.dimen.size_10), activity.getResources().getDimensionPixelSize(R.dimen.size_10), activity.getResources().getDimensionPixelSize(R.dimen.size_10));
                // When the item's total votes are 0, the first image's votes are shown instead.
                // Example: a total of 0 with a first image at 40 votes shows 40.
                int votes = item.getVotes();
                if (votes == 0 && item.getImages() != null && item.getImages().size() > 0) {
                    votes = item.getImages().get(0).getVotes();
                }
                winnerViewHolder.votes.setText(activity.getString(R.string.votes_count_uppercase, votes));
                winnerViewHolder.votes.setVisibility(View.VISIBLE);
            } else {
                ((RecyclerView.LayoutParams) holder.container.getLayoutParams()).setMargins(activity.getResources().getDimensionPixelSize(R.dimen.size_10), 0, activity.getResources().getDimensionPixelSize(R.dimen.size_10), activity.getResources().getDimensionPixelSize(R.dimen.size_10));
                winnerViewHolder.votes.setVisibility(View.GONE);
            }

            // The badge name from the award maps to an asset file under achievements.
            displayAssetImage("achievements/" + item.getAward().getBadge() + ".png", winnerViewHolder.badge);
            if (item.getImages() != null && !item.getImages().isEmpty()) {
                loadImage2(item.getImages().get(0).getImageUrl(item.getImages().get(0).getMemberId(), false), winnerViewHolder.photo);
            } else {
                // Clearing the drawable keeps a recycled holder from showing the previous winner's
                // photo.
                winnerViewHolder.photo.setImageDrawable(null);
            }
            winnerViewHolder.photo.setOnClickListener(new WinnerImageClickListener(this, item));

            // The photo strip appears only on the first-winner row. It is filled child by child in
            // image order.
            if (holder.getItemViewType() == 0 && item.getImages() != null) {
                winnerViewHolder.photos.setVisibility(View.VISIBLE);
                int i = 0;
                for (RankingEntryResponse item1 : item.getImages()) {
                    // The loop stops at the first missing child, so any images beyond the strip's
                    // child count are not shown.
                    SquareRelativeLayout layout = (SquareRelativeLayout) winnerViewHolder.photos.getChildAt(i);
                    if (layout == null) {
                        break;
                    }

                    ImageView image = layout.findViewById(R.id.image);
                    TextView votes = layout.findViewById(R.id.votes);

                    loadImage2(item1.getImageUrl(item1.getMemberId(), true), image);
                    votes.setText(String.valueOf(item1.getVotes()));

                    // The index passed here lets the listener know which of the item's images was
                    // tapped.
                    layout.setOnClickListener(new WinnerAllImagesClickListener(this, item, i));
                    i++;
                }
            } else {
                winnerViewHolder.photos.setVisibility(View.GONE);
            }
        }

        // Falls back to the user name when the display name is null or empty.
        holder.name.setText(item.getMember().getName() != null && !item.getMember().getName().isEmpty() ? item.getMember().getName() : item.getMember().getUserName());
        // Both branches set the drawable and padding so a recycled row never keeps another
        // member's moderator icon.
        if (item.getMember().isModerator()) {
            holder.name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_profile_moderator, 0);
            holder.name.setCompoundDrawablePadding(16);
        } else {
            holder.name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            holder.name.setCompoundDrawablePadding(0);
        }
        holder.status.setText(item.getMember().getMemberStatusName());
        holder.country.setText(item.getMember().getCountry());
        holder.avatar.setAvatarData(item.getMember().getId(), item.getMember().getAvatar(), item.getMember().getMemberLeagueId(), 0);

        // The button style follows the member's current following state: outlined Unfollow when
        // following, filled Follow otherwise.
        if (item.getMember().isFollowing()) {
            holder.follow.setText(R.string.unfollow);
            holder.follow.setTextColor(AppCompatUtils.getColor(R.color.blue));
            holder.follow.setBackgroundResource(R.drawable.square_blue);
        } else {
            holder.follow.setText(R.string.follow);
            holder.follow.setTextColor(AppCompatUtils.getColor(android.R.color.white));
            holder.follow.setBackgroundResource(R.drawable.square_filled_blue);
        }
        // getId must not be null. Users never get a follow button on their own row.
        if(item.getMember().getId().equals(currentUserId)){
            holder.follow.setVisibility(View.GONE);
        } else {
            holder.follow.setVisibility(View.VISIBLE);
        }

        // The listener receives both the holder and the item, so it can reach this row's views.
        holder.follow.setOnClickListener(new WinnerFollowClickListener(this, holder, item));
        holder.avatar.setOnClickListener(new WinnerProfileClickListener(this, item));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Types 0 and 1 share the winner layout and holder. Only type 2 uses the photographer
        // layout.
        if (viewType == 2) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_winner_top_photographer, parent, false);
            return new PhotographerViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_winner, parent, false);
            return new WinnerViewHolder(view);
        }

    }

    /**
     * Declared as an inner class because the constructor reads the adapter's activity for the
     * avatar elevation.
     */
    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.winner_name)
        public TextView name;

        @BindView(R.id.winner_status)
        public TextView status;

        @BindView(R.id.winner_follow)
        public Button follow;

        @BindView(R.id.winner_avatar)
        public ProfileAvatarCustomView avatar;

        @BindView(R.id.winner_country)
        public TextView country;

        @BindView(R.id.winner_votes)
        public TextView votes;

        @BindView(R.id.winner_photo)
        public ImageView photo;

        @BindView(R.id.winner_container)
        public CardView container;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The avatar elevation is set once per holder, not on every bind.
            ViewCompat.setElevation(avatar, (float) activity.getResources().getDimensionPixelSize(R.dimen.size_3));
        }
    }

    public class WinnerViewHolder extends ViewHolder {
        @BindView(R.id.winner_badge)
        public ImageView badge;

        @BindView(R.id.winner_photos)
        public LinearLayout photos;


        public WinnerViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind resolves the binding from the object's runtime class. Both this
            // call and the one in the base constructor therefore run the WinnerViewHolder binding,
            // which sets both the base and the winner fields.
            ButterKnife.bind(this, itemView);
        }
    }

    public class PhotographerViewHolder extends ViewHolder {
        @BindView(R.id.winner_rank)
        public TextView rank;


        public PhotographerViewHolder(View itemView) {
            super(itemView);
            // As with the winner holder, this call runs the binding for the runtime class, which
            // also sets rank together with the shared fields.
            ButterKnife.bind(this, itemView);
        }
    }
}
