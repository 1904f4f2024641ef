/*
 * Keeps typed references to the fill meter, voting view, recycler, dividers and a label of an
 * onboarding layout, with getRoot returning the outer ConstraintLayout from the first argument.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welneria.app.gsv2.ui.challenges.features.common.views.FillMeterView;
import com.welneria.app.gsv2.ui.onboarding.views.NoScrollRecyclerView;
import com.welneria.app.gsv2.ui.onboarding.views.OnBoardingVotingView;
import androidx.viewbinding.ViewBinding;

public final class OnBoardingBinding implements ViewBinding {
    @NonNull
    public final TextView textOne;
    @NonNull
    public final NoScrollRecyclerView recycler;
    @NonNull
    public final View divider;
    @NonNull
    public final View divider2;
    @NonNull
    public final FillMeterView fillMeter;
    @NonNull
    public final OnBoardingVotingView votingView;
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Some fields differ in name from the arguments they come from: divider is taken from
     * dividerTop and textOne from votingLabel, not from the textOne argument. Keep this mapping in
     * mind when changing the call site.
     */
    public OnBoardingBinding(@NonNull ConstraintLayout layout, @NonNull ConstraintLayout viewRoot, @NonNull FillMeterView fillMeter, @NonNull LinearLayout layoutShowRanking, @NonNull HeaderBinding header, @NonNull VotingBinding table, @NonNull ProgressBinding progress, @NonNull OnBoardingVotingView votingView, @NonNull NoScrollRecyclerView recycler, @NonNull View dividerTop, @NonNull TextView votingLabel, @NonNull TextView textOne, @NonNull AppCompatTextView tabLayout, @NonNull View divider2) {
        this.rootView = layout;
        this.fillMeter = fillMeter;
        this.votingView = votingView;
        this.recycler = recycler;
        this.divider = dividerTop;
        this.textOne = votingLabel;
        this.divider2 = divider2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
