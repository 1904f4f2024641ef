/*
 * Slides the dashboard's photo grid container up from y 1920 to where it sits now, over 600 ms
 * inside the enter animator set. When that set ends, DashboardAnimatorListener starts the vote
 * count-up.
 */
package app.social.ranking;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.welneria.app.R;
import com.welneria.app.fragments.challenge.DashboardFragment;

public final class PhotoGridRevealRunnable implements Runnable {
    public final DashboardFragment fragment;

    public PhotoGridRevealRunnable(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Skipped when the fragment is detached, since inflating the animator needs the activity.
        if (fragment.getActivity() != null) {
            AnimatorSet animatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(fragment.getActivity(), R.animator.enter);
            // The end value is read at run time, so the container must already be laid out.
            ObjectAnimator animator = ObjectAnimator.ofFloat(fragment.photoGridContainer, "y", 1920.0f, fragment.photoGridContainer.getY());
            animator.setDuration(600L);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorSet.play(animator);
            animatorSet.setTarget(fragment.photoGridContainer);
            animatorSet.addListener(new DashboardAnimatorListener(fragment));
            animatorSet.start();
        }
    }
}
