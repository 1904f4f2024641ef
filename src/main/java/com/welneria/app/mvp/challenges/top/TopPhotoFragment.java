/*
 * Shows a challenge's top-ranked photos in a three-column grid and, when the arguments carry an
 * onboarding section, also walks that section's steps over the grid. topPresenter loads, started
 * in onViewCreated, come back through onTopResponse and onTopResponseRank, which write new ranking
 * entries into the challenge and refresh the adapter. Onboarding moves forward through
 * processOnBoarding. It is called after the grid's first layout and after each OK click. If the
 * fragment had not reached the needed lifecycle state, it is called again from onResume. A sticky
 * submission event sets rankingUpdatePending, so the next rank response only replaces entries.
 */
package com.welneria.app.mvp.challenges.top;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welneria.app.MainActivity;
import com.welneria.app.R;
import com.welneria.app.adapters.TopPhotoGridAdapter;
import com.welneria.app.gsv2.ui.challenges.domain.models.OnBoardingProcess;
import com.welneria.app.gsv2.ui.challenges.features.common.views.ChallengeFriendsView;
import com.welneria.app.gsv2.ui.onboarding.OnBoardingProvider;
import com.welneria.app.gsv2.ui.onboarding.OnBoardingViewProvider;
import com.welneria.app.types.FilterType;
import com.welneria.app.types.Scope;
import com.welneria.app.util.AppCompatUtils;
import com.welneria.app.util.GuruUtil;
import com.welneria.domain.features.challenges.models.OpenChallenge;
import com.welneria.domain.features.challenges.models.RankingEntry;
import com.welneria.domain.features.onboarding.models.OnBoarding;
import com.welneria.domain.features.onboarding.models.OnBoardingSection;
import com.welneria.domain.features.photo.models.TopPhoto;

