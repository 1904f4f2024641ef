/*
 * Holds round-cornered avatar, badge, flag and icon images plus start and end Lottie animations of
 * one layout, with getRoot returning the outer ConstraintLayout.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.welneria.app.gsv2.ui.common.views.helpers.RoundCornerImageView;
import androidx.viewbinding.ViewBinding;

public final class RoundImagesBinding implements ViewBinding {
    @NonNull
    public final RoundCornerImageView avatar;
    @NonNull
    public final RoundCornerImageView badge;
    @NonNull
    public final LottieAnimationView animationEnd;
    @NonNull
    public final LottieAnimationView animationStart;
    @NonNull
    public final RoundCornerImageView flag;

    @NonNull
    public final RoundCornerImageView icon;
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Argument order differs from field order: flag comes before the two animations, with start
     * before end. Four arguments share the RoundCornerImageView type, so a misordered call still
     * compiles.
     */
    public RoundImagesBinding(@NonNull ConstraintLayout layout, @NonNull RoundCornerImageView avatar, @NonNull RoundCornerImageView badge, @NonNull RoundCornerImageView flag, @NonNull LottieAnimationView animationStart, @NonNull LottieAnimationView animationEnd, @NonNull RoundCornerImageView icon) {
        this.rootView = layout;
        this.avatar = avatar;
        this.badge = badge;
        this.flag = flag;
        this.animationStart = animationStart;
        this.animationEnd = animationEnd;
        this.icon = icon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
