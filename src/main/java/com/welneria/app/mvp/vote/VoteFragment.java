/*
 * Runs the voting screen for one challenge, handing every decision to the injected presenter and
 * only drawing what it reports. onCreate injects and starts the presenter from the fragment
 * arguments. onViewCreated sets up the toolbar and the photo list, then shows either the daily
 * mission progress or the plain vote progress. The list switches between a two-column staggered
 * grid and a single-column list, and scrolling near the end asks the presenter for more photos.
 * Button clicks and the back arrow go to the presenter, which calls back through the view
 * interface to update the meter, dialogs, loading state and progress.
 */
package com.welneria.app.mvp.vote;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.daimajia.swipe.SwipeLayout;
import com.welneria.app.R;
import com.welneria.app.listeners.PhotoVoteListener;
import app.autosubmit.ProgressDialog;
import com.welneria.app.dialogs.VoteConfirmDialog;
import com.welneria.app.dialogs.VoteTutorialDialog;
import com.welneria.app.dialogs.NewbieDialog;
import com.welneria.app.models.Exposure;
import com.welneria.app.models.Mission;
import com.welneria.domain.features.challenges.models.Sponsor;
import com.welneria.app.models.VotePhoto;
import com.welneria.app.mvp.base.BaseFragment;
import com.welneria.app.mvp.base.ActivityView;

