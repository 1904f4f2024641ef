/*
 * Starts the dashboard's vote count-up when the photo grid entrance animation ends, then clears
 * the fragment's animated flag; start, repeat and cancel are ignored.
 */
package app.social.ranking;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

import com.welneria.app.fragments.challenge.DashboardFragment;

public class DashboardAnimatorListener implements Animator.AnimatorListener {
    public final DashboardFragment fragment;

    public DashboardAnimatorListener(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Counts from 0 to totalVotes in 500 ms, slowing near the end; with 120 votes,
        // VotesUpdateListener writes rising values up to 120 into the label.
        ValueAnimator countUp = ValueAnimator.ofInt(0, this.fragment.totalVotes).setDuration(500L);
        countUp.setInterpolator(new DecelerateInterpolator());
        countUp.addUpdateListener(new VotesUpdateListener(this));
        countUp.start();
        this.fragment.animated = false;
    }
}
