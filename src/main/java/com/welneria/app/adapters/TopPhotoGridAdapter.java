/*
 * Feeds a RecyclerView with a challenge's ranked photos in three row kinds: an optional header
 * with the user's own rank and submitted photos, single photo rows, and one double row holding two
 * entries side by side. Whether challenge has a ranking decides if the header exists, and
 * getItemCount, getItemViewType and onBindViewHolder must all agree on the same position-to-entry
 * mapping, so a change in one needs the same change in the others. updateEntries keeps the backing
 * list deduplicated and sorted, and bindPhotoItem draws one entry into one cell.
 */
package com.welneria.app.adapters;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import kotlin.Pair;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welneria.app.AppManager;
import com.welneria.app.MainActivity;
import com.welneria.app.R;
import com.welneria.app.gsv2.ui.onboarding.OnBoardingViewProvider;
import com.welneria.app.gsv2.utilities.extensions.ImageViewExtKt;
import com.welneria.app.managers.DataManager;
import com.welneria.app.types.MemberGroup;
import com.welneria.app.util.AppCompatUtils;
import view.util.UiUtils2;
import com.welneria.domain.features.challenges.models.OpenChallenge;
import com.welneria.domain.features.challenges.models.Ranking;
import com.welneria.domain.features.challenges.models.RankingEntry;

