package app.social.ranking;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.welneria.app.R;
import com.welneria.app.fragments.challenge.DashboardFragment;

/**
 * Slides the photo grid from y = 1920 to its laid-out y over 600 ms. DashboardAnimatorListener
 * then starts the vote count-up.
 */
public final class PhotoGridRevealRunnable implements Runnable {
    public final DashboardFragment fragment;

    public PhotoGridRevealRunnable(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DashboardFragment dashboardFragment = this.fragment;
        // Skipped once the fragment is detached, because loading the animator needs the activity
        // as context.
        if (dashboardFragment.getActivity() != null) {
            AnimatorSet animatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(dashboardFragment.getActivity(), R.animator.enter);
            ObjectAnimator ofFloat = ObjectAnimator.ofFloat(dashboardFragment.photoGridContainer, "y", 1920.0f, dashboardFragment.photoGridContainer.getY());
            ofFloat.setDuration(600L);
            ofFloat.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorSet.play(ofFloat);
            animatorSet.setTarget(dashboardFragment.photoGridContainer);
            animatorSet.addListener(new DashboardAnimatorListener(dashboardFragment));
            animatorSet.start();
        }
    }
}
