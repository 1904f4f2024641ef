/*
 * Shows a challenge's photographer ranking in a RecyclerView next to a vertical level indicator,
 * and pages through that ranking around an anchor index. Each load goes through
 * loadTopPhotographers, which asks the presenter's server API for a page and subscribes a consumer
 * to the result. onTopResponse then replaces the adapter's list, scrolls to the server's start
 * index, recolors the indicator and sets atStart and atEnd. The listeners built in onViewCreated
 * are given this fragment and its public fields and methods, such as scrollToEdge and
 * animateIndicatorWidth. The presenter's loading flag keeps requests from overlapping.
 */
package com.welneria.app.mvp.challenges.top;

import io.reactivex.Observable;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import butterknife.BindView;

import com.google.android.material.snackbar.Snackbar;
import com.welneria.app.AppManager;
import com.welneria.app.MainActivity;
import com.welneria.app.R;
import com.welneria.app.adapters.TopPhotographerAdapter;
import com.welneria.app.gsv2.data.storages.remote.ServerApi;
import com.welneria.app.gsv2.utilities.extensions.LevelTypeExtKt;
import com.welneria.app.types.FilterType;
import com.welneria.app.types.Scope;
import com.welneria.app.util.AppCompatUtils;
import com.welneria.app.util.scheduler.SchedulerUtils;
import com.welneria.domain.features.challenges.models.Challenge;
import com.welneria.app.types.LevelType;
import com.welneria.domain.features.challenges.models.OpenChallenge;
import com.welneria.domain.features.challenges.models.Ranking;
import com.welneria.domain.features.photo.models.TopPhotographer;

import app.achievements.ui.BasePresenterGuruAdapter;
import app.events.NameFlagHolder;
import app.challenges.top.listeners.ArrowAnimationListener;
import app.challenges.top.listeners.IndicatorWidthUpdater;
import app.challenges.top.listeners.LevelClickListener;
import app.challenges.top.listeners.NoOpClickListener;
import app.challenges.top.listeners.PhotographerScrollListener;
import app.challenges.top.listeners.PulloutClickListener;
import app.challenges.top.listeners.PulloutDragListener;
import app.challenges.top.listeners.RankErrorConsumer;
import app.challenges.top.listeners.ScrollToMeFilterListener;
import app.challenges.top.listeners.TopInteractor;
import app.challenges.top.listeners.TopPhotographerResponseConsumer;
import app.challenges.top.listeners.TopPresenter;
import app.challenges.top.listeners.TopView;