import app.achievements.ui.BasePresenterGuruAdapter;
import app.achievements.ui.BaseViewHolder;
import app.achievements.ui.ChallengeSubmitClickListener;
import app.achievements.ui.ChallengeSwapClickListener;
import app.achievements.ui.ClearPhotoAction;
import app.achievements.ui.AdultConfirmClickListener;
import app.achievements.ui.EmptyActionOne;
import app.achievements.ui.EmptyActionTwo;
import app.achievements.ui.EmptyCallback;
import app.achievements.ui.HideProgressAction2;
import app.achievements.ui.NoopAction;
import app.achievements.ui.PhotoGridClickListener;
import app.achievements.ui.PhotoGridOpenListener;
import app.achievements.ui.PhotoGridRangeClickListener;
import app.challenges.top.listeners.TopPresenter;
import app.onboarding.model.OnBoardingStep;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class TopPhotoGridAdapter extends BasePresenterGuruAdapter {

    /**
     * Sorted, duplicate-free list behind the photo rows; filled only through updateEntries and
     * indexed through the mapping in onBindViewHolder rather than by position.
     */
    public final ArrayList<RankingEntry> entries;
    /**
     * Whether this has a ranking decides if row 0 is the header; it also picks the speed layouts
     * and supplies the user's own entries shown in the header.
     */
    public OpenChallenge challenge;
    public boolean allowReorder;

    public TopPhotoGridAdapter(TopPresenter topPresenter, MainActivity context, OpenChallenge challenge, boolean allowReorder) {
        super(topPresenter, new WeakReference<>(context));
        this.entries = new ArrayList<>();
        this.challenge = challenge;
        this.allowReorder = allowReorder;
    }

    @Override
    public void updateEntries(@NotNull Collection<? extends RankingEntry> collection) {
        // Merging old and new through a HashSet drops entries equal under RankingEntry's equals
        // and hashCode, so an entry delivered twice shows once; existing entries are never removed
        // here.
        Set<RankingEntry> set = new HashSet<>();
        set.addAll(entries);
        // A null collection just re-sorts and refreshes what is already held.
        if (collection != null) {
            set.addAll(collection);
        }
        entries.clear();
        entries.addAll(set);
        // RankingEntry's natural order becomes display order: index 0 is the large first photo,
        // indexes 1 and 2 fill the double row.
        Collections.sort(entries);
        // A full refresh is used because the merge can shift every index.
        notifyDataSetChanged();
    }

    /**
     * Adds one row for the header when there is a ranking. Without one, 5 entries give 4 rows,
     * while 0 or 1 entries give 0 or 1.
     */
    @Override
    public int getItemCount() {
        if (entries == null) {
            return 0;
        } else {
            // Two entries share the double row
            int header = challenge != null && challenge.getRanking() != null ? 1 : 0;
            if (entries.size() > 1) {
                // Entries 1 and 2 share one row, hence the minus one; with a header, 5 entries
                // give 4 + 1 = 5 rows.
                return entries.size() - 1 + header;
            } else {
                return entries.size() + header;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With a header: row 0 is type 0 (my rank), row 2 is type 1 (the double row), every other
        // row is type 2 (single photo).
        if (challenge != null && challenge.getRanking() != null) {
            if (position == 0) {
                return 0;
            } else if (position == 2) {
                return 1;
            } else {
                return 2;
            }
        } else {
            // Without a header the double row moves up to position 1; the count check keeps a
            // one-row list from asking for it.
            return (position == 1 && getItemCount() > 1) ? 1 : 2;
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder;
        if (viewType == 0) {
            // The header layout depends on the challenge type, and onBindViewHolder reads
            // different child views for each, so both layouts must keep the ids it looks up.
            viewHolder = new MyRankViewHolder(LayoutInflater.from(getGuruActivity()).inflate(challenge != null && challenge.isSpeedChallengeType() ? R.layout.item_my_rank_speed : R.layout.item_my_rank, parent, false));
        } else if (viewType == 1) {
            viewHolder = new DoubleItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.double_item_top_photo_grid, parent, false));
        } else {
            viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_photo_grid, parent, false));
        }
        return viewHolder;
    }

    /**
     * Draws entries.get(index) into a single cell: rank and vote labels, the photo or a removed
     * marker, click handlers, and the adult-content cover. Holders are recycled, so each view
     * touched here is set in every branch rather than left at its last state.
     */
    public final void bindPhotoItem(ViewHolder viewHolder, int index) {
        RankingEntry rankingEntry = entries.get(index);
        viewHolder.number.setText("#" + rankingEntry.getRank() + "   ");
        String votes = viewHolder.itemView.getContext().getString(R.string.top_photo_votes_format, rankingEntry.getVotes());
        viewHolder.mask.setBackgroundResource(R.drawable.view_photo_mask);
        viewHolder.votes.setVisibility(View.VISIBLE);
        viewHolder.votes.setText(votes);
        // A photo counts as removed when its member is in any of the four suspended or deleted
        // groups; an entry with no member is treated as present.
        boolean imageDeleted = rankingEntry.getMember() != null && (
                rankingEntry.getMember().getGroupId() == MemberGroup.SUSPENDED.getId() ||
                        rankingEntry.getMember().getGroupId() == MemberGroup.DEACTIVATED.getId() ||
                        rankingEntry.getMember().getGroupId() == MemberGroup.DELETED_BY_USER.getId() ||
                        rankingEntry.getMember().getGroupId() == MemberGroup.DELETED_BY_ADMIN.getId());

        viewHolder.removedImageIndication.setVisibility(imageDeleted ? View.VISIBLE : View.INVISIBLE);
        if (imageDeleted) {
            // Clearing the listeners and the Glide request keeps a recycled cell from showing or
            // opening a photo from the entry it held before.
            viewHolder.image.setOnClickListener(null);
            viewHolder.show.setOnClickListener(null);
            Glide.with(viewHolder.image).clear(viewHolder.image);
            viewHolder.progress.setVisibility(View.GONE);
        } else {
            // The top entry, index 0, is requested at 400 pixels and every other at 200, the same
            // size handed to loadImageWithCallbacks as the Pair.
            int size_image = index == 0 ? 400 : 200;
            String url = UiUtils2.buildPhotoUrl(rankingEntry.getMemberId(), rankingEntry.getImageId(), size_image, true);
            ClearPhotoAction clearAction = new ClearPhotoAction(viewHolder);
            HideProgressAction2 callback2 = new HideProgressAction2(viewHolder);
            loadImageWithCallbacks(url, viewHolder.image, clearAction, new Pair<>(size_image, size_image), callback2);
            viewHolder.image.setOnClickListener(
                    new PhotoGridRangeClickListener(this, index)
            );
            viewHolder.show.setOnClickListener(
                    new AdultConfirmClickListener(this, viewHolder)
            );
        }

        boolean isMyOwnImage = AppManager.instance.userSession.getMemberId().equalsIgnoreCase(rankingEntry.getMemberId());
        // The cover shows only when the entry is adult, the viewer is not adult, and the photo is
        // neither the viewer's own nor removed; any one of these hides it.
        viewHolder.adultContainer.setVisibility(isMyOwnImage || imageDeleted || !rankingEntry.isAdult() || AppManager.instance.userSession.isAdult() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        // Positions beyond the current count are ignored.
        if (position < getItemCount()) {
            if (viewHolder.getItemViewType() == 0) {
                final MyRankViewHolder myRank = (MyRankViewHolder) viewHolder;
                myRank.mRootRank.setVisibility(View.VISIBLE);
                // The avatar comes from the signed-in session, not from any entry.
                ImageViewExtKt.loadImage(myRank.imageViewAvatar, AppManager.instance.userSession.getAvatar(), null, false, true);
                // This local shadows the entries field: the header shows the user's own
                // submissions from challenge's ranking, not the adapter list.
                ArrayList<RankingEntry> entries = null;
                // Regular challenges fill every slot of the header grid; the speed branch below
                // uses only slots 0 and 2.
                if (!challenge.isSpeedChallengeType()) {
                    if (challenge.getRanking() != null) {
                        entries = challenge.getRanking().getEntries();
                    }
                    for (int i = 0; i < myRank.photoGrid.getChildCount(); i++) {
                        View parent = myRank.photoGrid.getChildAt(i);
                        ImageView imageView = parent.findViewById(R.id.image);
                        TextView number = parent.findViewById(R.id.number);
                        TextView votes = parent.findViewById(R.id.votes);
                        LinearLayout bt = parent.findViewById(R.id.submit_photo_text);
                        RelativeLayout container = parent.findViewById(R.id.container);
                        CardView root = parent.findViewById(R.id.root);
                        // Put entries of a pending upload in front of the ranking
                        OpenChallenge pendingChallenge = DataManager.getInstance().getPendingUploadChallenge(challenge.getId());
                        if (pendingChallenge != null) {
                            Ranking ranking = pendingChallenge.getRanking();
                            if (ranking != null) {
                                ArrayList<RankingEntry> pendingEntries = ranking.getEntries();
                                for (int j = 0; j < pendingEntries.size(); j++) {
                                    // The contains check stops the same pending entry from being
                                    // inserted again on each pass of the outer loop or on a
                                    // rebind; when entries is null nothing is inserted and every
                                    // slot shows the submit prompt.
                                    if (entries != null && !entries.contains(pendingEntries.get(j))) {
                                        entries.add(0, pendingEntries.get(j));
                                    }
                                }
                            }
                        }

                        imageView.setVisibility(View.VISIBLE);
                        // Slots past the user's entries become submit prompts, and a slot numbered
                        // above getMaxPhotoSubmits is made invisible while keeping its space.
                        // Example: three slots, one entry and a limit of 2 give a photo in slot 0,
                        // a prompt in slot 1, and an invisible slot 2 since 3 > 2.
                        if (entries == null || i >= entries.size()) {
                            imageView.setVisibility(View.GONE);
                            bt.setVisibility(View.VISIBLE);
                            number.setText("");
                            container.setOnClickListener(new ChallengeSubmitClickListener(this));
                            if (challenge.getMaxPhotoSubmits() < (i + 1)) {
                                root.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            RankingEntry entry = entries.get(i);
                            number.setText("#" + entry.getRank());
                            votes.setVisibility(View.VISIBLE);
                            votes.setText(String.valueOf(entry.getVotes()));
                            // An entry without a server id is treated as pending and passed to the
                            // click listener as such.
                            boolean pending = entry.getId() == null;
                            String url = entry.getImageUrl(AppManager.instance.userSession.getMemberId(), true);
                            loadImageWithCallbacks(url, imageView, NoopAction.INSTANCE, new Pair<>(200, 200), EmptyActionTwo.INSTANCE);
                            imageView.setColorFilter(AppCompatUtils.getColor(R.color.translucent), PorterDuff.Mode.DARKEN);
                            bt.setVisibility(View.GONE);
                            container.setOnClickListener(new PhotoGridOpenListener(this, pending, entries, i));
                        }
                    }
                } else {
                    if (challenge.getRanking() != null) {
                        entries = challenge.getRanking().getEntries();
                    }
                    // With no ranking entries the speed header grid is left exactly as it was last
                    // bound.
                    if (entries != null) {
                        for (int i = 0; i < myRank.photoGrid.getChildCount(); i++) {
                            View parent = myRank.photoGrid.getChildAt(i);
                            // Child 1 and the child with id imageSwapIcon hold no photo cell and
                            // are skipped.
                            if (i != 1 && parent.getId() != R.id.imageSwapIcon) {
                                ImageView imageView = parent.findViewById(R.id.image);
                                TextView rankNumber = parent.findViewById(R.id.rank);
                                TextView votes = parent.findViewById(R.id.votes);
                                TextView bt = parent.findViewById(R.id.submit_photo_text);
                                RelativeLayout container = parent.findViewById(R.id.container);

                                OpenChallenge pendingChallenge = DataManager.getInstance().getPendingUploadChallenge(challenge.getId());
                                if (pendingChallenge != null
                                        && pendingChallenge.getRanking() != null
                                        && pendingChallenge.getRanking().getEntries() != null) {
                                    ArrayList<RankingEntry> pendingEntries = pendingChallenge.getRanking().getEntries();
                                    for (int j = 0; j < pendingEntries.size(); j++) {
                                        if (!entries.contains(pendingEntries.get(j))) {
                                            entries.add(0, pendingEntries.get(j));
                                        }
                                    }
                                }

                                // Slot 0 shows the first entry, slot 2 becomes the swap action,
                                // and any other slot is blanked.
                                if (i == 0 && entries.size() > 0) {
                                    imageView.setVisibility(View.VISIBLE);
                                    RankingEntry entry = entries.get(i);
                                    rankNumber.setText("#" + entry.getRank());
                                    votes.setVisibility(View.VISIBLE);
                                    votes.setText(String.valueOf(entry.getVotes()));
                                    boolean pending = entry.getId() == null;
                                    String url = entry.getImageUrl(AppManager.instance.userSession.getMemberId(), true);
                                    loadImageWithCallbacks(url, imageView, EmptyCallback.instance, new Pair<>(200, 200), EmptyActionOne.INSTANCE);
                                    imageView.setColorFilter(AppCompatUtils.getColor(R.color.translucent), PorterDuff.Mode.DARKEN);
                                    container.setOnClickListener(new PhotoGridClickListener(this, pending, entries, i));
                                    // A rank of 0 or below hides the label.
                                    rankNumber.setVisibility(entry.getRank() > 0 ? View.VISIBLE : View.GONE);
                                    bt.setVisibility(View.GONE);
                                } else if (i == 2) {
                                    container.setOnClickListener(new ChallengeSwapClickListener(this));
                                    imageView.setVisibility(View.GONE);
                                    rankNumber.setVisibility(View.GONE);
                                    rankNumber.setText("");
                                } else {
                                    imageView.setVisibility(View.GONE);
                                    rankNumber.setVisibility(View.GONE);
                                    rankNumber.setText("");
                                }
                            }
                        }
                    }
                }
            } else if (viewHolder.getItemViewType() == 1) {
                DoubleItemViewHolder doubleViewHolder = (DoubleItemViewHolder) viewHolder;
                // With a header the double row sits at position 2, without one at position 1; both
                // formulas pick entries 1 and 2, e.g. with a header first is 2 - 1 = 1 and second
                // is 2 + 1 - 1 = 2.
                bindPhotoItem(doubleViewHolder.firstItem, challenge != null && challenge.getRanking() != null ? (position - 1) : position);
                int rightIndex = challenge != null && challenge.getRanking() != null ? position + 1 : (position + 2);
                bindPhotoItem(doubleViewHolder.secondItem, rightIndex - 1);
            } else {
                int index;
                if (challenge != null && challenge.getRanking() != null) {
                    // With a header, position 1 binds entry 0 and positions from 3 up bind the
                    // entry of the same number, since the header row and the double row's extra
                    // entry cancel out.
                    index = position > 2 ? (position == 2 ? (position - 1) : position) : 0;
                } else {
                    // Without a header, position 0 binds entry 0 and later positions skip one
                    // index for the double row, so position 2 binds entry 3.
                    index = position + (position < 2 ? 0 : 1);
                }
                bindPhotoItem((ViewHolder) holder, index);
            }
        }
    }

    /**
     * Row holding two single cells, item1 and item2, each wrapped as its own ViewHolder so
     * bindPhotoItem can fill both the same way as a single row.
     */
    public static class DoubleItemViewHolder extends BaseViewHolder {
        public final ViewHolder secondItem;
        public final ViewHolder firstItem;

        public DoubleItemViewHolder(View itemView) {
            super(itemView);
            firstItem = new ViewHolder(itemView.findViewById(R.id.item1));
            secondItem = new ViewHolder(itemView.findViewById(R.id.item2));
        }
    }

    /**
     * One photo cell whose views ButterKnife binds in the constructor; it also tells the
     * onboarding flow which view to point at.
     */
    public static class ViewHolder extends BaseViewHolder implements OnBoardingViewProvider {

        @BindView(R.id.image)
        public ImageView image;
        @BindView(R.id.progress)
        public ProgressBar progress;
        @BindView(R.id.adult_container)
        public LinearLayout adultContainer;
        @BindView(R.id.mask)
        public View mask;
        @BindView(R.id.show)
        public Button show;
        @BindView(R.id.checkbox)
        public AppCompatCheckBox showCheckbox;
        @BindView(R.id.number)
        public TextView number;
        @BindView(R.id.votes)
        public TextView votes;
        @BindView(R.id.removed_image_indication)
        public View removedImageIndication;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public View provideHighlightView(OnBoardingStep step) {
            // No highlight view or scrollable parent is offered for any step.
            return null;
        }

        @Override
        public ViewGroup provideScrollableParent(OnBoardingStep step) {
            return null;
        }

        @NotNull
        @Override
        public View provideAnchorView(@NotNull OnBoardingStep step) {
            // The whole cell anchors the inside-challenge step and the rank label anchors the
            // reorder step; any other step throws, so callers must ask only for these two.
            if (step == OnBoardingStep.INSIDE_CHALLENGE) {
                return itemView;
            } else if (step == OnBoardingStep.ORDER_PHOTOS) {
                return number;
            }
            throw new IllegalStateException("View doesn't support " + step.toString());
        }
    }

    /**
     * Header row; ButterKnife binds its three fields, while the photo slots inside photoGrid are
     * looked up on each bind in onBindViewHolder.
     */
    public static class MyRankViewHolder extends BaseViewHolder {

        @BindView(R.id.photo_layout)
        public LinearLayout photoGrid;

        @BindView(R.id.avatar)
        public ImageView imageViewAvatar;

        @BindView(R.id.rootRank)
        public RelativeLayout mRootRank;
        public MyRankViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
