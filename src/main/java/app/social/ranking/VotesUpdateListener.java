/*
 * Writes each value of the vote count-up into the dashboard's votes text, reaching the fragment
 * through the DashboardAnimatorListener that created it.
 */
package app.social.ranking;

import android.animation.ValueAnimator;

public final class VotesUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final DashboardAnimatorListener listener;

    public VotesUpdateListener(DashboardAnimatorListener dashboardAnimatorListener) {
        this.listener = dashboardAnimatorListener;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.listener.fragment.votes.setText(valueAnimator.getAnimatedValue().toString());
    }
}
