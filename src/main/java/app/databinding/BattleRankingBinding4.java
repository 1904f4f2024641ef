/*
 * Holds typed references to the views of a battle ranking layout so callers reach them without
 * repeated lookups. The constructor receives the views as positional arguments and assigns them to
 * public fields. getRoot returns the first argument, the outer ConstraintLayout, which is a
 * different view from the rootLayout field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.welneria.app.gsv2.ui.battles.ranking.BattleRankingExposureCustomView;
import com.welneria.app.gsv2.ui.battles.ranking.BattleVotingImageCv;
import com.welneria.app.gsv2.ui.common.views.helpers.RoundCornerImageView;
import androidx.viewbinding.ViewBinding;

public final class BattleRankingBinding4 implements ViewBinding {
    @NonNull
    public final AppCompatButton button;
    @NonNull
    public final CardView cardOne;
    @NonNull
    public final CardView cardThree;
    @NonNull
    public final CardView cardTwo;
    @NonNull
    public final RoundCornerImageView avatar;
    @NonNull
    public final ConstraintLayout firstPanel;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final ImageView imageOne;
    @NonNull
    public final ImageView imageThree;
    @NonNull
    public final ImageView imageTwo;
    @NonNull
    public final LottieAnimationView animation;
    @NonNull
    public final BattleRankingExposureCustomView rankingExposure;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout secondPanel;
    @NonNull
    public final ConstraintLayout thirdPanel;
    /**
     * Typed as a plain View, so any view class in the layout can fill it.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final BattleVotingImageCv votingImageLeft;
    @NonNull
    public final BattleVotingImageCv votingImageRight;
    @NonNull
    public final Space spacer;
    @NonNull
    public final AppCompatTextView labelOne;
    @NonNull
    public final AppCompatTextView labelTwo;
    @NonNull
    public final AppCompatTextView labelThree;
    @NonNull
    public final ConstraintLayout container;
    /**
     * Outer layout from the first constructor argument; it is reachable only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Arguments are matched by position only, so this list must line up exactly with the caller.
     * Neighbours of the same type, such as the three panels, three cards or the image views, would
     * be swapped without any compile error if reordered.
     */
    public BattleRankingBinding4(@NonNull ConstraintLayout layout, @NonNull AppCompatButton button, @NonNull View divider, @NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout innerPanel, @NonNull ConstraintLayout firstPanel, @NonNull ConstraintLayout secondPanel, @NonNull ConstraintLayout thirdPanel, @NonNull BattleRankingExposureCustomView rankingExposure, @NonNull BattleVotingImageCv votingImageLeft, @NonNull BattleVotingImageCv votingImageRight, @NonNull CardView cardOne, @NonNull CardView cardTwo, @NonNull CardView cardThree, @NonNull FrameLayout frame, @NonNull ImageView imageOne, @NonNull RoundCornerImageView avatar, @NonNull AppCompatImageView iconOne, @NonNull AppCompatImageView iconTwo, @NonNull ImageView imageTwo, @NonNull ImageView imageThree, @NonNull LottieAnimationView animation, @NonNull Space left, @NonNull Space spacer, @NonNull Space right, @NonNull AppCompatTextView titleOne, @NonNull AppCompatTextView labelOne, @NonNull AppCompatTextView labelTwo, @NonNull AppCompatTextView titleTwo, @NonNull AppCompatTextView titleThree, @NonNull AppCompatTextView labelThree, @NonNull AppCompatTextView subtitle, @NonNull ConstraintLayout container) {
        this.rootView = layout;
        this.button = button;
        this.divider = divider;
        this.rootLayout = rootLayout;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.thirdPanel = thirdPanel;
        this.rankingExposure = rankingExposure;
        this.votingImageLeft = votingImageLeft;
        this.votingImageRight = votingImageRight;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.cardThree = cardThree;
        this.frame = frame;
        this.imageOne = imageOne;
        this.avatar = avatar;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.animation = animation;
        this.spacer = spacer;
        this.container = container;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }

    /**
     * Returns the outer layout, not the rootLayout field, typed as View.
     */
    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
