/*
 * Shows the ranking dashboard for one challenge, read from the "challenge" fragment argument. When
 * the challenge has no ranking, onCreateView only reveals the button container. Otherwise it fills
 * a four-column photo grid with the ranking entries, sets the level icon and points, and for
 * closed challenges hides voting and stretches the votes area. onResume plays a one-time entry
 * animation and schedules the vote-boost reveal 100 ms later. setUserVisibleHint re-runs onResume
 * when the fragment becomes visible after it is already resumed, and the animated flag makes sure
 * the animation only starts once.
 */
package com.welneria.app.fragments.challenge;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welneria.app.R;
import com.welneria.app.adapters.DashboardPhotoGridBaseAdapter;
import com.welneria.app.gsv2.utilities.extensions.LevelTypeExtKt;
import com.welneria.app.util.UiUtils;
import com.welneria.app.types.ChallengeStatus;
import com.welneria.app.types.LevelType;
import com.welneria.domain.features.challenges.models.OpenChallenge;
import com.welneria.domain.features.challenges.models.RankingEntry;

import app.social.ranking.VoteboostRevealRunnable;

import java.util.ArrayList;

public class DashboardFragment extends Fragment{

    /**
     * Set from the arguments in onCreateView. A missing "challenge" argument leaves it null, and
     * the getRanking call that follows then throws.
     */
    public OpenChallenge challenge;
    /**
     * Holds the ranking total's vote count, but only when a ranking exists; otherwise it keeps its
     * default of 0.
     */
    public int totalVotes;

    @BindView(R.id.vote) public Button vote;
    @BindView(R.id.pager_container) public CardView pagerContainer;
    @BindView(R.id.photo_grid_container) public CardView photoGridContainer;
    @BindView(R.id.photo_grid) public RecyclerView photoGrid;
    @BindView(R.id.vote_boost_container) public LinearLayout voteboostContainer;
    @BindView(R.id.votes) public TextView votes;
    @BindView(R.id.level) public ImageView level;
    @BindView(R.id.circle_points) public TextView points;
    @BindView(R.id.swap) public LinearLayout swap;
    @BindView(R.id.vote_container) public View votesContainer;
    @BindView(R.id.points_container) public LinearLayout pointsContainer;

    public DashboardPhotoGridBaseAdapter photoGridAdapter;
    /**
     * Becomes true once onResume has started the entry animation, so later onResume calls skip it.
     */
    public boolean animated = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        challenge = getArguments().getParcelable("challenge");

        ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.fragment_dashboard, container, false);
        ButterKnife.bind(this, rootView);

        if(challenge.getRanking() == null){
            //no ranking - show the buttons
            rootView.findViewById(R.id.button_container).setVisibility(View.VISIBLE);
        }
        else{
            // The container is removed from the hierarchy rather than hidden, so it takes no space
            // in the ranked layout.
            rootView.removeView(rootView.findViewById(R.id.button_container));

            // Turns off the grid's own nested scrolling so the enclosing scroll container handles
            // scroll gestures.
            photoGrid.setNestedScrollingEnabled(false);
            photoGrid.setHasFixedSize(true);

            // The adapter is created with the entry count, the challenge, and whether the
            // challenge is closed.
            photoGridAdapter = new DashboardPhotoGridBaseAdapter(DashboardFragment.this,
                    challenge.getRanking().getEntries().size(), challenge, challenge.getStatus() == ChallengeStatus.CLOSED);
            photoGrid.setAdapter(photoGridAdapter);

            int levelId = challenge.getRanking().getTotal().getLevel();
            // The level number is used as an ordinal index into LevelType.values(), so a level of
            // 2 selects the third constant. A value outside the enum's range throws
            // ArrayIndexOutOfBoundsException.
            level.setImageResource(LevelTypeExtKt.getImage(LevelType.values()[levelId]));

            int pointsVal = challenge.getRanking().getTotal().getPoints();
            points.setText(String.valueOf(pointsVal));
            // With 0 points the text is still set, but the whole points container is hidden.
            if(pointsVal == 0){
                pointsContainer.setVisibility(View.GONE);
            }

            swap.setVisibility(View.VISIBLE);

            // Four columns, vertical, not reversed.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(
                    getActivity(), 4, GridLayoutManager.VERTICAL, false);

            photoGrid.setLayoutManager(gridLayoutManager);

            totalVotes = challenge.getRanking().getTotal().getVotes();
            ArrayList<RankingEntry> entries = challenge.getRanking().getEntries();
            // Replaces the adapter's list contents with the ranking entries instead of appending
            // to them, then redraws the whole grid.
            photoGridAdapter.entries.clear();
            photoGridAdapter.entries.addAll(entries);
            photoGridAdapter.notifyDataSetChanged();

            if(challenge.getStatus() == ChallengeStatus.CLOSED){
                //hide vote and swap buttons
                UiUtils.setViewsVisibility(View.GONE, vote, swap);

                //let the votes container fill the boost container
                voteboostContainer.setWeightSum(1f);
                // New MATCH_PARENT params with zero margins replace whatever params the votes
                // container had, so it fills the boost container.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.setMargins(0, 0, 0, 0);
                votesContainer.setLayoutParams(params);
            }
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only for ranked challenges and only the first time; the flag is set before the
        // animation starts.
        if(challenge.getRanking() != null && !animated){
            animated = true;
            AnimatorSet animation = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(), R.animator.enter);
            // Slides the card up on its y property from 1920 px to its y position at the moment
            // this runs, over 600 ms, easing in and out.
            ObjectAnimator translateAnimation = ObjectAnimator.ofFloat(pagerContainer, "y", (float) 1920, pagerContainer.getY());
            translateAnimation.setDuration(600);
            translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            animation.play(translateAnimation);
            // Points every animator in the set, including those loaded from R.animator.enter, at
            // the pager container.
            animation.setTarget(pagerContainer);
            animation.start();

            // The Handler is bound to the calling thread's looper, so the reveal runs on that
            // thread 100 ms after the animation starts.
            new Handler().postDelayed(new VoteboostRevealRunnable(DashboardFragment.this), 100);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers the case where the fragment was resumed while hidden and only later becomes
        // visible; because of the animated flag, repeated visibility changes do not replay the
        // animation.
        if(isVisibleToUser && isResumed()){
            onResume();
        }
    }
}