import app.challenges.top.listeners.ClearGridDialogListener;
import app.challenges.top.listeners.FilterChoiceListener;
import app.challenges.top.listeners.HiltTopFragment;
import app.challenges.top.listeners.PhotoPermissionListener;
import app.achievements.ui.BasePresenterGuruAdapter;
import app.events.SubmitToChallengeEvent;
import app.analytics2.MixpanelTracker;
import app.onboarding.model.OnBoardingDisplayType;
import app.onboarding.model.OnBoardingStep;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TopPhotoFragment extends HiltTopFragment {

    /**
     * Bundle key for the onboarding section; whether this key holds a value is the only thing that
     * decides onboarding mode.
     */
    public static final String ON_BOARDING_SECTION_ARG = TopPhotoFragment.class.getSimpleName() + ".On_boarding_section";

    @Inject
    public OnBoardingProvider onBoardingProvider;

    @Inject
    public MixpanelTracker eventTracker;

    @BindView(R.id.photoGridContainer)
    public View photoGridContainer;

    @BindView(R.id.challengeHeaderContainer)
    public View challengeHeaderContainer;

    @BindView(R.id.challengeNameTextView)
    public AppCompatTextView challengeNameTextView;

    @BindView(R.id.votesTextView)
    public AppCompatTextView votesTextView;

    @BindView(R.id.photosTextView)
    public AppCompatTextView photosTextView;

    @BindView(R.id.challengeFriendsView)
    public ChallengeFriendsView challengeFriendsView;

    /**
     * Created in onViewCreated only in onboarding mode and null otherwise, which onResume checks;
     * processOnBoarding dereferences it without a check, so it must only run in onboarding mode.
     */
    public OnBoardingProcess onBoardingProcess;

    public GridLayoutManager layoutManager;
    public TopPhotoGridAdapter photoGridAdapter;
    /**
     * Set when a submission event arrives so that the next onTopResponseRank takes the
     * replace-only path; that path clears it again.
     */
    public boolean rankingUpdatePending = false;

    public final OnBoardingSection getOnBoardingSection() {
        // getArguments() is used without a null check, so the fragment must be created with an
        // arguments bundle; the result is null when the key is absent.
        return getArguments().getParcelable(ON_BOARDING_SECTION_ARG);
    }

    public final boolean isOnBoardingMode() {
        return getOnBoardingSection() != null;
    }

    @Override
    public String getTitle() {
        return getString(R.string.top_ranking_photo_title);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SubmitToChallengeEvent event) {
        // The subscription is sticky so that an event posted before this fragment registered still
        // arrives; removing it stops it from being delivered again on a later registration.
        EventBus.getDefault().removeStickyEvent(event);
        rankingUpdatePending = true;
        topPresenter.loadMyPhotos();
        getActivity().onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only onboarding that processOnBoarding paused is resumed. During onResume the fragment's
        // lifecycle still reports STARTED, so asking for RESUMED here would just pause it again.
        if (onBoardingProcess != null && onBoardingProcess.getOnPause()) {
            onBoardingProcess.setOnPause(false);
            processOnBoarding(Lifecycle.State.STARTED);
        }
    }

    @Override
    public void onTopResponse(@Nullable TopPhoto topPhoto) {
        super.onTopResponse(topPhoto);
        if (isOnBoardingMode()) {
            // Waits for the next layout pass so the view holder at position 0, which onboarding
            // anchors to, exists. The listener removes itself, so it fires once per response.
            mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    processOnBoarding(Lifecycle.State.RESUMED);
                }
            });
        }
    }

    @Override
    public void onTopResponseRank(@NotNull TopPhoto topPhoto) {
        if (rankingUpdatePending) {
            rankingUpdatePending = false;
            // Replace-only path after a submission: entries are swapped only when the challenge
            // already has a ranking, and nothing is merged.
            if (photoGridAdapter != null && topPhoto.getItems() != null && challenge.getRanking() != null) {
                challenge.getRanking().setEntries(topPhoto.getItems());
                photoGridAdapter.notifyDataSetChanged();
            }
        } else {
            if (photoGridAdapter != null) {
                if (challenge.getRanking() != null) {
                    challenge.getRanking().setEntries(topPhoto.getItems());
                } else {
                    // When the challenge has no ranking, new ranks are merged into the entries the
                    // adapter already holds. For example, shown [A rank 3, B rank 5] with items [B
                    // rank 2] leaves A at 3 and sets B to 2. Shown entries with no equal item keep
                    // their old rank. The cost is shown entries times items.
                    ArrayList<RankingEntry> items = topPhoto.getItems();
                    OpenChallenge adapterChallenge = photoGridAdapter.challenge;
                    if (items != null && adapterChallenge != null && adapterChallenge.getRanking() != null && photoGridAdapter.challenge.getRanking().getEntries() != null) {
                        // Copy the new ranks onto the entries the adapter already shows
                        ArrayList<RankingEntry> entries = photoGridAdapter.challenge.getRanking().getEntries();
                        for (RankingEntry entry : entries) {
                            for (RankingEntry item : items) {
                                if (entry != null && entry.equals(item)) {
                                    entry.setRank(item.getRank());
                                }
                            }
                        }
                        photoGridAdapter.challenge.getRanking().setEntries(entries);
                    }
                }
                // Runs on this path whether or not a merge happened.
                photoGridAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_photo_grid_margin;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        layoutManager = new GridLayoutManager(getActivity(), 3, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);


        if (challenge != null) {
            photoGridAdapter = new TopPhotoGridAdapter(topPresenter, (MainActivity) getActivity(), challenge, getOnBoardingSection() != null);
            // With a ranking, position 0 spans all 3 columns, position 1 takes 2 and leaves 1 for
            // position 2, and every later item takes one cell. Without a ranking, position 0 takes
            // 2 and position 1 fills the third. The lookup reads challenge on every call, so a
            // ranking that appears later changes the spans.
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(final int position) {
                    if (challenge.getRanking() != null) {
                        if (position == 0) return 3;
                        else if (position == 1) return 2;
                        else return 1;
                    } else {
                        if (position == 0) return 2;
                        else return 1;
                    }
                }
            });
            mRecyclerView.setAdapter(photoGridAdapter);
        }
        // Loads start even when challenge is null, in which case no adapter is set on the grid.
        topPresenter.loadTopPhotos();
        topPresenter.loadMyPhotos();
        topPresenter.attachScrollListener(false);

        // The header code reads challenge without a null check, so onboarding mode needs a
        // non-null challenge.
        if (isOnBoardingMode()) {
            toolbar.setVisibility(View.GONE);
            photoGridContainer.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white));
            // Converts 14dp to pixels and applies it as padding on all four sides.
            int padding = GuruUtil.dpToPixel(requireContext(), 14);
            mRecyclerView.setPadding(padding, padding, padding, padding);

            challengeNameTextView.setText(challenge.getTitle());

            String photosText = GuruUtil.getPhotosText(requireContext(), challenge.getEntries());
            String photosTextformat = getString(R.string.top_photo_challenge_header_photos_format, photosText);
            photosTextView.setText(AppCompatUtils.fromHtml(photosTextformat));

            String votesText = GuruUtil.getVotesText(requireContext(), challenge.getVotes());
            String votesTextPhotosTextformat = getString(R.string.top_photo_challenge_header_votes_format, votesText);
            votesTextView.setText(AppCompatUtils.fromHtml(votesTextPhotosTextformat));

            challengeFriendsView.setTotalTextColor(R.color.grey_60);
            challengeFriendsView.setChallengeFriends(new ChallengeFriendsView.ChallengeFriends(challenge.getMember().getFriends(), challenge.getEntries()));

            challengeHeaderContainer.setVisibility(View.VISIBLE);

            // Built last; the steps start only once onTopResponse has seen a layout pass.
            onBoardingProcess = new OnBoardingProcess(getOnBoardingSection());
        }
    }

    @Override
    public BasePresenterGuruAdapter getAdapter() {
        return photoGridAdapter;
    }

    @Override
    public void showViewByDialog() {
        // Labels are the first four FilterType constants in declaration order, so each list index
        // equals an ordinal, which lets the current filter's ordinal preselect its row.
        String[] resArray = new String[4];
        for (int i = 0; i < 4; i++) {
            resArray[i] = FilterType.values()[i].toString();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setTitle("View by");
        builder.setSingleChoiceItems(resArray, topPresenter.getFilterType().ordinal(), new FilterChoiceListener(this));
        builder.setNegativeButton(R.string.cancel, null);
        builder.setPositiveButton(R.string.ok, new ClearGridDialogListener(this));
        builder.create().show();
    }

    /**
     * If the lifecycle is below state, marks the process paused and returns, leaving onResume to
     * retry. A null step means the section is done, and the main view is told. An ACTION step acts
     * only when it is REQUEST_PERMISSION. Any other step is shown over the first grid cell.
     */
    public final void processOnBoarding(Lifecycle.State state) {
        if (!getLifecycle().getCurrentState().isAtLeast(state)) {
            onBoardingProcess.setOnPause(true);
            return;
        }

        OnBoarding step = onBoardingProcess.getStep();
        if (step != null) {
            if (step.getOnBoardingStepType() == OnBoardingDisplayType.ACTION) {
                if (step.getOnBoardingStep() == OnBoardingStep.REQUEST_PERMISSION) {
                    ((MainActivity) getActivity()).handlePermissionReq(new PhotoPermissionListener(TopPhotoFragment.this));
                }
            } else {
                // findViewHolderForAdapterPosition(0) needs position 0 to be laid out, which is
                // why onTopResponse waits for layout. The holder must implement
                // OnBoardingViewProvider or the cast throws. OK either asks for photo permission
                // on UPLOAD_PHOTO or calls this method again, continuing with whatever getStep
                // then returns.
                onBoardingProvider.show(requireContext(), step, (OnBoardingViewProvider) mRecyclerView.findViewHolderForAdapterPosition(0), getChildFragmentManager(), new OnBoardingProvider.Listener() {
                    @Override
                    public void onOkCLicked() {
                        if (step.getOnBoardingStep() == OnBoardingStep.UPLOAD_PHOTO) {
                            ((MainActivity) getActivity()).handlePermissionReq(new PhotoPermissionListener(TopPhotoFragment.this));
                        } else {
                            processOnBoarding(Lifecycle.State.RESUMED);
                        }
                    }

                    @Override
                    public void onDisplayed() {
                    }
                });
            }
        } else {
            if (getMainView() != null) {
                getMainView().onBoardingSectionFinished(onBoardingProcess.getOnBoardingSection(), null);
            }
        }
    }

    @Override
    public void onChallengeSelected(OpenChallenge openChallenge) {
        // The argument is ignored; this fragment's own challenge is opened with submit scope and
        // its id as a string.
        if (this.challenge != null && getMainView() != null) {
            getMainView().openChallengeWithScope(this.challenge, String.valueOf(this.challenge.getId()), false, Scope.SUBMIT_TO_CHALLENGE);
        }
    }

}
