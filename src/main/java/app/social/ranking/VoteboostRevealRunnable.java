/*
 * Slides the dashboard's voteboost container up from y 1920 to where it sits now over 600 ms, then
 * queues PhotoGridRevealRunnable 100 ms later so the photo grid follows just behind it.
 */
package app.social.ranking;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.welneria.app.R;
import com.welneria.app.fragments.challenge.DashboardFragment;

public final class VoteboostRevealRunnable implements Runnable {
    public final DashboardFragment fragment;

    public VoteboostRevealRunnable(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Does nothing when the fragment is detached, so the photo grid reveal is not queued
        // either.
        if (fragment.getActivity() != null) {
            AnimatorSet animatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(fragment.getActivity(), R.animator.enter);
            ObjectAnimator animator = ObjectAnimator.ofFloat(fragment.voteboostContainer, "y", 1920.0f, fragment.voteboostContainer.getY());
            animator.setDuration(600L);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorSet.play(animator);
            animatorSet.setTarget(fragment.voteboostContainer);
            animatorSet.start();
            // The no-argument Handler binds to the calling thread's looper, so this must run on a
            // looper thread.
            new Handler().postDelayed(new PhotoGridRevealRunnable(fragment), 100);
        }
    }
}