import java.util.ArrayList;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopPhotographerFragment extends BaseTopFragment {
    /**
     * Used both as the first adapter position and as the first child index inside each indicator
     * row.
     */
    public static final int DEFAULT_INDEX = 0;
    @BindView(R.id.indicator_background)
    public View indicatorBackground;
    @BindView(R.id.indicator)
    public LinearLayout indicator;
    @BindView(R.id.pullout_arrow)
    public View pulloutArrow;
    @BindView(R.id.arrow_image)
    public View arrowImage;
    @BindView(R.id.pullout_indicator)
    public View view;
    @BindView(R.id.fakeFrame)
    public FrameLayout fakeFrame;

    /**
     * Set by onTopResponse when the start index sits at the first or last loaded row, or when a
     * page holds fewer than 20 items; scrollToEdge then skips loading in that direction.
     */
    public boolean atStart = false;
    public boolean atEnd = false;
    /**
     * Level of the ranking at the server's start index, or the ALLSTAR ordinal when no ranking
     * matches; at 0 the view-by dialog drops the last filter type.
     */
    public int currentLevel;
    /**
     * Last level passed to updateLevelIndicator, reused when animateIndicatorWidth redraws without
     * a change of compact state.
     */
    public int indicatorLevel;
    public int actionBarSize;
    public DisplayMetrics displayMetrics;
    /**
     * Pixel sizes read from dimension resources in onViewCreated; the indicator animates between
     * tinyWidth when compact and largeWidth when expanded.
     */
    public int largeWidth;
    public int mediumWidth;
    public int smallWidth;
    public int tinyWidth;
    public Animator.AnimatorListener animatorListener;
    /**
     * While true, the level labels are drawn with transparent text, so only their background
     * colors show.
     */
    public boolean compact = true;
    public LinearLayoutManager layoutManager;
    public TopPhotographerAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_top_photographer;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NameFlagHolder nameFlagHolder) {
        TopPhotographerAdapter topAdapter = adapter;
        String memberId = nameFlagHolder.name;
        boolean following = nameFlagHolder.enabled;
        for (Ranking ranking : topAdapter.rankings) {
            if (ranking.getMember().getId().equals(memberId)) {
                ranking.getMember().setFollowing(following);
                topAdapter.notifyItemChanged(topAdapter.rankings.indexOf(ranking));
            }
        }
    }

    @Override
    public void onChallengeSelected(OpenChallenge item) {
        // Does nothing when no main view is available; otherwise opens the chosen challenge for
        // submitting, passing its id as a string.
        if (getMainView() != null) {
            getMainView().openChallengeWithScope(item, String.valueOf(item.getId()), false, Scope.SUBMIT_TO_CHALLENGE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        TypedValue tv = new TypedValue();
        // If the theme does not resolve an action bar size, actionBarSize keeps its default of 0.
        if (getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarSize = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }

        largeWidth = getResources().getDimensionPixelSize(R.dimen.size_100);
        mediumWidth = getResources().getDimensionPixelSize(R.dimen.size_80);
        smallWidth = getResources().getDimensionPixelSize(R.dimen.size_40);
        tinyWidth = getResources().getDimensionPixelSize(R.dimen.size_21);

        layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);

        // Without a challenge no adapter is created, and adapter stays null for every later call
        // that reads it.
        if (challenge != null) {
            adapter = new TopPhotographerAdapter(topPresenter, (MainActivity) getActivity(), challenge.getId(),
                    challenge.getMaxPhotoSubmits(), AppManager.instance.userSession.getMemberId());
            mRecyclerView.setAdapter(adapter);
        }

        LevelType[] values = LevelType.values();
        // Each indicator child gets a listener built with its own position i and the full
        // LevelType array.
        for (int i = 0, size = indicator.getChildCount(); i < size; i++) {
            indicator.getChildAt(i).setOnClickListener(new LevelClickListener(this, values, i));
        }

        mRecyclerView.addOnScrollListener(new PhotographerScrollListener(this));
        pulloutArrow.setOnTouchListener(new PulloutDragListener(this));
        indicatorBackground.setOnClickListener(new PulloutClickListener(this));
        animatorListener = new ArrowAnimationListener(this);
        // First load, with no level filter and no anchor index.
        loadTopPhotographers(null, null);
    }

    // Loads the rankings beyond the first or last loaded one, unless that end has already been reached.
    public static void scrollToEdge(TopPhotographerFragment topPhotographerFragment, boolean up) {
        if (up && topPhotographerFragment.atStart || !up && topPhotographerFragment.atEnd) {
            return;
        }
        TopPhotographerAdapter topAdapter = topPhotographerFragment.adapter;
        // Anchors on the first ranking's index when going up and on the last ranking's index when
        // going down. The adapter must hold at least one ranking, because with zero items the down
        // case asks for position -1.
        topPhotographerFragment.loadTopPhotographers(null, topAdapter.getRanking(up ? DEFAULT_INDEX : topAdapter.getItemCount() - 1).getIndex());
    }

    @Override
    public String getTitle() {
        return getString(R.string.tour_top_ranking_photographer_title);
    }

    @Override
    public BasePresenterGuruAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void showViewByDialog() {
        // When currentLevel is 0, the last FilterType is left out; otherwise every filter type is
        // offered. The current filter's ordinal is preselected.
        String[] filterTypes = new String[currentLevel > 0 ? FilterType.values().length : FilterType.values().length - 1];
        for (int i = 0; i < filterTypes.length; i++) {
            filterTypes[i] = FilterType.values()[i].toString();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("View by");
        builder.setSingleChoiceItems(filterTypes, topPresenter.getFilterType().ordinal(),
                new ScrollToMeFilterListener(this));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    public final void loadTopPhotographers(LevelType levelType, String index) {
        // A null level, or one whose ordinal is 0, sends no level parameter.
        int level = levelType != null ? levelType.ordinal() : 0;
        TopPresenter presenter = topPresenter;
        // Only one request runs at a time.
        if (!presenter.getLoading()) {
            presenter.setLoading(true);
            TopView topView = presenter.getView();
            if (topView != null) {
                topView.showProgress(true);
            }
            presenter.checkViewAttached();
            TopInteractor interactor = presenter.getTopInteractor();
            Challenge selectedChallenge = presenter.getChallenge();
            Long challengeId = selectedChallenge != null ? selectedChallenge.getId() : null;
            String filter = presenter.getFilterType().getFilter();
            boolean init = presenter.getFirstLoad();
            Integer levelParam = level > 0 ? Integer.valueOf(level) : null;
            ServerApi serverApi = interactor.getServerApi();
            // Throws NullPointerException when the presenter holds no challenge; by then the
            // loading flag and the progress indicator are already set.
            Objects.requireNonNull(challengeId);
            // The anchor index (null on the first load) and the presenter's first-load flag go to
            // the server, and the response consumer is given the same index.
            Observable topPhotographer = serverApi.getTopPhotographer(challengeId, levelParam, filter, index, init);
            topPhotographer.compose(SchedulerUtils.INSTANCE.ioToMain())
                    .subscribe(new TopPhotographerResponseConsumer(presenter, index), new RankErrorConsumer(presenter));
        }
    }

    public final void updateLevelIndicator(int level) {
        indicatorLevel = level;
        LevelType[] values = LevelType.values();
        int levels = values.length;
        // Row positions run opposite to level ordinals. Level 0 maps to levels - 1, a row the loop
        // never reaches, so no row is highlighted and only row levels - 2 gets a front color.
        int selectedLevel = (levels - level) - 1;
        for (int i = DEFAULT_INDEX; i < levels - 1; i++) {
            int backColor = android.R.color.white;
            int frontColor = android.R.color.white;
            int textColor = android.R.color.darker_gray;
            // The selected row takes its level's color as its background and uses white text.
            if (selectedLevel == i) {
                backColor = LevelTypeExtKt.getColor(LevelType.values()[(6 - i) - 1]);
                textColor = android.R.color.white;
                frontColor = android.R.color.white;
            }
            // The row before the selected one gets a front triangle colored from
            // LevelType.values()[4 - i], an offset of 2 rather than the 1 used for the background.
            if (selectedLevel - 1 == i) {
                frontColor = LevelTypeExtKt.getColor(LevelType.values()[(6 - i) - 2]);
            }
            RelativeLayout levelLayout = (RelativeLayout) indicator.getChildAt(i);
            TextView levelTextView = (TextView) levelLayout.getChildAt(DEFAULT_INDEX);
            // The last looped row, levels - 2, has no triangle image and only gets its text
            // colors.
            if (i < levels - 2) {
                ImageView imageView = (ImageView) levelLayout.getChildAt(1);
                LayerDrawable drawable;
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    // The shared drawable is copied through its constant state and mutated, so the
                    // color filters set on this row do not change other rows that use the same
                    // resource.
                    drawable = (LayerDrawable) ((LayerDrawable) AppCompatUtils.getDrawable(R.drawable.photographer_indicator)).getConstantState().newDrawable().mutate();
                    ((VectorDrawable) (drawable.findDrawableByLayerId(R.id.triangle_stroke))).setColorFilter(ContextCompat.getColor(getActivity(), R.color.gray_light), PorterDuff.Mode.SRC_IN);
                    ((VectorDrawable) (drawable.findDrawableByLayerId(R.id.triangle))).setColorFilter(AppCompatUtils.getColor(frontColor), PorterDuff.Mode.SRC_IN);
                } else {
                    // On M and below, the two triangle layers are replaced by separately created
                    // and tinted compat vectors instead of having filters applied to the existing
                    // layers.
                    drawable = (LayerDrawable) ContextCompat.getDrawable(getActivity(), R.drawable.photographer_indicator);
                    VectorDrawableCompat stroke = VectorDrawableCompat.create(getResources(), R.drawable.ic_triangle, getActivity().getTheme());
                    DrawableCompat.setTint(stroke, ContextCompat.getColor(getActivity(), R.color.gray_light));
                    drawable.setDrawableByLayerId(R.id.triangle_stroke, stroke);
                    VectorDrawableCompat front = VectorDrawableCompat.create(getResources(), R.drawable.ic_triangle, getActivity().getTheme());
                    DrawableCompat.setTint(front, ContextCompat.getColor(getActivity(), frontColor));
                    drawable.setDrawableByLayerId(R.id.triangle, front);
                }
                imageView.setImageDrawable(drawable);
            }
            levelTextView.setBackgroundColor(AppCompatUtils.getColor(backColor));
            levelTextView.setTextColor(AppCompatUtils.getColor(compact ? android.R.color.transparent : textColor));
        }
    }

    @Override
    public void onTopResponse(TopPhotographer topPhotographer, String lastIndex) {
        // The response can arrive after the fragment is detached, and in that case it is dropped.
        if (getActivity() == null)
            return;
        // The notice appears only when paging over a list that already has items.
        if (adapter.getItemCount() > 0 && lastIndex != null)
            Snackbar.make(getActivity().findViewById(R.id.root), R.string.ranking_updated, 0).show();
        ArrayList<Ranking> list = topPhotographer.getItems();
        // Each response replaces the whole list rather than appending to it.
        adapter.rankings.clear();
        adapter.rankings.addAll(list);
        adapter.notifyDataSetChanged();
        TopPhotographer.Init init = topPhotographer.getInit();
        String curIndex = topPhotographer.getStartIndex();
        boolean scrollToPosition = lastIndex != null;
        LevelType[] values = LevelType.values();
        // Only responses that carry init data update the challenge, the adapter's slug and the
        // level labels.
        if (init != null) {
            OpenChallenge initChallenge = init.getChallenge();
            if (initChallenge != null) {
                challenge = initChallenge;
                adapter.challengeSlug = challenge.getUrl();
            }

            int length = init.getLevelsCount().length;
            // Runs from the last level down to 1 and skips level 0. Level i goes to indicator
            // child 5 - i, so level 1 goes to child 4. Each label is the uppercased level name at
            // 1.3x size, with its count in parentheses on a second line.
            for (int i = length - 1; i > 0; i--) {
                RelativeLayout levelLayout = (RelativeLayout) indicator.getChildAt((6 - (i + 1)));
                TextView levelTextView = (TextView) levelLayout.getChildAt(DEFAULT_INDEX);
                String levelTitle = getString(LevelTypeExtKt.getName(values[i]));
                levelTitle = levelTitle.toUpperCase();
                SpannableString levelSS = new SpannableString(levelTitle + "\n(" + init.getLevelsCount()[i] + ")");
                levelSS.setSpan(new RelativeSizeSpan(1.3f), 0, levelTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                levelTextView.setText(levelSS);
            }
        }
        int curIndexInt = DEFAULT_INDEX;
        int itemCount = adapter.getItemCount();
        currentLevel = LevelType.ALLSTAR.ordinal();
        // Finds the first ranking whose index equals the server's start index. If none matches,
        // the list scrolls to position 0 and currentLevel stays at the ALLSTAR ordinal.
        for (int i = 0; i < itemCount; i++) {
            Ranking ranking = adapter.getRanking(i);
            if (curIndex.equals(ranking.getIndex())) {
                curIndexInt = i;
                currentLevel = ranking.getTotal().getLevel();
                break;
            }
        }
        int offset = 0;
        // When paging, the target row is placed at the same pixel offset the first visible row
        // had; on a first load it is scrolled flush to the top.
        if (scrollToPosition) {
            int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            View topView = layoutManager.findViewByPosition(firstVisiblePosition);
            if (topView != null) {
                offset = topView.getTop();
            }
        }
        layoutManager.scrollToPositionWithOffset(curIndexInt, offset);
        updateLevelIndicator(currentLevel);
        // For example, with 20 items and the start index at position 0, atStart becomes true and
        // atEnd false.
        atStart = curIndexInt == DEFAULT_INDEX;
        atEnd = curIndexInt == itemCount - 1;
        // A friends filter showing a single ranking is treated as empty, just like a list with no
        // items.
        if (itemCount != 0 && !(topPresenter.getFilterType() == FilterType.FRIENDS && adapter.getItemCount() == 1)) {
            mRecyclerView.setVisibility(View.VISIBLE);
            indicator.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            invite_button.setVisibility(View.GONE);
            fakeFrame.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
            pulloutArrow.setVisibility(View.VISIBLE);
            fbloginButton.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.INVISIBLE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setImageResource(topPresenter.getFilterType().getEmptyImage(false));
            updateFacebookButtons();
            fakeFrame.setVisibility(View.VISIBLE);
            fakeFrame.setOnClickListener(NoOpClickListener.INSTANCE);
            view.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
            pulloutArrow.setVisibility(View.GONE);
        }
        // A short page means there is nothing more to load in either direction.
        if (topPhotographer.getItems().size() < 20) {
            atStart = true;
            atEnd = true;
        }
    }

    /**
     * Animates the indicator from its measured width to tinyWidth or largeWidth over 100 ms. Only
     * a real change of compact state updates the field, shows the background when expanding and
     * attaches the arrow listener; otherwise the indicator colors are redrawn for indicatorLevel
     * while the width animates.
     */
    public final void animateIndicatorWidth(final boolean compact) {
        ValueAnimator animator = ValueAnimator
                .ofInt(indicator.getMeasuredWidth(), compact ? tinyWidth : largeWidth);
        animator.addUpdateListener(new IndicatorWidthUpdater(this));
        animator.setInterpolator(new DecelerateInterpolator());
        if (this.compact != compact) {
            this.compact = compact;
            if (!compact)
                indicatorBackground.setVisibility(View.VISIBLE);
            animator.addListener(animatorListener);
        } else {
            updateLevelIndicator(indicatorLevel);
        }
        animator.setDuration(100);
        animator.start();
    }
}
