/*
 * Drives the my-challenges list: row 0 is a header with counters and daily-reward state, and
 * position 1 may hold one teaser, where speed wins over exhibition. The listed challenges come
 * next, then an invite strip, then up to three open challenges, shown only while fewer than three
 * challenges are listed. getItemViewType, getItemCount, getInviteItemPosition and toChallengeIndex
 * share one offset (2 with a teaser, 1 without) and must change together. setChallenges clears
 * both lists, so setOpenChallenges has to follow it. onBindViewHolder fills each row, restarts
 * per-holder countdown timers and routes clicks to the presenter, the listener or the main view.
 */
package com.welneria.app.adapters;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RotateDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welneria.app.ImageActivity;
import com.welneria.app.R;
import com.welneria.app.VoteActivity;
import com.welneria.app.events.ChallengeImagesEvent;
import com.welneria.app.dialogs.ExhibitionChallengeDialog;
import com.welneria.app.dialogs.InviteDialog;
import com.welneria.app.dialogs.SubmitChallengeDialog;
import com.welneria.app.managers.AnalyticsManager;
import com.welneria.app.managers.DataManager;
import com.welneria.app.models.Challenge;
import com.welneria.app.models.OpenChallenge;
import com.welneria.app.models.Photo;
import com.welneria.app.models.Popup;
import com.welneria.app.models.Ranking;
import com.welneria.app.models.RankingEntry;
import com.welneria.app.models.RankingTotal;
import com.welneria.app.mvp.base.ActivityView;
import com.welneria.app.mvp.main.MainView;
import com.welneria.app.mvp.challenges.ChallengeFragment;
import com.welneria.app.mvp.challenges.myChallenges.MyChallengesListener;
import com.welneria.app.mvp.challenges.myChallenges.MyChallengesPresenter;
import com.welneria.app.mvp.challenges.myChallenges.ViewHolder;
import com.welneria.app.network.DailyRewardsResponse;
import com.welneria.app.types.BoostState;
import com.welneria.app.types.ChallengeType;
import com.welneria.app.types.LevelType;
import com.welneria.app.types.PopupType;
import com.welneria.app.types.Scope;
import com.welneria.app.util.AppCompatUtils;
import com.welneria.app.util.GuruUtil;
import com.welneria.app.util.Prefs;
import com.welneria.app.util.UiUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public class MyChallengesAdapter extends HeaderRecyclerAdapter {

    /**
     * Static, so one value is shared by all instances. A challenge whose id matches it hides its
     * exhibit button in onBindViewHolder even when its own isAppliedExhibition flag is false.
     */
    public static long appliedExhibitionId;
    /**
     * Receives daily-reward, exhibit, swap-entry and earn-points taps, and fills popup views
     * through bindPopup.
     */
    private final MyChallengesListener listener;
    private final DisplayImageOptions imageOptions;
    /**
     * Opens the store, tabs, the autofill flow and the daily-reward refresh on behalf of header
     * and row taps.
     */
    private final MainView mainView;
    /**
     * Handles the data-changing actions: swap, boost, add or pick photo, dismiss and submit
     * suggestions.
     */
    private final MyChallengesPresenter presenter;
    /**
     * Holds up to three joinable open challenges picked by setOpenChallenges. They are rendered
     * after the invite strip only while shouldShowOpenChallenges holds.
     */
    private final List<OpenChallenge> openChallenges = new ArrayList<>();
    /**
     * Monitor for shuffleSuggestedImage, which holds it in addition to the adapter's own monitor.
     */
    private final Object lock = new Object();
    /**
     * Height handed to each RecyclerHeaderViewHolder, which applies it to the placeholder view's
     * layout params.
     */
    private int headerHeight;
    /**
     * At most one teaser row is shown. When both teasers are set the speed teaser wins; see
     * hasExhibitionChallengeTeaser.
     */
    private OpenChallenge speedChallengeTeaser;
    private OpenChallenge exhibitionChallengeTeaser;
    /**
     * Rows between the header or teaser and the invite strip, in display order: the given
     * challenges first, then the suggested ones, as setChallenges appends them.
     */
    private List<OpenChallenge> challenges = new ArrayList<>();
    /**
     * Stays false until the first setChallenges call, so the invite row's empty view is not shown
     * before any data has arrived.
     */
    private boolean dataLoaded = false;

    public MyChallengesAdapter(
            ActivityView context,
            MainView mainView,
            MyChallengesPresenter myChallengesPresenter,
            MyChallengesListener listener,
            int headerHeight) {
        // Only a WeakReference to the activity view reaches the parent adapter, so this adapter
        // does not by itself keep the activity from being collected.
        super(headerHeight, 0, new WeakReference<ActivityView>(context));
        this.listener = listener;
        this.mainView = mainView;
        this.headerHeight = headerHeight;
        presenter = myChallengesPresenter;
        // One option set serves every image in the adapter. EXIF orientation is honoured, bitmaps
        // are cached in memory and on disk, and RGB_565 stores two bytes per pixel instead of
        // four, with no alpha.
        imageOptions = new DisplayImageOptions.Builder()
                .considerExifParams(true)
                .cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * Inflates one layout per view type from getItemViewType. Type 1 is the header and 0 or 7 a
     * regular or speed challenge. Types 9 and 10 are suggested ones, 8 and 3 the exhibition and
     * speed teasers, and 4 an open-challenge card. Type 2 and any unknown type fall through to the
     * invite strip. Types 0, 7, 9 and 10 share the ViewHolder class with different layouts.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.challenge_header_placeholder, parent, false);
            holder = new RecyclerHeaderViewHolder(view, headerHeight);
        } else if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_challenge, parent, false);
            holder = new ViewHolder(view);
        } else if (viewType == 9) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_suggested_challenge, parent, false);
            holder = new ViewHolder(view);
        } else if (viewType == 10) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_suggested_speed_challenge, parent, false);
            holder = new ViewHolder(view);
        } else if (viewType == 7) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_speed_challenge, parent, false);
            holder = new ViewHolder(view);
        } else if (viewType == 8) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.exhibition_challenge_teaser_layout, parent, false);
            holder = new MyChallengesAdapter.ExhibitionChallengeTeaserViewHolder(view);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.speed_challenge_teaser_layout, parent, false);
            holder = new MyChallengesAdapter.SpeedChallengeTeaserViewHolder(view);
        } else if (viewType == 4) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_challenge, parent, false);
            holder = new HeaderRecyclerAdapter.ChallengeViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.invite_strip, parent, false);
            holder = new MyChallengesAdapter.InviteViewHolder(view);
        }
        return holder;
    }

    /**
     * Gives the adapter position of the invite strip: the number of challenge rows plus the header
     * and, if present, the teaser. For example, 3 challenges with a speed teaser give 3 + 2 = 5.
     */
    private int getInviteItemPosition() {
        int size = challenges.size();
        return size + (hasSpeedChallengeTeaser() || hasExhibitionChallengeTeaser() ? 2 : 1);
    }

    /**
     * Branches on position with the same rules as getItemViewType, then casts holder to the class
     * onCreateViewHolder built for that type. If the two methods disagree, the cast fails here
     * with a ClassCastException.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MyChallengesAdapter.RecyclerHeaderViewHolder customViewHolder;
        final ViewHolder viewHolder;
        final MyChallengesAdapter.ExhibitionChallengeTeaserViewHolder customExhibitionChallengeViewHolder;
        final MyChallengesAdapter.InviteViewHolder inviteViewHolder;

        // Computed once up front; the invite branch and both challenge branches below compare
        // against it.
        int inviteItemPosition = getInviteItemPosition();
        // The header shows the status percent and the swap, autofill and key counts read from
        // Prefs on every bind.
        if (position == 0) {
            MyChallengesAdapter.RecyclerHeaderViewHolder myViewHolder = (MyChallengesAdapter.RecyclerHeaderViewHolder) holder;
            customViewHolder = myViewHolder;
            ((MyChallengesAdapter.RecyclerHeaderViewHolder) holder).progress.setProgress((int) Prefs.getInstance().getStatusPercentPoints());

            ((MyChallengesAdapter.RecyclerHeaderViewHolder) holder).swaps.setText(String.valueOf(Prefs.getInstance().getSwaps()));
            ((MyChallengesAdapter.RecyclerHeaderViewHolder) holder).autofills.setText(String.valueOf(Prefs.getInstance().getAutofills()));
            ((MyChallengesAdapter.RecyclerHeaderViewHolder) holder).keys.setText(String.valueOf(Prefs.getInstance().getKeys()));
            ((MyChallengesAdapter.RecyclerHeaderViewHolder) holder).statusTopBox.setText(Prefs.getInstance().getLevelName());

            // The store shortcuts for the autofill, swap and key containers open the store with
            // indexes 1, 0 and 2.
            customViewHolder.autofillsContainer.setOnClickListener(view -> mainView.openStore(1, true));

            customViewHolder.swapsContainer.setOnClickListener(view -> mainView.openStore(0, true));

            customViewHolder.keysContainer.setOnClickListener(view -> mainView.openStore(2, true));

            ((RecyclerHeaderViewHolder) holder).progressContainer.setOnClickListener(v -> mainView.openTab(2));

            ((MyChallengesAdapter.RecyclerHeaderViewHolder) holder).btnDailyReward.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onDailyRewardClicked();
                }
            });
            // Daily-reward widgets depend on DataManager state and are handled separately in
            // bindHeader.
            bindHeader(customViewHolder);
        } else if (hasExhibitionChallengeTeaser() && position == 1) {
            MyChallengesAdapter.ExhibitionChallengeTeaserViewHolder myViewHolder = (MyChallengesAdapter.ExhibitionChallengeTeaserViewHolder) holder;
            customExhibitionChallengeViewHolder = myViewHolder;
            customExhibitionChallengeViewHolder.titleTextView.setText(exhibitionChallengeTeaser.getTitle());
        } else if (hasSpeedChallengeTeaser() && position == 1) {
            MyChallengesAdapter.SpeedChallengeTeaserViewHolder myViewHolder = (MyChallengesAdapter.SpeedChallengeTeaserViewHolder) holder;
            final MyChallengesAdapter.SpeedChallengeTeaserViewHolder customSpeedChallengeHolder = myViewHolder;
            final OpenChallenge feedItem = speedChallengeTeaser;
            myViewHolder.titleTextView.setText(feedItem.getTitle());
            // The holder may be recycled with a timer still running. Cancelling it first keeps two
            // timers from writing into the same views.
            if (myViewHolder.countDownTimer != null) {
                myViewHolder.countDownTimer.cancel();
            }
            // Progress counts elapsed whole seconds against this maximum. For example, with a
            // total of 3600 and 600000 ms left, onTick sets 3600 - 600 = 3000.
            myViewHolder.progress.setMax((int) feedItem.getTotalTime());
            // Counts down from now to the close time, ticking each second. A close time already in
            // the past makes start() call onFinish at once.
            myViewHolder.countDownTimer = new CountDownTimer(feedItem.getCloseTime() - new Date().getTime(), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String seconds = formatTime(millisUntilFinished);
                    customSpeedChallengeHolder.timeLeftTextView.setText(seconds);
                    customSpeedChallengeHolder.progress.setProgress((int) (feedItem.getTotalTime() - millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    customSpeedChallengeHolder.timeLeftTextView.setText(R.string.ended);
                    customSpeedChallengeHolder.timerSecondLine.setVisibility(View.GONE);
                    customSpeedChallengeHolder.progress.setProgress(customSpeedChallengeHolder.progress.getMax());
                }
            }.start();
        } else if (position == inviteItemPosition) {
            MyChallengesAdapter.InviteViewHolder myViewHolder = (MyChallengesAdapter.InviteViewHolder) holder;
            inviteViewHolder = myViewHolder;
            // The open-challenges heading and the empty view live in the invite row. The empty
            // view appears only after data has loaded and while no challenge rows exist.
            inviteViewHolder.openChallengesTitle.setVisibility(shouldShowOpenChallenges() ? View.VISIBLE : View.GONE);
            inviteViewHolder.emptyView.setVisibility(dataLoaded && challenges.size() == 0 ? View.VISIBLE : View.GONE);
        } else if (position > inviteItemPosition) {
            final HeaderRecyclerAdapter.ChallengeViewHolder customChallengeViewHolder = (HeaderRecyclerAdapter.ChallengeViewHolder) holder;
            OpenChallenge openChallenge = openChallenges.get(position - inviteItemPosition - 1);
            customChallengeViewHolder.bind(openChallenge);
        } else if (position < inviteItemPosition) {
            // Any remaining position lies between the header or teaser and the invite strip, so it
            // is a challenge row.
            ViewHolder myViewHolder = (ViewHolder) holder;
            viewHolder = myViewHolder;
            // toChallengeIndex removes the header and teaser offset from the position.
            final OpenChallenge feedItem = challenges.get(toChallengeIndex(position));
            final boolean isSpeedChallenge = feedItem.isSpeedChallengeType();
            // A pending upload disables swap, exhibit and the empty photo slots of this row
            // further down.
            final boolean isPendingUpload = DataManager.getInstance().isPendingUploadChallenge(feedItem);
            // Applies the same recycling guard as the teaser: the previous row's countdown stops
            // before this one starts.
            if (viewHolder.timer != null) {
                viewHolder.timer.cancel();
            }

            // A previous onFinish may have hidden this line, so it is shown again for the new row.
            if (viewHolder.timerSecondLine != null) {
                viewHolder.timerSecondLine.setVisibility(View.VISIBLE);
            }
            viewHolder.timer = new CountDownTimer(feedItem.getCloseTime() - new Date().getTime(), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Regular challenges with at least two whole days left (172,800,000 ms) show a
                    // day count. Everything else, including every speed challenge, shows HH:MM:SS.
                    if (!isSpeedChallenge && millisUntilFinished / 1000 / 60 / 60 / 24 >= 2) {
                        // TimeUnit truncates, so 2 days and 23 hours shows as 2.
                        long timeInDays = TimeUnit.DAYS.convert(millisUntilFinished, TimeUnit.MILLISECONDS);
                        Spannable sb = new SpannableString(getActivity().getString(R.string.days_left, timeInDays));
                        // Bolds from index 0 across the day digits plus five characters, so 12
                        // days bolds the first 7. The span relies on the resource text starting
                        // with the number and being at least that long.
                        sb.setSpan(new StyleSpan(Typeface.BOLD), 0, String.valueOf(timeInDays).length() + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        viewHolder.daysLeft.setText(sb);
                    } else {
                        String seconds = formatTime(millisUntilFinished);
                        if (isSpeedChallenge) {
                            viewHolder.daysLeft.setText(seconds);
                            if (viewHolder.progress != null) {
                                // Uses the same elapsed-seconds progress as the speed teaser.
                                viewHolder.progress.setProgress((int) (feedItem.getTotalTime() - millisUntilFinished / 1000));
                            }
                        } else {
                            Spannable sb = new SpannableString(getActivity().getString(R.string.seconds_left, seconds));
                            // Colours and bolds the first seconds.length() characters, which is 8
                            // for a value such as 05:03:09, so the formatted text has to start
                            // with the time.
                            sb.setSpan(new ForegroundColorSpan(Color.parseColor("#ff7474")), 0, seconds.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            sb.setSpan(new StyleSpan(Typeface.BOLD), 0, seconds.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            viewHolder.daysLeft.setText(sb);
                        }
                    }
                }

                @Override
                public void onFinish() {
                    // The final state shows the ended label, hides the second timer line and fills
                    // a speed row's bar to its maximum.
                    viewHolder.daysLeft.setText(R.string.ended);
                    if (viewHolder.timerSecondLine != null) {
                        viewHolder.timerSecondLine.setVisibility(View.GONE);
                    }
                    if (isSpeedChallenge && viewHolder.progress != null) {
                        viewHolder.progress.setProgress(viewHolder.progress.getMax());
                    }
                }
            }.start();

            // A blank title becomes null and leaves the title view untouched; any other title is
            // shown upper-cased.
            String challengeTitle = TextUtils.isEmpty(feedItem.getTitle()) ? null : feedItem.getTitle().toUpperCase();
            if (challengeTitle != null && viewHolder.title != null) {
                viewHolder.title.setText(challengeTitle);
            }

            // Opens ChallengeFragment with the challenge parcelled under the "challenge" key. The
            // title uses it, and so does the ranking view of non-suggested rows.
            View.OnClickListener goToChallengeScreenClickListener = v -> {
                Bundle bundle = new Bundle();
                bundle.putParcelable("challenge", feedItem);
                Fragment fragment = new ChallengeFragment();
                fragment.setArguments(bundle);
                getActivity().openFragment(fragment, feedItem.getTitle());
            };

            if (viewHolder.title != null) {
                viewHolder.title.setOnClickListener(goToChallengeScreenClickListener);
            }

            // Suggested rows (types 9 and 10) get a description, a dismiss button and the
            // suggested-photo slots instead of ranking data.
            if (getItemViewType(position) == 9 ||
                    getItemViewType(position) == 10) {

                // The description needs a non-blank title because bindChallengeDescription
                // measures it inside the composed sentence.
                if (viewHolder.textViewDetails != null && !TextUtils.isEmpty(challengeTitle)) {
                    bindChallengeDescription(viewHolder, challengeTitle);
                }

                viewHolder.close.setOnClickListener(v -> presenter.dismissSuggested(feedItem));
                bindSuggestedPhotos(viewHolder.submit, viewHolder.photo_relative, feedItem);
            } else {
                viewHolder.ranking.setOnClickListener(goToChallengeScreenClickListener);

                // Ranking and total may both be null. Every read of total below falls back to 0 or
                // NOT_RANKED in that case.
                Ranking ranking = feedItem.getRanking();
                RankingTotal total = ranking == null ? null : ranking.getTotal();

                // total.getLevel() is used directly as an index into LevelType.values(), so it
                // must lie within the enum's range.
                LevelType levelType = total == null ? LevelType.NOT_RANKED : LevelType.values()[total.getLevel()];

                viewHolder.level.setImageResource(levelType.getImage());

                viewHolder.swap.setVisibility(View.VISIBLE);
                if (total != null) {
                    // The gauge needle is reset to -90 degrees so that every bind animates from
                    // the same start.
                    viewHolder.speedoMeter.setRotation(-90.0f);
                    final RankingTotal total1 = total;

                    // After 300 ms the needle turns to the exposure angle. The holder keeps one
                    // ViewPropertyAnimator: it is created with an 800 ms duration on first use and
                    // restarted with the new target afterwards.
                    viewHolder.speedoMeter.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (viewHolder.animator == null) {
                                viewHolder.animator = viewHolder.speedoMeter.animate()
                                        .setDuration(800)
                                        .rotation(total1.getExposureAngle());
                            } else {
                                viewHolder.animator.rotation(total1.getExposureAngle()).start();
                            }
                        }
                    }, 300);

                    // The vote count is shown only when a total exists; otherwise the view keeps
                    // its previous text.
                    viewHolder.votes.setText("" + total.getVotes());
                }

                // Voting opens VoteActivity for this challenge's id and title.
                viewHolder.vote.setOnClickListener(v -> getActivity().startActivity(VoteActivity.createIntent(getActivity(), feedItem.getId(), feedItem.getTitle(), null)));

                viewHolder.autofillSingle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mainView.autofill(feedItem);
                    }
                });

                // Swapping needs at least one existing ranking entry; without one the tap does
                // nothing.
                viewHolder.swap.setOnClickListener(v -> {
                    if (ranking != null && ranking.getEntries() != null && !ranking.getEntries().isEmpty()) {
                        presenter.swap(feedItem);
                    }
                });

                // Swaps are disabled while DataManager still holds a pending upload for this
                // challenge.
                viewHolder.swap.setEnabled(!isPendingUpload);

                if (viewHolder.badge != null) {
                    // A typed challenge shows its type's line image. DEFAULT or no type clears the
                    // badge with resource 0.
                    if (feedItem.getType() != null && feedItem.getType() != ChallengeType.DEFAULT) {
                        viewHolder.badge.setImageResource(feedItem.getType().getLine());
                    } else {
                        viewHolder.badge.setImageResource(0);
                    }

                }

                // Speed rows fill the active photo first, then each child of photoGrid from the
                // swap list. j = -1 stands for activePhoto, which shows the first ranking entry,
                // and j >= 0 maps child j to swaps[j]. A slot with no entry shows the submit
                // prompt, and tapping it starts a swap. For example, with 3 grid children and 1
                // swap: active shows entries[0], child 0 shows swaps[0], children 1 and 2 are
                // empty, and the loop stops when j reaches 3.
                if (isSpeedChallenge) {
                    viewHolder.progress.setMax((int) feedItem.getTotalTime());
                    ArrayList<RankingEntry> rankingEntries = ranking == null ? null : ranking.getEntries();
                    ArrayList<RankingEntry> swaps = ranking == null ? null : ranking.getSwaps();
                    int j = -1;
                    View active = viewHolder.activePhoto;
                    RankingEntry entry = rankingEntries != null && rankingEntries.size() > 0 ? rankingEntries.get(0) : null;
                    int childs = viewHolder.photoGrid.getChildCount();
                    do {
                        if (entry == null || (j >= 0 && swaps != null && j >= swaps.size())) {
                            active.findViewById(R.id.submit_photo_text).setVisibility(View.VISIBLE);
                            active.findViewById(R.id.image).setVisibility(View.GONE);
                            ((TextView) active.findViewById(R.id.votes)).setText(null);
                            // An empty slot stays tappable only while no upload is pending.
                            active.setEnabled(!isPendingUpload);
                            active.setOnClickListener(v -> presenter.swap(feedItem));
                        } else {
                            final RankingEntry finalEntry = entry;
                            ImageView image = (ImageView) active.findViewById(R.id.image);
                            TextView votes = (TextView) active.findViewById(R.id.votes);

                            active.findViewById(R.id.submit_photo_text).setVisibility(View.GONE);
                            image.setVisibility(View.VISIBLE);

                            // Thumbnails are requested with the current user's id, through the
                            // shared image options.
                            ImageLoader.getInstance().displayImage(entry.getImageUrl(Prefs.getInstance().getUserId(), true), image, imageOptions);
                            votes.setText(String.valueOf(entry.getVotes()));
                            // The active photo opens the full image viewer at index 0 of all
                            // entries. Swap slots report the tapped entry to the listener instead.
                            if (j < 0) {
                                viewHolder.activePhoto.setEnabled(!isPendingUpload);
                                viewHolder.activePhoto.setOnClickListener(v -> {
                                    if (ranking != null && ranking.getEntries() != null && !ranking.getEntries().isEmpty()) {
                                        mainView.onOpenImage();
                                        ImageActivity.start(getActivity(), ranking.getEntries(), 0, true, feedItem);
                                    }
                                });
                            } else {
                                active.setEnabled(!isPendingUpload);
                                active.setOnClickListener(v -> listener.onSwapEntryClicked(feedItem, finalEntry));
                            }
                        }
                        j++;
                        // After the last child, getChildAt returns null, but j already equals
                        // childs, so the loop ends before using it.
                        active = viewHolder.photoGrid.getChildAt(j);
                        entry = swaps != null && j < swaps.size() ? swaps.get(j) : null;
                    } while (j < childs);
                } else {
                    boolean isExhibition = feedItem.isExhibitionChallengeType();
                    // The exhibit button shows only for exhibition challenges that are not yet
                    // applied, judged by the challenge's own flag and by the shared
                    // appliedExhibitionId.
                    if (isExhibition && !feedItem.isAppliedExhibition() && feedItem.getId() != appliedExhibitionId) {
                        viewHolder.exhibit.setVisibility(View.VISIBLE);
                        viewHolder.exhibit.setText(isExhibition ? R.string.exhibit : R.string.book);
                        viewHolder.exhibit.setEnabled(!isPendingUpload);
                        viewHolder.exhibit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                listener.onExhibitClicked(feedItem);
                            }
                        });
                    } else if (viewHolder.exhibit != null) {
                        viewHolder.exhibit.setVisibility(View.GONE);
                    }

                    if (feedItem.isBoostEnabled()) {
                        viewHolder.openBoostContainer.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.openBoostContainer.setVisibility(View.GONE);
                    }

                    // Regular rows render their entry thumbnails through bindPhotoGrid.
                    bindPhotoGrid(viewHolder.photoGrid, feedItem);
                    // Points, like rank, fall back to 0 when the challenge has no ranking total.
                    viewHolder.points.setText(String.valueOf(total == null ? 0 : total.getPoints()));
                    viewHolder.openBoost.setVisibility(View.VISIBLE);

                    // Locked and missed are two values of one BoostState, so at most one of the
                    // two badges is visible.
                    boolean boostLocked = feedItem.getBoostState() == BoostState.locked;
                    boolean boostMissed = feedItem.getBoostState() == BoostState.missed;

                    viewHolder.boostBadgeLocked.setVisibility(boostLocked ? View.VISIBLE : View.GONE);
                    viewHolder.boostBadgeMissed.setVisibility(boostMissed ? View.VISIBLE : View.GONE);

                    // Below the top level, the last LevelType, the circle shows the votes needed
                    // for the next level with an animated ring. At the top level, or without a
                    // total, it shows the level rank on a grey circle.
                    if (total != null && total.getLevel() != LevelType.values().length - 1) {
                        viewHolder.progressContainer.setBackgroundDrawable(null);
                        viewHolder.progress.setVisibility(View.VISIBLE);

                        viewHolder.userPoints.setText(String.valueOf(total.getNext()));
                        viewHolder.userPointsText.setText(R.string.votes_next);

                        // mutate() gives this row its own drawable state, so tinting the ring with
                        // the level colour does not recolour other views that share the resource.
                        // The casts rely on circular_progress being a layer list whose progress
                        // layer is a rotate drawable wrapping a gradient shape.
                        LayerDrawable layerDrawable = (LayerDrawable) AppCompatUtils.getDrawable(R.drawable.circular_progress).mutate();
                        RotateDrawable rotateDrawable = (RotateDrawable) layerDrawable.findDrawableByLayerId(android.R.id.progress);
                        GradientDrawable gradientDrawable = (GradientDrawable) rotateDrawable.getDrawable();
                        gradientDrawable.setColor(AppCompatUtils.getColor(LevelType.values()[total.getLevel()].getColor()));

                        viewHolder.progress.setProgressDrawable(layerDrawable);
                        // Starting from 0 makes the animation grow from empty each time, for
                        // example up to 65 over 1.5 s after a 0.1 s delay.
                        viewHolder.progress.setProgress(0);
                        // When nothing is left to the next level, the ring stays at 0.
                        if (total.getNext() > 0) {
                            int progress = total.getProgressPercent();
                            final ObjectAnimator progressAnimation = ObjectAnimator.ofInt(viewHolder.progress, "progress", progress);
                            progressAnimation.setStartDelay(100);
                            progressAnimation.setDuration(1500);
                            progressAnimation.setInterpolator(new DecelerateInterpolator());
                            progressAnimation.start();
                        }
                    } else {
                        viewHolder.userPoints.setText(String.valueOf(total == null ? 0 : total.getLevelRank()));
                        viewHolder.userPointsText.setText(R.string.rank);
                        viewHolder.progress.setVisibility(View.GONE);
                        viewHolder.progressContainer.setBackgroundResource(R.drawable.circle_grey);
                    }

                    // ranked_count is HTML-formatted, so it goes through fromHtml before display.
                    viewHolder.rank.setText(AppCompatUtils.fromHtml(getActivity().getString(R.string.ranked_count, total == null ? 0 : total.getLevelRank())));
                    List<Popup> allPopups = feedItem.getPopups();

                    // All six popup views are hidden first because the holder may still show a
                    // previous row's popup. Only the challenge's first popup is displayed
                    // afterwards.
                    viewHolder.successfulSwap.setVisibility(View.GONE);
                    viewHolder.boostMissed.setVisibility(View.GONE);
                    viewHolder.swapTime.setVisibility(View.GONE);
                    viewHolder.customPopup.setVisibility(View.GONE);
                    viewHolder.suspendedImages.setVisibility(View.GONE);
                    viewHolder.swapSuggest.setVisibility(View.GONE);

                    Popup popup = allPopups == null || allPopups.size() <= 0 ? null : allPopups.get(0);
                    final int popupsSize = allPopups == null ? 0 : allPopups.size();
                    if (popup != null) {
                        final String timeCounter = getActivity().getString(R.string.dialog_counter, popupsSize, feedItem.getPopups().size());
                        final Popup finalPopup = popup;
                        View item = null;
                        // Each known popup type has its own view. Any other non-null type uses
                        // suspendedImages, and a null type shows nothing.
                        if (popup.getType() == PopupType.successful_swap) {
                            viewHolder.successfulSwap.setVisibility(View.VISIBLE);
                            item = viewHolder.successfulSwap;
                        } else if (popup.getType() == PopupType.unlock_state) {
                            viewHolder.boostMissed.setVisibility(View.VISIBLE);
                            item = viewHolder.boostMissed;
                        } else if (popup.getType() == PopupType.try_swap) {
                            viewHolder.swapTime.setVisibility(View.VISIBLE);
                            item = viewHolder.swapTime;
                        } else if (popup.getType() == PopupType.swap_suggest) {
                            viewHolder.swapSuggest.setVisibility(View.VISIBLE);
                            item = viewHolder.swapSuggest;
                        } else if (popup.getType() == PopupType.custom) {
                            viewHolder.customPopup.setVisibility(View.VISIBLE);
                            item = viewHolder.customPopup;
                        } else if (popup.getType() != null) {
                            viewHolder.suspendedImages.setVisibility(View.VISIBLE);
                            item = viewHolder.suspendedImages;
                        }

                        // The listener fills the chosen popup view from the popup, the challenge
                        // and the counter text.
                        if (item != null) {
                            getListener().bindPopup(item, finalPopup, feedItem, timeCounter);
                        }

                        int remainingPopups = popupsSize - 1;
                    }

                    // Only a boost that has already been used disables the button; the locked and
                    // missed states still accept a tap.
                    boolean boostEnabled = feedItem.getBoostState() != BoostState.used;

                    viewHolder.openBoost.setEnabled(boostEnabled);
                    // The button tint follows that state: blue while usable, light grey once used.
                    ViewCompat.setBackgroundTintList(viewHolder.openBoost, getActivity().getResources().getColorStateList(boostEnabled ? R.color.blue : R.color.gray_light));
                    viewHolder.openBoost.setOnClickListener(view -> presenter.openBoost(feedItem));

                    // The share panel starts hidden. It is configured with four links to the same
                    // challenge URL that differ only in the tracking code requested from
                    // DataManager, and bindShareButton then ties it to the share button and
                    // container.
                    viewHolder.mSharePanelLinearLayout.setVisibility(View.GONE);
                    viewHolder.mSharePanelLinearLayout.setShareInfo(
                            "my_challenge",
                            R.string.send_share_rank_text,
                            GuruUtil.generateChallengeUrl(feedItem.getUrl(), DataManager.getInstance().getTrackingCode("1512")),
                            GuruUtil.generateChallengeUrl(feedItem.getUrl(), DataManager.getInstance().getTrackingCode("1513")),
                            GuruUtil.generateChallengeUrl(feedItem.getUrl(), DataManager.getInstance().getTrackingCode("1511")),
                            GuruUtil.generateChallengeUrl(feedItem.getUrl(), DataManager.getInstance().getTrackingCode("1514")));

                    viewHolder.mShareContainer.setVisibility(View.VISIBLE);
                    viewHolder.mSharePanelLinearLayout.bindShareButton(viewHolder.mShareButton, viewHolder.mShareContainer);

                    viewHolder.mEarnPointsButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getListener().onEarnPointsClicked(feedItem);
                        }
                    });
                }
            }
        }
    }

    /**
     * Picks one of three header states from the cached daily-rewards response. It shows nothing
     * when there is no response, or when the response is active with nothing required. An active
     * response shows a completed-out-of-required progress bar. An inactive one shows a countdown
     * banner until its target time.
     */
    private void bindHeader(RecyclerHeaderViewHolder customViewHolder) {
        DailyRewardsResponse mDailyResponse = DataManager.getInstance().getDailyResponse();

        if (mDailyResponse == null) {
            customViewHolder.btnDailyReward.setVisibility(View.GONE);
            customViewHolder.btnBannerCountdown.setVisibility(View.GONE);
        } else if (mDailyResponse.getRequired() <= 0 && mDailyResponse.isActive()) {
            customViewHolder.btnDailyReward.setVisibility(View.GONE);
            customViewHolder.btnBannerCountdown.setVisibility(View.GONE);
        } else if (mDailyResponse.isActive()) {
            // For example, 2 completed out of 5 shows "2/5" followed by the completed label, with
            // a bar at 2 of 5.
            customViewHolder.textViewProgress.setText(mDailyResponse.getCompleted() + "/" + mDailyResponse.getRequired() + " " + getActivityView().getString(R.string.completed));
            customViewHolder.progressBar.setMax(mDailyResponse.getRequired());
            customViewHolder.progressBar.setProgress(mDailyResponse.getCompleted());
            customViewHolder.btnDailyReward.setVisibility(View.VISIBLE);
            customViewHolder.btnBannerCountdown.setVisibility(View.GONE);
        } else {
            customViewHolder.btnBannerCountdown.setVisibility(View.VISIBLE);
            customViewHolder.btnDailyReward.setVisibility(View.GONE);
            // Marks that a countdown was armed. onFinish clears the flag before requesting a
            // refresh, so a second finishing timer makes no new request unless a later bind sets
            // the flag again.
            mDailyResponse.setTimerSeen(true);
            // The header holder is reused as well, so its old countdown is cancelled before one
            // starts for the new target time.
            if (customViewHolder.countDownTimer != null) {
                customViewHolder.countDownTimer.cancel();
            }
            customViewHolder.countDownTimer = new CountDownTimer(mDailyResponse.getTime() - new Date().getTime(), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // For example, 3,725,000 ms left reads as the daily_in text followed by 01h
                    // 02m 05s.
                    String seconds = getActivityView().getString(R.string.daily_in) + " " + formatDuration(millisUntilFinished);
                    customViewHolder.textViewBannerCountdown.setText(seconds);
                }

                @Override
                public void onFinish() {
                    customViewHolder.textViewBannerCountdown.setText(R.string.ready);
                    if (mDailyResponse.isTimerSeen()) {
                        mDailyResponse.setTimerSeen(false);
                        mainView.refreshDailyRewards(true);
                    }
                }
            }.start();
        }
    }

    /**
     * Builds "<found_photos_challenge> <TITLE> challenge" and styles only the title. small is the
     * text before the title, so start is its length. With a 10-character prefix and the title SKY,
     * fullText has 24 characters, small is the first 11, and the span covers indexes 11 to 14.
     */
    private void bindChallengeDescription(ViewHolder viewHolder, String challengeTitle) {
        String challengeString = " challenge";

        String fullText = getActivity().getString(R.string.found_photos_challenge) + " " + challengeTitle + challengeString;

        String small = fullText.substring(0, fullText.length() - challengeTitle.length() - challengeString.length());

        int start = small.length();
        int end = start + challengeTitle.length();

        Spannable sb = new SpannableString(fullText);
        sb.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        viewHolder.textViewDetails.setText(sb);
    }

    /**
     * Hours are not wrapped into days, and minutes and seconds are taken modulo 60. For example,
     * 90,061,000 ms is 25 h 1 min 1 s and formats as 25:01:01.
     */
    public String formatTime(long millisUntilFinished) {
        return String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
    }

    /**
     * Uses the same split as formatTime with unit suffixes, so 90,061,000 ms gives 25h 01m 01s.
     */
    public String formatDuration(long millisUntilFinished) {
        return String.format("%02dh %02dm %02ds",
                TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
    }

    /**
     * Type 1 is the header and 3 or 8 the speed or exhibition teaser at position 1. Type 2 is the
     * invite strip and 4 an open challenge after it. Rows before the invite strip are 10 or 9 when
     * suggested (speed or not) and 7 or 0 otherwise. For example, with a speed teaser and two
     * challenges, positions 0 to 4 are 1, 3, a row, a row, then 2.
     */
    @Override
    public int getItemViewType(int position) {
        int type = 1;
        if (position != 0) {
            if (hasSpeedChallengeTeaser() && position == 1) {
                type = 3;
            } else if (hasExhibitionChallengeTeaser() && position == 1) {
                type = 8;
            } else {
                int inviteItemLocation = getInviteItemPosition();
                if (position == inviteItemLocation) {
                    type = 2;
                } else if (position > inviteItemLocation) {
                    type = 4;
                } else {
                    OpenChallenge challenge = challenges.get(toChallengeIndex(position));
                    if (challenge.isSuggested()) {
                        type = challenge.isSpeedChallengeType() ? 10 : 9;
                    } else {
                        type = challenge.isSpeedChallengeType() ? 7 : 0;
                    }
                }
            }
        }

        return type;
    }

    /**
     * Open challenges appear only while fewer than three challenge rows exist. For example, 2 rows
     * with 3 open challenges give true, and 3 rows give false.
     */
    private boolean shouldShowOpenChallenges() {
        return challenges.size() < 3 && openChallenges.size() > 0;
    }

    @Override
    public int getItemCount() {
        // The header and the invite strip always count, plus the teaser if there is one. For
        // example, 2 rows, a teaser and 3 shown open challenges give 3 + 2 + 2 + 1 = 8.
        int openChallengesCount = shouldShowOpenChallenges() ? openChallenges.size() : 0;
        return openChallengesCount + challenges.size() + 2 + (hasSpeedChallengeTeaser() || hasExhibitionChallengeTeaser() ? 1 : 0);
    }

    public boolean hasSpeedChallengeTeaser() {
        return speedChallengeTeaser != null;
    }

    /**
     * Returns false whenever a speed teaser exists, so the two teaser checks never both hold.
     */
    public boolean hasExhibitionChallengeTeaser() {
        return !hasSpeedChallengeTeaser() && exhibitionChallengeTeaser != null;
    }

    /**
     * Replaces the challenge rows with the given challenges followed by the suggested ones, and
     * sets both teasers. Because clearChallenges also empties openChallenges, the open-challenge
     * cards have to be set again afterwards.
     */
    public void setChallenges(ArrayList<OpenChallenge> openChallenges, OpenChallenge speedChallengeTeaser, OpenChallenge exhibitionChallengeTeaser, ArrayList<OpenChallenge> suggested) {
        dataLoaded = true;
        clearChallenges();

        // When Prefs asks for sorting by lifetime, the caller's list is sorted in place by
        // ascending close time, with nulls first. For example, close times 500 and 200 end up as
        // 200, 500.
        if (openChallenges != null && Prefs.getInstance().isSortByTimeLife(getActivity())) {
            Collections.sort(openChallenges, (o1, o2) -> {
                if (o1 == null || o2 == null) {
                    return o1 == o2 ? 0 : (o1 == null ? -1 : 1);
                }
                Date date = new Date(o1.getCloseTime());
                Date date2 = new Date(o2.getCloseTime());
                return Long.compare(date.getTime(), date2.getTime());
            });
        }
        if (challenges == null) {
            challenges = new ArrayList<>();
        }
        if (openChallenges != null) {
            challenges.addAll(openChallenges);
        }
        if (suggested != null) {
            challenges.addAll(suggested);
        }
        // Teasers are replaced on every call, so passing null removes that teaser row.
        this.speedChallengeTeaser = speedChallengeTeaser;
        this.exhibitionChallengeTeaser = exhibitionChallengeTeaser;
        notifyDataSetChanged();
        notifyItemRangeChanged(0, challenges.size());
    }

    /**
     * Keeps up to three joinable challenges from the start of the list. The limit rises by one for
     * each skipped item, so skipped items do not reduce the count. For example, [A not joinable,
     * B, C not joinable, D, E] visits all five and keeps B, D and E.
     */
    public void setOpenChallenges(ArrayList<OpenChallenge> challenges) {
        openChallenges.clear();

        if (challenges != null) {
            int limit = Math.min(3, challenges.size());
            for (int i = 0; i < limit; i++) {
                OpenChallenge openChallenge = challenges.get(i);
                if (openChallenge.isCanJoinOrSubmit()) {
                    openChallenges.add(openChallenge);
                } else {
                    limit = Math.min(limit + 1, challenges.size());
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Empties both lists without notifying; setChallenges notifies after refilling them.
     */
    @Override
    public void clearChallenges() {
        challenges.clear();
        openChallenges.clear();
    }

    /**
     * Stores the event's photos, keyed by their list index, on the member of the first challenge
     * whose id matches. The whole list is refreshed even when no challenge matched.
     */
    public void applySuggestedImages(ChallengeImagesEvent event) {
        if (challenges != null) {
            for (OpenChallenge openChallenge : challenges) {
                if (openChallenge.getId() == event.getChallengeId()) {
                    HashMap<Integer, Photo> photoHashMap = new HashMap<>();
                    for (int i = 0; i < event.getPhotos().size(); i++) {
                        photoHashMap.put(i, event.getPhotos().get(i));
                    }
                    openChallenge.getMember().setSuggestedImagesInUse(photoHashMap);
                    break;
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Prepends the challenge unless an equal one is already listed, and drops it from the
     * open-challenge cards, so it appears in only one of the two sections.
     */
    public void addChallenge(OpenChallenge openChallenge) {
        if (!challenges.contains(openChallenge)) {
            challenges.add(0, openChallenge);
        }

        openChallenges.remove(openChallenge);
        notifyDataSetChanged();
    }

    /**
     * Refreshes only when something was actually removed; list equality decides the match.
     */
    public void removeChallenge(OpenChallenge openChallenge) {
        if (challenges.remove(openChallenge)) {
            notifyDataSetChanged();
        }
    }

    /**
     * Fills each child of photoGrid with the ranking entry at the same index, or with an add-photo
     * prompt once the entries run out. Pending-upload entries that the ranking lacks are first
     * prepended to the ranking's own list, so they take the leading slots. An entry with no id
     * counts as still uploading: it shows the uploading label and ignores taps.
     */
    public void bindPhotoGrid(final LinearLayout photoGrid, final OpenChallenge challenge) {
        ArrayList<RankingEntry> rankingEntries = challenge.getRanking() != null ? challenge.getRanking().getEntries() : null;

        for (int i = 0; i < photoGrid.getChildCount(); i++) {
            final View v = photoGrid.getChildAt(i);
            ImageView image = (ImageView) v.findViewById(R.id.image);
            TextView votes = (TextView) v.findViewById(R.id.votes);

            LinearLayout submitText = (LinearLayout) v.findViewById(R.id.submit_photo_text);
            View votesText = v.findViewById(R.id.boosting);
            ImageView votesTextImage = (ImageView) v.findViewById(R.id.boosting_image);
            RelativeLayout votesContainer = (RelativeLayout) v.findViewById(R.id.container);

            // Runs for every child, but the contains check stops any pending entry from being
            // added twice.
            OpenChallenge pending = DataManager.getInstance().getPendingUploadChallenge(challenge.getId());
            if (pending != null && pending.getRanking() != null && pending.getRanking().getEntries() != null) {
                ArrayList<RankingEntry> pendingEntries = pending.getRanking().getEntries();

                for (int j = 0; j < pendingEntries.size(); j++) {
                    if (rankingEntries != null && !rankingEntries.contains(pendingEntries.get(j))) {
                        rankingEntries.add(0, pendingEntries.get(j));
                    }
                }
            }

            image.setVisibility(View.VISIBLE);
            // With no ranking at all, every slot takes the add-photo branch.
            if (rankingEntries != null && i < rankingEntries.size()) {
                RankingEntry rankingEntry = rankingEntries.get(i);
                boolean uploading = rankingEntry.getId() == null;

                displayImage(rankingEntry.getImageUrl(Prefs.getInstance().getUserId(), true), image, imageOptions, this);
                votes.setText(uploading ? votes.getResources().getString(R.string.uploading) : String.valueOf(rankingEntry.getVotes()));

                submitText.setVisibility(View.GONE);
                votes.setVisibility(View.VISIBLE);

                final int finalI = i;
                final boolean finalUploading = uploading;
                final ArrayList<RankingEntry> finalRankingEntries = rankingEntries;
                votesContainer.setOnClickListener(v1 -> {
                    if (!finalUploading) {
                        mainView.onOpenImage();
                        ImageActivity.start(getActivity(), finalRankingEntries, finalI, true, challenge);
                    }
                });

                // A boosting entry gets a large centred badge (size_40) with the rocket animation,
                // which starts only if none is running. A boosted entry gets a small badge
                // (size_20) pinned top-left. Each branch removes the other's rules because the
                // layout params persist across rebinds.
                if (rankingEntry.isBoosting() || rankingEntry.isBoosted()) {
                    votesText.setVisibility(View.VISIBLE);
                    if (rankingEntry.isBoosting()) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) votesText.getLayoutParams();
                        layoutParams.width = getActivity().getResources().getDimensionPixelOffset(R.dimen.size_40);
                        layoutParams.height = getActivity().getResources().getDimensionPixelOffset(R.dimen.size_40);
                        layoutParams.alignWithParent = true;
                        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        votesText.setLayoutParams(layoutParams);

                        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) votesTextImage.getLayoutParams();
                        layoutParams1.height = getActivity().getResources().getDimensionPixelOffset(R.dimen.size_25);
                        votesTextImage.setLayoutParams(layoutParams1);

                        if (votesTextImage.getAnimation() == null) {
                            votesTextImage.startAnimation(UiUtils.getRocketAnimation(getActivity()));
                        }
                    } else {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) votesText.getLayoutParams();
                        layoutParams.width = getActivity().getResources().getDimensionPixelOffset(R.dimen.size_20);
                        layoutParams.height = getActivity().getResources().getDimensionPixelOffset(R.dimen.size_20);
                        layoutParams.alignWithParent = true;
                        layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        votesText.setLayoutParams(layoutParams);

                        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) votesTextImage.getLayoutParams();
                        layoutParams1.height = getActivity().getResources().getDimensionPixelOffset(R.dimen.size_12);
                        votesTextImage.setLayoutParams(layoutParams1);
                    }

                } else {
                    votesText.setVisibility(View.GONE);
                }

            } else {
                votesText.setVisibility(View.GONE);
                image.setVisibility(View.GONE);
                submitText.setVisibility(View.VISIBLE);
                votes.setText("");
                // Empty slots ask the presenter to add a photo to this challenge.
                votesContainer.setOnClickListener(v1 -> presenter.addPhoto(challenge));
            }
        }
    }

    /**
     * Binds the suggested-photo slots from the member's suggestion map, keyed by slot index, and
     * initialises that map when it is missing or empty. A null photo turns its slot into the
     * pick-photo prompt and ends the loop. Speed challenges stop after slot 0, so only one
     * suggestion is shown. Other types get a remove button per photo and, when the member allows
     * it, a shuffle button. Submit is refreshed on each pass.
     */
    public void bindSuggestedPhotos(Button submit, RelativeLayout relativeLayout, OpenChallenge openChallenge) {
        if (openChallenge.getMember().getSuggestedImagesInUse() == null || openChallenge.getMember().getSuggestedImagesInUse().size() == 0) {
            openChallenge.getMember().initSuggestedImagesInUse(openChallenge.isSpeedChallengeType());
        }

        for (int i = 0; i < relativeLayout.getChildCount(); i++) {
            final View v = relativeLayout.getChildAt(i);
            ImageView image = (ImageView) v.findViewById(R.id.image);
            ImageView remove = (ImageView) v.findViewById(R.id.remove_image);
            LinearLayout submitRootText = (LinearLayout) v.findViewById(R.id.submit_photo_text);
            ImageView imageViewRefresh = (ImageView) v.findViewById(R.id.imageViewRefresh);

            image.setVisibility(View.VISIBLE);

            updateSubmitState(submit, openChallenge.getMember().getSuggestedImagesInUse());

            Photo rankingEntry = openChallenge.getMember().getSuggestedImagesInUse().get(i);
            if (rankingEntry == null) {
                bindEmptySuggestedSlot(submit, openChallenge, image, remove, submitRootText, imageViewRefresh);
                break;
            } else if (rankingEntry.isSelected()) {
                // The selection flag is used up here: a freshly selected photo is shown once with
                // its remove button, and then the flag is cleared.
                rankingEntry.setSelected(false);
                image.setVisibility(View.VISIBLE);
                remove.setVisibility(View.VISIBLE);
                submitRootText.setVisibility(View.GONE);
            }

            if (!openChallenge.isSpeedChallengeType()) {
                remove.setVisibility(View.VISIBLE);
            }

            if (openChallenge.isSpeedChallengeType() && i >= 1) {
                remove.setVisibility(View.GONE);
                break;
            }

            if (i >= openChallenge.getMember().getSuggestedImagesInUse().size()) {
                remove.setVisibility(View.GONE);
                return;
            }

            displayImage(rankingEntry.getImageUrl(rankingEntry.getMemberId(), true), image, imageOptions, this);

            final int finalI = i;
            // Removing clears the slot in the member's map and switches this slot straight to the
            // pick prompt, without a full rebind.
            remove.setOnClickListener(v1 -> {
                openChallenge.getMember().removeImage(finalI);
                bindEmptySuggestedSlot(submit, openChallenge, image, remove, submitRootText, imageViewRefresh);
                AnalyticsManager.getInstance().logEvent("suggest_photo_remove");
            });

            if (openChallenge.getMember().shouldShowShuffle()) {
                imageViewRefresh.setVisibility(View.VISIBLE);
                imageViewRefresh.setOnClickListener(v1 -> shuffleSuggestedImage(openChallenge, image, finalI));
            } else {
                imageViewRefresh.setVisibility(View.INVISIBLE);
            }
        }

        // Submission goes to the presenter; updateSubmitState has already decided whether the
        // button accepts taps.
        submit.setOnClickListener(v1 -> {
            presenter.submitSuggested(openChallenge);
            AnalyticsManager.getInstance().logEvent("submit suggested challenge");
        });
    }

    /**
     * Turns a slot into the pick-photo prompt and re-evaluates submit, since emptying this slot
     * may leave no photo at all.
     */
    private void bindEmptySuggestedSlot(Button submit, OpenChallenge openChallenge, ImageView image, ImageView remove, LinearLayout submitRootText, ImageView imageViewRefresh) {
        remove.setVisibility(View.INVISIBLE);
        image.setVisibility(View.INVISIBLE);
        imageViewRefresh.setVisibility(View.INVISIBLE);
        submitRootText.setVisibility(View.VISIBLE);
        submitRootText.setOnClickListener(v2 -> presenter.pickSuggestedPhoto(openChallenge));

        updateSubmitState(submit, openChallenge.getMember().getSuggestedImagesInUse());
    }

    /**
     * Submit is usable only with at least one non-null photo. For example, {0: null, 1: photo}
     * counts 1 and enables it, while a map of nulls dims it to half opacity and makes it
     * unclickable.
     */
    private void updateSubmitState(Button submit, @NotNull HashMap<Integer, Photo> photos) {
        int count = 0;
        for (Photo photo : photos.values()) {
            if (photo != null) {
                count++;
            }
        }

        if (count < 1) {
            submit.setAlpha(0.5f);
            submit.setClickable(false);
        } else {
            submit.setAlpha(1f);
            submit.setClickable(true);
        }
    }

    /**
     * Replaces the photo at slot finalI and redraws just that ImageView. Both the adapter's
     * monitor and lock are held while the member's map changes.
     */
    private synchronized void shuffleSuggestedImage(OpenChallenge openChallenge, ImageView image, int finalI) {
        synchronized (lock) {
            openChallenge.getMember().shuffleImage(finalI);
            Photo rankingEntry = openChallenge.getMember().getSuggestedImagesInUse().get(finalI);
            displayImage(rankingEntry.getImageUrl(rankingEntry.getMemberId(), true), image, imageOptions, this);
            AnalyticsManager.getInstance().logEvent("suggest_replace_image");
        }
    }

    /**
     * Clearing the ImageView when a load starts keeps a recycled slot from showing the previous
     * row's picture until the new one arrives.
     */
    @Override
    public void onLoadingStarted(String imageUri, View view) {
        if (view != null) {
            ImageView imageview = (ImageView) view;
            imageview.setImageDrawable(null);
        }
    }

    /**
     * On re-attach, regular challenge rows restart the rocket animation of each boosting entry,
     * resetting an existing one, and cancel it for entries that are no longer boosting. Speed and
     * suggested rows are skipped.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder viewholder) {
        if (viewholder instanceof ViewHolder) {
            final ViewHolder holder = (ViewHolder) viewholder;
            OpenChallenge feedItem = challenges.get(toChallengeIndex(holder.getLayoutPosition()));
            if (!feedItem.isSpeedChallengeType() && !feedItem.isSuggested() && holder.photoGrid != null) {
                for (int i = 0; i < holder.photoGrid.getChildCount(); i++) {
                    View v = holder.photoGrid.getChildAt(i);
                    ImageView votesTextImage = (ImageView) v.findViewById(R.id.boosting_image);
                    ArrayList<RankingEntry> entries = feedItem.getRanking() != null ? feedItem.getRanking().getEntries() : null;
                    if (entries != null && i < entries.size()) {
                        RankingEntry entry = entries.get(i);

                        if (entry.isBoosting()) {
                            if (votesTextImage.getAnimation() != null) {
                                votesTextImage.getAnimation().reset();
                                votesTextImage.getAnimation().start();
                            } else {
                                votesTextImage.startAnimation(UiUtils.getRocketAnimation(getActivity()));
                            }
                        } else {
                            if (votesTextImage.getAnimation() != null) {
                                votesTextImage.getAnimation().cancel();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Takes a list index from findChallengePosition, updates that challenge and redraws only its
     * row.
     */
    public void markBoostAvailable(OpenChallenge openChallenge) {
        int position = findChallengePosition(openChallenge);
        if (position < 0) {
            return;
        }
        OpenChallenge challenge = challenges.get(position);
        challenge.setBoostState(BoostState.available);
        // list index to adapter position: skip the header and the teaser row
        notifyItemChanged(position + (hasSpeedChallengeTeaser() || hasExhibitionChallengeTeaser() ? 2 : 1));
    }

    /**
     * Finds the entry by equality first, then by image id. Only when it is found are the
     * challenge's boost marked used and the entry marked boosting. Assumes the listed challenge
     * has a ranking.
     */
    public void markEntryBoosted(OpenChallenge challenge, RankingEntry rankingEntry) {
        int dataSetPosition = findChallengePosition(challenge);
        if (dataSetPosition >= 0) {
            OpenChallenge openChallenge1 = challenges.get(dataSetPosition);
            ArrayList<RankingEntry> entries = openChallenge1.getRanking().getEntries();
            int position = entries.indexOf(rankingEntry);
            if (position < 0) {
                String imageId = rankingEntry.getImageId();
                for (int i = 0; i < entries.size(); i++) {
                    if (entries.get(i).getImageId().equals(imageId)) {
                        position = i;
                        break;
                    }
                }
            }

            if (position >= 0) {
                openChallenge1.setBoostState(BoostState.used);
                entries.get(position).setBoosting(true);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns an index into challenges, not an adapter position. An equal object is tried first,
     * then the first row with the same id or, when the given URL is non-blank, the same URL. A
     * null challenge gives -1.
     */
    public int findChallengePosition(Challenge challenge) {
        if (challenge == null) return -1;
        int position = challenges.indexOf(challenge);
        if (position < 0) {
            long id = challenge.getId();
            String challengeUrl = challenge.getUrl();
            boolean empty = TextUtils.isEmpty(challengeUrl);

            for (int i = 0; i < challenges.size(); i++) {
                if (challenges.get(i).getId() == id || (!empty && challengeUrl != null && challengeUrl.equals(challenges.get(i).getUrl()))) {
                    return i;
                }
            }
            return -1;
        }

        return position;
    }

    /**
     * Looks up an index into challenges by id only, returning -1 when absent.
     */
    public int findPositionById(long openChallengeId) {
        for (int i = 0; i < challenges.size(); i++) {
            if (challenges.get(i).getId() == openChallengeId) {
                return i;
            }
        }
        return -1;
    }

    public OpenChallenge getChallenge(int position) {
        return challenges.get(position);
    }

    /**
     * Inverts the row offset: with a teaser, adapter position 2 is challenges[0], and without one,
     * position 1 is.
     */
    public int toChallengeIndex(int adapterPosition) {
        return hasSpeedChallengeTeaser() || hasExhibitionChallengeTeaser() ? adapterPosition - 2 : adapterPosition - 1;
    }

    /**
     * Returns the live list, so a caller's changes affect the adapter without notifying it.
     */
    public List<OpenChallenge> getChallenges() {
        return challenges;
    }

    public ActivityView getActivity() {
        return getActivityView();
    }

    public MyChallengesListener getListener() {
        return listener;
    }

    /**
     * Only challenge rows built as ViewHolder have animations to clear; onViewAttachedToWindow
     * restarts the boost ones.
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.clearAnimations();
        }
    }

    /**
     * Header row with the swap, autofill and key counters and their store shortcuts, the status
     * progress and the daily-reward widgets. countDownTimer keeps the banner countdown so that
     * bindHeader can cancel it on rebind.
     */
    public static class RecyclerHeaderViewHolder extends RecyclerView.ViewHolder {
        @Nullable
        @BindView(R.id.autofill_image)
        View autofillImage;
        @Nullable
        @BindView(R.id.autofills)
        public TextView autofills;
        @Nullable
        @BindView(R.id.autofills_container)
        public View autofillsContainer;
        @Nullable
        @BindView(R.id.btnBannerCountdown)
        View btnBannerCountdown;
        @Nullable
        @BindView(R.id.btnDailyReward)
        View btnDailyReward;
        @Nullable
        @BindView(R.id.key_image)
        View keyImage;
        @Nullable
        @BindView(R.id.keys)
        public TextView keys;
        @Nullable
        @BindView(R.id.keys_container)
        public View keysContainer;
        @Nullable
        @BindView(R.id.placeholder)
        View placeholder;
        @Nullable
        @BindView(R.id.progress)
        public ProgressBar progress;
        @Nullable
        @BindView(R.id.progressBar)
        ProgressBar progressBar;
        @Nullable
        @BindView(R.id.challenges_progress_container)
        public View progressContainer;
        @Nullable
        @BindView(R.id.status_top_box)
        public TextView statusTopBox;
        @Nullable
        @BindView(R.id.swap_image)
        View swapImage;
        @Nullable
        @BindView(R.id.swaps)
        public TextView swaps;
        @Nullable
        @BindView(R.id.swaps_container)
        public View swapsContainer;
        CountDownTimer countDownTimer;
        @Nullable
        @BindView(R.id.textViewBannerCountdown)
        TextView textViewBannerCountdown;
        @Nullable
        @BindView(R.id.textViewProgress)
        TextView textViewProgress;

        public RecyclerHeaderViewHolder(View v, int headerHeight) {
            super(v);
            ButterKnife.bind(this, v);
            // The placeholder takes the height passed to the adapter. setLayoutParams is called
            // again so that the changed height triggers a new layout.
            this.placeholder.getLayoutParams().height = headerHeight;
            placeholder.setLayoutParams(placeholder.getLayoutParams());

            // Sets a 0 to 100 scale for the status percent applied in onBindViewHolder.
            progress.setMax(100);

            // Only on API 22 and later, the counters get white backgrounds and elevation, and the
            // icons sit higher (size_10) than the counters (size_8).
            if (Build.VERSION.SDK_INT > 21) {
                swaps.setBackgroundColor(Color.WHITE);
                autofills.setBackgroundColor(Color.WHITE);
                keys.setBackgroundColor(Color.WHITE);

                ViewCompat.setElevation(swapImage, v.getResources().getDimensionPixelSize(R.dimen.size_10));
                ViewCompat.setElevation(autofillImage, v.getResources().getDimensionPixelSize(R.dimen.size_10));
                ViewCompat.setElevation(keyImage, v.getResources().getDimensionPixelSize(R.dimen.size_10));

                ViewCompat.setElevation(swaps, v.getResources().getDimensionPixelSize(R.dimen.size_8));
                ViewCompat.setElevation(autofills, v.getResources().getDimensionPixelSize(R.dimen.size_8));
                ViewCompat.setElevation(keys, v.getResources().getDimensionPixelSize(R.dimen.size_8));

                ViewCompat.setElevation(btnDailyReward, v.getResources().getDimensionPixelSize(R.dimen.size_8));
            }
        }
    }

    /**
     * As an inner class it reads the adapter's current speedChallengeTeaser on each tap, not a
     * value captured at bind time.
     */
    public class SpeedChallengeTeaserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CountDownTimer countDownTimer;
        @Nullable
        @BindView(R.id.progress)
        ProgressBar progress;
        @Nullable
        @BindView(R.id.days_left)
        TextView timeLeftTextView;
        @Nullable
        @BindView(R.id.timer_second_line)
        ViewGroup timerSecondLine;
        @Nullable
        @BindView(R.id.challenge_title)
        TextView titleTextView;

        public SpeedChallengeTeaserViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            // Timer text is white on this teaser. Each child of timerSecondLine is cast to
            // TextView, so it may hold only text views.
            timeLeftTextView.setTextColor(Color.WHITE);
            for (int i = 0; i < timerSecondLine.getChildCount(); i++) {
                ((TextView) timerSecondLine.getChildAt(i)).setTextColor(Color.WHITE);
            }

            // Handler() binds to the looper of the thread running this constructor. 1.5 s later
            // the banner frame animation starts, and item1 to item3 fade in at offsets of 0.5 s,
            // 0.9 s and 1.3 s, staying visible through setFillAfter.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AnimationDrawable anim = (AnimationDrawable)
                            ((ImageView) itemView.findViewById(R.id.banner_animation)).getDrawable();
                    anim.start();

                    Context context = itemView.getContext();
                    Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
                    animation.setStartOffset(500);
                    animation.setFillAfter(true);
                    View item1 = itemView.findViewById(R.id.item1);
                    item1.setVisibility(View.VISIBLE);
                    item1.startAnimation(animation);

                    Animation animation2 = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
                    animation2.setStartOffset(900);
                    animation2.setFillAfter(true);
                    View item2 = itemView.findViewById(R.id.item2);
                    item2.setVisibility(View.VISIBLE);
                    item2.startAnimation(animation2);

                    Animation animation3 = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
                    animation3.setStartOffset(1300);
                    animation3.setFillAfter(true);
                    View item3 = itemView.findViewById(R.id.item3);
                    item3.setVisibility(View.VISIBLE);
                    item3.startAnimation(animation3);
                }
            }, 1500);
        }

        @Override
        public void onClick(View v) {
            // Opens the submit dialog for the teaser challenge with the SUBMIT_TO_CHALLENGE scope.
            if (speedChallengeTeaser != null) {
                SubmitChallengeDialog.Companion.newInstance(speedChallengeTeaser, Scope.SUBMIT_TO_CHALLENGE).show(getActivity().getSupportFragmentManager(), SubmitChallengeDialog.Companion.getTag());
            }
        }
    }

    /**
     * Exhibition teaser row; a tap shows ExhibitionChallengeDialog for the current
     * exhibitionChallengeTeaser.
     */
    public class ExhibitionChallengeTeaserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Nullable
        @BindView(R.id.challenge_title)
        TextView titleTextView;

        public ExhibitionChallengeTeaserViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (exhibitionChallengeTeaser != null) {
                ExhibitionChallengeDialog.newInstance(exhibitionChallengeTeaser)
                        .show(getActivity().getSupportFragmentManager(), "");
            }
        }
    }

    /**
     * Invite strip row: the invite card and its button both open InviteDialog, and
     * onBindViewHolder toggles emptyView and openChallengesTitle.
     */
    public class InviteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Nullable
        @BindView(R.id.empty)
        View emptyView;
        @Nullable
        @BindView(R.id.open_challenges_title)
        View openChallengesTitle;

        public InviteViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.findViewById(R.id.invite_card).setOnClickListener(this);
            itemView.findViewById(R.id.invite_button).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            InviteDialog.newInstance().show(getActivity().getSupportFragmentManager(), InviteDialog.TAG);
        }
    }
}
