/*
 * Fills a RecyclerView list of challenge photographer rankings, one row per Ranking, under the
 * presenter and activity handed to the base adapter. onCreateViewHolder inflates the row, and the
 * ViewHolder gets its views through ButterKnife. onBindViewHolder colours the row by level and
 * writes name, status, country, rank and votes. It shows a level badge only where the level
 * changes and fills four photo slots through bindPhotoSlot. Rows of removed members lose their
 * photos, follow button and avatar, only the current user's row gets the share panel, and binding
 * also requests nearby rows' photos ahead of scrolling.
 */
package com.welneria.app.adapters;

import kotlin.Pair;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welneria.app.AppManager;
import com.welneria.app.MainActivity;
import com.welneria.app.R;
import com.welneria.app.gsv2.ui.common.views.customviews.ProfileAvatarCustomView;
import com.welneria.app.gsv2.utilities.extensions.LevelTypeExtKt;
import com.welneria.app.managers.DataManager;
import com.welneria.app.types.MemberGroup;
import com.welneria.app.util.AppCompatUtils;
import com.welneria.app.util.GuruUtil;
import com.welneria.app.views.SharePanelLinearLayout;
import com.welneria.app.views.SquareRelativeLayout;
import com.welneria.app.types.LevelType;
import com.welneria.domain.features.challenges.models.Ranking;
import com.welneria.domain.features.challenges.models.RankingEntry;
import com.nostra13.universalimageloader.core.ImageLoader;