import java.math.BigDecimal;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class VoteFragment extends BaseFragment implements VoteView, PhotoVoteListener, NewbieDialog.NewbieDialogListener {

    @Inject
    VotePresenter presenter;

    @BindView(R.id.meter_container)
    View mMeterContainerLayout;

    @BindView(R.id.boost_meter)
    ImageView mMeterNeedleImageView;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.toolbar_title)
    TextView mTitle;

    @BindView(R.id.photos)
    RecyclerView mRecyclerView;
    private VoteAdapter adapter;

    @BindView(R.id.submit)
    Button mSubmitView;

    private LinearLayoutManager linearLayoutManager;
    private StaggeredGridLayoutManager staggeredLayoutManager;

    @Nullable
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @Nullable
    @BindView(R.id.rootVoteProgress)
    View rootVoteProgress;

    @Nullable
    @BindView(R.id.rootVoteDailyProgress)
    View rootVoteDailyProgress;

    @BindView(R.id.imageViewGrid)
    ImageView imageViewGrid;

    @Nullable
    @BindView(R.id.textViewProgress)
    TextView textViewProgress;

    @Nullable
    @BindView(R.id.progressBarDone)
    ProgressBar progressBarDone;

    @Nullable
    @BindView(R.id.progressBarDoneLayout)
    View progressBarDoneLayout;

    @Nullable
    @BindView(R.id.progressBarLayout)
    View progressBarLayout;

    private ProgressDialog loadingDialog;

    private boolean gridMode = true;

    private int[] lastVisiblePositions;
    private int lastItemCount;
    private int maxVisiblePosition;

    /**
     * Packs the arguments that onCreate later passes to presenter.loadArguments; the mission goes
     * under the "is_from_daily" key and may be null.
     */
    public static VoteFragment newInstance(long challengeId, String title, @Nullable Mission mission) {
        Bundle args = new Bundle();
        args.putLong("challenge_id", challengeId);
        args.putString("challenge_title", title);
        args.putParcelable("is_from_daily", mission);

        VoteFragment fragment = new VoteFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vote;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run first because presenter is an injected field; attaching the view
        // before loadArguments and start lets the presenter call back into this fragment straight
        // away.
        getComponent().inject(this);
        presenter.attachView(this);
        presenter.loadArguments(getArguments());
        presenter.start();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ((ActivityView) getActivity()).setSupportActionBar(mToolbar);
        ((ActivityView) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setHasOptionsMenu(true);
        // Both branches below read presenter state, so the presenter is refreshed and subscribed
        // before the list is built.
        presenter.refreshState();
        presenter.subscribe();
        setupRecyclerView();
        updateToolbar();
        if (presenter.isFromDaily()) {
            showDailyProgress();
        } else {
            rootVoteProgress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The grid layout manager is installed before the adapter is set, so the first load of photos
     * is laid out in grid mode, matching the initial gridMode value of true.
     */
    private void setupRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        showGridLayout();

        adapter = new VoteAdapter(presenter, (ActivityView) getActivity(), this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        presenter.loadPhotos(true);
        // Load more photos when the user scrolls close to the end of the list
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // In grid mode a load is requested only on downward scrolls, with at least 20
                // items loaded, and when the furthest fully visible item is within 10 of the end:
                // with 30 items and last visible positions 18 and 20, 30 <= 20 + 10 so more photos
                // load.
                if (gridMode) {
                    if (dy > 0) {
                        lastItemCount = staggeredLayoutManager.getItemCount();

                        // The array is created once with the span count and refilled on each
                        // scroll; reading only indexes 0 and 1 relies on the grid always having 2
                        // spans.
                        if (lastVisiblePositions == null) {
                            lastVisiblePositions = new int[staggeredLayoutManager.getSpanCount()];
                        }
                        lastVisiblePositions = staggeredLayoutManager.findLastCompletelyVisibleItemPositions(lastVisiblePositions);
                        maxVisiblePosition = Math.max(lastVisiblePositions[0], lastVisiblePositions[1]);

                        if (!(lastItemCount < 20) && lastItemCount <= maxVisiblePosition + 10) {
                            presenter.loadPhotos(true);
                        }
                    }
                } else {
                    // In list mode the presenter is called on every scroll and receives whether
                    // the last visible item is past the final 10: with 40 items, position 31
                    // passes true and position 30 passes false.
                    presenter.loadPhotos(linearLayoutManager.findLastVisibleItemPosition() >
                            adapter.getItemCount() - 10);
                }
            }
        });
    }

    @OnClick(R.id.imageViewGrid)
    public void onGridClicked(View v) {
        // Each switch builds a new layout manager, and the scroll listener reads the manager for
        // the current mode, so gridMode and the installed manager must change together.
        if (gridMode) {
            gridMode = false;
            showListLayout();
        } else {
            gridMode = true;
            showGridLayout();
        }

        if (adapter != null) {
            adapter.setGridMode(gridMode);
            // A full rebind is needed so every item view is redrawn for the new mode.
            adapter.notifyDataSetChanged();
        }

        // The card_view drawable is shown while in grid mode and grid_view while in list mode.
        imageViewGrid.setBackgroundResource(gridMode ? R.drawable.card_view : R.drawable.grid_view);
    }

    private void showListLayout() {
        linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS lets the grid shift items between its two columns to
     * close gaps left by photos of different heights.
     */
    private void showGridLayout() {
        staggeredLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        mRecyclerView.setLayoutManager(staggeredLayoutManager);
    }

    public void showDailyProgress() {
        rootVoteProgress.setVisibility(View.GONE);
        rootVoteDailyProgress.setVisibility(View.VISIBLE);
        updateProgress();
    }

    /**
     * When the daily mission is complete, the label and bar use the required count for both parts,
     * so required 5 shows "5/5" and a full bar whatever the completed count is; otherwise
     * completed 3 of 5 shows "3/5" with the bar at 3.
     */
    @Override
    public void updateProgress() {
        progressBar.setMax(presenter.getMission().getRequired());

        if (presenter.isDailyComplete()) {
            textViewProgress.setText(presenter.getMission().getRequired() + "/" + presenter.getMission().getRequired() + " " + getActivity().getString(R.string.completed));
            progressBar.setProgress(presenter.getMission().getRequired());
            progressBarLayout.setVisibility(View.INVISIBLE);
            progressBarDoneLayout.setVisibility(View.VISIBLE);
        } else {
            textViewProgress.setText(presenter.getMission().getCompleted() + "/" + presenter.getMission().getRequired() + " " + getActivity().getString(R.string.completed));
            progressBar.setProgress(presenter.getMission().getCompleted());
            progressBarLayout.setVisibility(View.VISIBLE);
            progressBarDoneLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onVoteSubmitted() {
        // The adapter is emptied before the presenter handles the submission, so photos loaded
        // after this point start from an empty list.
        adapter.clear();
        presenter.handleVoteSubmitted();
        updateToolbar();
    }

    public void reloadData() {
        presenter.reloadData();
        updateToolbar();
    }

    /**
     * Both the action bar and the toolbar titles are blanked, then fetchData hands control to
     * presenter.releaseView.
     */
    public void updateToolbar() {
        ((ActivityView) getActivity()).getSupportActionBar().setTitle("");
        mToolbar.setTitle("");
        fetchData();
    }

    private void fetchData() {
        presenter.releaseView();
    }

    @Override
    public void setTitle2(@NotNull String text) {
        mTitle.setText(text);
    }

    @Override
    public void setPhotoImage(@NotNull VotePhoto photo, @NotNull Bitmap loadedImage) {
        adapter.addPhoto(photo, loadedImage);
    }

    @Override
    public void setExposureMeterVisible(boolean showExposureMeter) {
        mMeterContainerLayout.setVisibility(showExposureMeter ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMeterTutorial() {
        adapter.setTourTarget(mMeterContainerLayout, this);
    }

    @Override
    public void showLoading(boolean show) {
        if (getActivity() != null && (getActivity() == null || !getActivity().isFinishing())) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }

            if (loadingDialog == null || show) {
                loadingDialog = new ProgressDialog(getActivity());
            }

            if (show) {
                loadingDialog.show();
            } else {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void updateMeterNeedle(boolean isFull, Exposure exposure) {
        // A full meter sends the needle to 90 degrees, the top of its range.
        if (isFull) {
            mMeterNeedleImageView.animate().rotation(90);
        } else if (exposure != null) {
            // Maps the exposure factor (0..100) to a needle angle of -90..90 degrees
            BigDecimal meterAngle = exposure.getExposureFactor()
                    .multiply(new BigDecimal(180))
                    .divide(new BigDecimal(100), 2)
                    .subtract(new BigDecimal(90));
            mMeterNeedleImageView.animate().rotation(meterAngle.floatValue());
        }
    }

    public void refreshPhotos() {
        presenter.reloadPhotos();
    }

    @Override
    public void playSwipeHint() {
        // Only the first adapter position is used, and the hint is skipped when that item is not
        // currently bound to a view holder.
        VoteAdapter.ViewHolder holder = (VoteAdapter.ViewHolder) mRecyclerView.findViewHolderForAdapterPosition(0);

        if (holder != null) {
            // Swipe the first card left and right to show the available gestures
            Handler handler = new Handler();
            handler.postDelayed(() -> holder.swipeRevealLayout.open(true, SwipeLayout.DragEdge.Left), 500);
            handler.postDelayed(() -> holder.swipeRevealLayout.a(true), 1200);
            handler.postDelayed(() -> holder.swipeRevealLayout.open(true, SwipeLayout.DragEdge.Right), 1500);
            handler.postDelayed(() -> holder.swipeRevealLayout.a(true), 2200);
        }
    }

    @Override
    public void setMeterContainerVisible(boolean show) {
        mMeterContainerLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        // Showing the meter container also refreshes presenter state, so the meter reflects the
        // latest data when it appears.
        if (show) {
            presenter.refreshState();
        }
    }

    @Override
    public void setSubmitVisible(boolean show) {
        mSubmitView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void updateSimilarPhoto(boolean isSimilar, String imageId, int originalPosition) {
        adapter.handleSimilarResult(isSimilar, imageId, originalPosition);
    }

    @Override
    public void showChallengeDone() {
        adapter.removeSelectedPhotos();
        setMeterContainerVisible(true);
    }

    @Override
    public void closeScreen() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * The meter is hidden before the vote is submitted; the presenter shows it again through
     * showChallengeDone, showVoteMeter or showMeter.
     */
    @OnClick(R.id.submit)
    public void onClick(View view) {
        setMeterContainerVisible(false);
        presenter.submitVote();
    }

    @OnClick(R.id.submitDaily)
    public void submitFromDaily(View v) {
        setMeterContainerVisible(false);
        presenter.submitVote();
    }

    /**
     * Returns true only when the presenter consumes the back press, in which case the hosting
     * activity is also finished; otherwise the caller keeps its default back handling.
     */
    public boolean handleBackPressed() {
        if (presenter.onBackPressed()) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            return true;
        }
        return false;
    }

    @Override
    public void showVoteMeter() {
        setMeterContainerVisible(true);
    }

    @Override
    public void showMeter() {
        setMeterContainerVisible(true);
    }

    @Override
    public void showVoteTutorial(String challengeTitle, long votingStartIn, Sponsor sponsor) {
        // The tutorial is only shown while the fragment is attached, since it uses the child
        // fragment manager.
        if (isAdded()) {
            VoteTutorialDialog.newInstance(challengeTitle, votingStartIn, sponsor).show(getChildFragmentManager(), "VoteTutorialDialog");
        }
    }

    @Override
    public void showVoteConfirmDialog(long challengeId, @NotNull String memberId, @NotNull String imageId, int adapterPosition) {
        VoteConfirmDialog.newInstance(challengeId, memberId, imageId, adapterPosition).show(getChildFragmentManager(), null);
    }

    @Override
    public void showNewbieDialog(long newbieChallengeId, @org.jetbrains.annotations.Nullable String sponsorUrl) {
        // No newbie dialog is shown when the presenter passes a null sponsor URL.
        if (sponsorUrl != null) {
            NewbieDialog.Factory.create(newbieChallengeId, sponsorUrl, presenter.isFromDaily()).show(getChildFragmentManager(), NewbieDialog.Factory.getTag());
        }
    }

    @Override
    public void showNetworkError() {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), R.string.network_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the adapter's tour, which showMeterTutorial points at the meter container, when
        // the fragment's views are torn down.
        adapter.hideTour();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow follows the same path as the back button, falling back to the
                // default handling when the presenter does not consume it.
                return handleBackPressed() || super.onOptionsItemSelected(item);
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