import app.challenges.top.listeners.TopPresenter;
import app.deeplink.MainScreenView;
import app.achievements.ui.AdultContentConfirmListener;
import app.achievements.ui.BasePresenterGuruAdapter;
import app.achievements.ui.BaseViewHolder;
import app.achievements.ui.NoopAction;
import app.achievements.ui.RankingFollowListener;
import app.achievements.ui.RankingProfileClickListener;
import app.achievements.ui.TopPhotographerClickListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class TopPhotographerAdapter extends BasePresenterGuruAdapter {

    /**
     * Backing list, one Ranking per row. It is final and created empty in the constructor, so rows
     * can only arrive by mutating this list.
     */
    public final List<Ranking> rankings;
    public MainScreenView activity;
    public final long challengeId;
    public final String currentUserId;
    /**
     * Number of photo slots a row is meant to show. bindPhotoSlot compares slot indexes against it
     * to decide how empty slots collapse.
     */
    public int visibleCount;
    /**
     * Not set by the constructor. It is read only to build the share URLs on the current user's
     * row.
     */
    public String challengeSlug;

    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.top_photographer_name)
        public TextView name;
        @BindView(R.id.top_photographer_status)
        public TextView status;
        @BindView(R.id.top_photographer_follow)
        public Button follow;
        @BindView(R.id.top_photographer_avatar)
        public ProfileAvatarCustomView avatar;
        @BindView(R.id.top_photographer_country)
        public TextView country;

        @BindView(R.id.top_photographer_vote_rank)
        public LinearLayout voteRank;
        @BindView(R.id.top_photographer_progress)
        public ProgressBar progressBar;
        @BindView(R.id.top_photographer_rank)
        public TextView rank;
        @BindView(R.id.top_photographer_votes)
        public TextView votes;
        @BindView(R.id.top_photographer_badge)
        public TextView badge;

        @BindView(R.id.top_photographer_photos1)
        public LinearLayout photos1;

        @BindView(R.id.top_photographer_photos2)
        public LinearLayout photos2;

        @BindView(R.id.share_buttons_container)
        public SharePanelLinearLayout mSharePanelLinearLayout;

        @BindView(R.id.share_button)
        public View mShareButton;

        public ViewHolder(View v) {
            super(v);

            ButterKnife.bind(this, v);
        }
    }

    /**
     * Holds the activity strongly in activity as well as weakly in the base class, and starts with
     * no rankings.
     */
    public TopPhotographerAdapter(TopPresenter topPresenter, MainActivity activity, long challengeId, int visibleCount, String currentUserId) {
        super(topPresenter, new WeakReference<>(activity));

        this.activity = activity;
        this.challengeId = challengeId;
        this.currentUserId = currentUserId;
        rankings = new ArrayList<>();
        this.visibleCount = visibleCount;
    }

    @Override
    public int getItemCount() {

        return rankings == null ? 0 : rankings.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView attaches the row itself. parent is still
        // passed so the layout's params resolve against it.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_top_photographer, parent, false);

        return new TopPhotographerAdapter.ViewHolder(v);
    }

    /**
     * Binds one photo cell: slot is the cell view and rankingEntry is its entry, or null when the
     * member has fewer photos than slots. rankingEntries is the full list for the click handler,
     * and index is the slot position 0 to 3 as passed by onBindViewHolder.
     */
    public final void bindPhotoSlot(View slot, RankingEntry rankingEntry, ArrayList<RankingEntry> rankingEntries, int index) {

        ImageView topPhotographerImage = (ImageView) slot.findViewById(R.id.top_photographer_image);
        LinearLayout adultContainer = (LinearLayout) slot.findViewById(R.id.adult_container);
        Button show = (Button) slot.findViewById(R.id.show);
        AppCompatCheckBox checkbox = (AppCompatCheckBox) slot.findViewById(R.id.checkbox);
        SquareRelativeLayout squareRelativeLayout = (SquareRelativeLayout) slot.findViewById(R.id.srlContainer);

        // Empty slot: the image and overlays are hidden and the click listener is cleared, so a
        // recycled cell cannot open a previous entry.
        if (rankingEntry == null) {
            topPhotographerImage.setVisibility(View.INVISIBLE);
            slot.findViewById(R.id.top_photographer_info).setVisibility(View.GONE);
            slot.findViewById(R.id.gradient).setVisibility(View.GONE);
            slot.setOnClickListener(null);
            // Slots past visibleCount are hidden. With more than two visible they stay INVISIBLE
            // and keep their layout space; otherwise GONE frees it. For example, visibleCount 3
            // and index 3 gives 4 > 3 and INVISIBLE, while visibleCount 2 and index 2 gives 3 > 2
            // and GONE.
            if (index + 1 > visibleCount) {
                if (visibleCount > 2) {
                    squareRelativeLayout.setVisibility(View.INVISIBLE);
                } else {
                    squareRelativeLayout.setVisibility(View.GONE);
                }
            }
        } else {
            slot.findViewById(R.id.top_photographer_info).setVisibility(View.VISIBLE);
            slot.findViewById(R.id.gradient).setVisibility(View.VISIBLE);
            TextView photographerInfo = (TextView) slot.findViewById(R.id.top_photographer_votes_grid);
            ImageView topPhotographerPick = (ImageView) slot.findViewById(R.id.top_photographer_pick);

            topPhotographerImage.setVisibility(View.VISIBLE);
            topPhotographerPick.setVisibility(View.VISIBLE);

            // The slot caption is the entry's vote count.
            photographerInfo.setText(String.valueOf(rankingEntry.getVotes()));

            // Decides the pick marker's final visibility: it is shown only for picked entries.
            if (rankingEntry.isPick()) {
                topPhotographerPick.setVisibility(View.VISIBLE);
            } else {
                topPhotographerPick.setVisibility(View.INVISIBLE);
            }

            // Same 400-size URL form as the neighbour preload in onBindViewHolder, with a 400x400
            // target and no-op callbacks.
            String imageUrl = GuruUtil.getImageUrl(rankingEntry.getMemberId(), rankingEntry.getImageId(), 400, true);

            loadImageWithCallbacks(imageUrl, topPhotographerImage, NoopAction.INSTANCE, new Pair<>(400, 400), NoopAction.INSTANCE);

            // The listener gets the member's whole entry list plus this slot's index, so it knows
            // which of the photos was tapped.
            slot.setOnClickListener(new TopPhotographerClickListener(this, slot, rankingEntries, index));
            show.setOnClickListener(new AdultContentConfirmListener(this, checkbox, adultContainer));

            // The adult overlay covers the image only when the entry is adult content and the
            // session user is not marked adult.
            adultContainer.setVisibility(rankingEntry.isAdult() && !AppManager.instance.userSession.isAdult() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Returns the ranking at position, or null when position is at or past the end of the list.
     */
    public Ranking getRanking(int position) {
        if (rankings != null && rankings.size() > position) {
            return rankings.get(position);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder1, int position) {

        Ranking ranking;

        ViewHolder holder = (ViewHolder) ((BaseViewHolder) holder1);
        ranking = rankings.get(position);

        // Everything below needs the member, so a ranking without one binds nothing.
        if (ranking.getMember() != null) {
            boolean removedMember;

            // Members in any of these four groups are treated as removed: no photos, follow button
            // or avatar.
            if (ranking.getMember().getGroupId() == MemberGroup.SUSPENDED.getId() || ranking.getMember().getGroupId() == MemberGroup.DEACTIVATED.getId() || ranking.getMember().getGroupId() == MemberGroup.DELETED_BY_USER.getId() || ranking.getMember().getGroupId() == MemberGroup.DELETED_BY_ADMIN.getId()) {
                removedMember = true;
            } else {
                removedMember = false;
            }

            // True for the viewer's own row, which hides the follow button.
            boolean isCurrentMember = ranking.getMember().getId().equals(currentUserId);
            // The level is used as an index into LevelType.values(), so it must be a valid
            // ordinal. It picks the colour for the triangle, the progress bar and the badge.
            int levelIndex = ranking.getTotal().getLevel();

            int color = AppCompatUtils.getColor(LevelTypeExtKt.getColor(LevelType.values()[levelIndex]));

            // mutate() gives this holder its own drawable state, so recolouring the triangle layer
            // doesn't spill into other rows sharing the same background.
            GradientDrawable levelBorder = (GradientDrawable) ((LayerDrawable) holder.voteRank.getBackground().mutate()).findDrawableByLayerId(R.id.triangle);
            levelBorder.setColor(color);

            // The progress layer is tinted with SRC_IN, which keeps the layer's shape and replaces
            // its colours with the level colour.
            LayerDrawable layerD = (LayerDrawable) AppCompatUtils.getDrawable(R.drawable.progress_photographer);
            layerD.findDrawableByLayerId(android.R.id.progress).setColorFilter(color, PorterDuff.Mode.SRC_IN);
            holder.progressBar.setProgressDrawable(layerD);

            // A null total or percent falls back to an empty bar, and intValue drops any fraction.
            if (ranking.getTotal() != null && ranking.getTotal().getPercent() != null) {
                holder.progressBar.setProgress(ranking.getTotal().getPercent().intValue());
            } else {
                holder.progressBar.setProgress(0);
            }

            // The display name falls back to the user name when the name is null or empty.
            holder.name.setText(ranking.getMember().getName() != null && !ranking.getMember().getName().isEmpty() ? ranking.getMember().getName() : ranking.getMember().getUserName());

            // Both branches set the drawable and padding because holders are recycled; without the
            // else, a moderator icon would stay on later rows.
            if (ranking.getMember().isModerator()) {
                holder.name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_profile_moderator, 0);
                holder.name.setCompoundDrawablePadding(16);
            } else {
                holder.name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                holder.name.setCompoundDrawablePadding(0);
            }

            holder.status.setText(ranking.getMember().getMemberStatusName());
            holder.country.setText(ranking.getMember().getCountry());

            // The bold and 1.5x spans cover as many characters, counted from the start, as the
            // level rank has digits. So they mark the number only if the formatted string begins
            // with it; rank 12 styles characters 0 to 2.
            SpannableString contentRank = new SpannableString(getGuruActivity().getString(R.string.rank_count_uppercase, ranking.getTotal().getLevelRank()));
            contentRank.setSpan(new StyleSpan(Typeface.BOLD), 0, String.valueOf(ranking.getTotal().getLevelRank()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            contentRank.setSpan(new RelativeSizeSpan(1.5f), 0, String.valueOf(ranking.getTotal().getLevelRank()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Same styling for the vote total: 1500 votes styles the first four characters.
            SpannableString contentVotes = new SpannableString(getGuruActivity().getString(R.string.votes_count_uppercase, ranking.getTotal().getVotes()));
            contentVotes.setSpan(new StyleSpan(Typeface.BOLD), 0, String.valueOf(ranking.getTotal().getVotes()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentVotes.setSpan(new RelativeSizeSpan(1.5f), 0, String.valueOf(ranking.getTotal().getVotes()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.rank.setText(contentRank);
            holder.votes.setText(contentVotes);

            // The badge appears only on the first row of each level group: position 0, or a row
            // whose level differs from the row above. Levels 5, 5, 4 give badges on rows 0 and 2.
            if (position == 0 || rankings.get(position - 1).getTotal().getLevel() != levelIndex) {
                // Mutated as well, so each badge's background colour stays its own.
                LayerDrawable badgeDrawable = (LayerDrawable) holder.badge.getBackground().mutate();
                holder.badge.setText(LevelTypeExtKt.getName(LevelType.values()[levelIndex]));
                holder.badge.setVisibility(View.VISIBLE);

                GradientDrawable badgeBackground = (GradientDrawable) badgeDrawable.findDrawableByLayerId(R.id.image_background);
                badgeBackground.setColor(AppCompatUtils.getColor(LevelTypeExtKt.getColor(LevelType.values()[levelIndex])));
                holder.badge.setBackground(badgeDrawable);
            } else {
                holder.badge.setVisibility(View.GONE);
            }

            // Visibility is set on every bind for both removed and active members, so recycled
            // holders are reset.
            holder.photos1.setVisibility(removedMember ? View.GONE : View.VISIBLE);
            holder.photos2.setVisibility(removedMember ? View.GONE : View.VISIBLE);
            holder.follow.setVisibility(removedMember || isCurrentMember ? View.GONE : View.VISIBLE);

            if (!removedMember) {
                holder.avatar.setVisibility(View.VISIBLE);
                holder.avatar.setAvatarData(ranking.getMember().getId(), ranking.getMember().getAvatar(), ranking.getMember().getMemberLeagueId(), 0.0F);

                // A followed member gets a wider outlined Unfollow button (size_70); otherwise a
                // narrower filled Follow button (size_50) is shown. The width is written through
                // the button's existing layout params.
                if (ranking.getMember().isFollowing()) {
                    ViewGroup.LayoutParams lp = holder.follow.getLayoutParams();
                    lp.width = getGuruActivity().getResources().getDimensionPixelSize(R.dimen.size_70);
                    holder.follow.setLayoutParams(lp);
                    holder.follow.setText(R.string.unfollow);
                    holder.follow.setTextColor(AppCompatUtils.getColor(R.color.blue));
                    holder.follow.setBackgroundResource(R.drawable.square_blue);
                } else {
                    ViewGroup.LayoutParams lp = holder.follow.getLayoutParams();
                    lp.width = getGuruActivity().getResources().getDimensionPixelSize(R.dimen.size_50);
                    holder.follow.setLayoutParams(lp);
                    holder.follow.setText(R.string.follow);
                    holder.follow.setTextColor(AppCompatUtils.getColor(android.R.color.white));
                    holder.follow.setBackgroundResource(R.drawable.square_filled_blue);
                }

                // New listeners are created per bind and capture this ranking, so a recycled
                // holder acts on the row it now shows.
                holder.follow.setOnClickListener(new RankingFollowListener(this, holder, ranking));

                holder.avatar.setOnClickListener(new RankingProfileClickListener(this, ranking));

                // Four slots: 0 and 1 are children of photos1, and 2 and 3 are children 0 and 1 of
                // photos2. A member with three entries leaves slot 3 null, which bindPhotoSlot
                // shows as empty.
                for (int slot = 0; slot < 4; slot++) {
                    if (slot < 2) {
                        View child = holder.photos1.getChildAt(slot);
                        RankingEntry rankingEntry = ranking.getEntries().size() > slot ? ranking.getEntries().get(slot) : null;
                        bindPhotoSlot(child, rankingEntry, ranking.getEntries(), slot);
                    } else {
                        View child = holder.photos2.getChildAt(slot - 2);
                        RankingEntry rankingEntry = ranking.getEntries().size() > slot ? ranking.getEntries().get(slot) : null;
                        bindPhotoSlot(child, rankingEntry, ranking.getEntries(), slot);
                    }
                }

                // Preload the images of the neighbouring rankings
                int startIndex = position > 1 ? position - 1 : 0;
                // The window is [startIndex, endInex) for subList. With 10 rows, position 5 gives
                // rows 4 to 6, position 1 gives rows 0 to 2, and position 9 gives only row 8. A
                // list of one row gives an empty window.
                int endInex = position < rankings.size() - 2 ? position + 2 : position;

                // Each request uses the same 400-size URL as bindPhotoSlot and passes no listener,
                // so nothing is displayed; it only starts the fetch ahead of scrolling.
                for (Ranking r : rankings.subList(startIndex, endInex)) {
                    for (RankingEntry rankingEntry : r.getEntries()) {
                        String imageUrl = GuruUtil.getImageUrl(rankingEntry.getMemberId(), rankingEntry.getImageId(), 400, true);
                        ImageLoader.getInstance().loadImage(imageUrl, null);
                    }
                }
            } else {
                // Pending loads for the four slot images are cancelled, so a recycled holder
                // doesn't later receive a previous member's photos.
                ImageLoader.getInstance().cancelDisplayTask((ImageView) holder.photos1.getChildAt(0).findViewById(R.id.top_photographer_image));
                ImageLoader.getInstance().cancelDisplayTask((ImageView) holder.photos1.getChildAt(1).findViewById(R.id.top_photographer_image));
                ImageLoader.getInstance().cancelDisplayTask((ImageView) holder.photos2.getChildAt(0).findViewById(R.id.top_photographer_image));
                ImageLoader.getInstance().cancelDisplayTask((ImageView) holder.photos2.getChildAt(1).findViewById(R.id.top_photographer_image));
                holder.name.setText(R.string.removed_user_name);
                holder.avatar.setVisibility(View.INVISIBLE);
                holder.avatar.setOnClickListener(null);
            }

            // Compared with the session user id, not currentUserId. Only this row gets the share
            // button.
            boolean myRanking = AppManager.instance.userSession.getUserId().equals(ranking.getMember().getId());

            holder.mShareButton.setVisibility(myRanking ? View.VISIBLE : View.GONE);
            // The share panel starts hidden on every bind.
            holder.mSharePanelLinearLayout.setVisibility(View.GONE);

            if (myRanking) {
                // Four challenge URLs, each built from challengeSlug with a different tracking
                // code, feed the panel's share targets.
                holder.mSharePanelLinearLayout.setShareUrls(
                        "challenge_top_photographer",
                        R.string.send_share_rank_text,
                        GuruUtil.generateChallengeUrl(challengeSlug, DataManager.getInstance().getTrackingCode("1512")),
                        GuruUtil.generateChallengeUrl(challengeSlug, DataManager.getInstance().getTrackingCode("1513")),
                        GuruUtil.generateChallengeUrl(challengeSlug, DataManager.getInstance().getTrackingCode("1511")),
                        GuruUtil.generateChallengeUrl(challengeSlug, DataManager.getInstance().getTrackingCode("1514")));
                // The share button is passed as both trigger views.
                holder.mSharePanelLinearLayout.setTriggerViews(holder.mShareButton, holder.mShareButton);
            }
        }
    }

}
