/*
 * Holds typed references to the views of a first-join challenge screen inside a ScrollView: a
 * challenge custom view, a coin prize section with coin texts and a visibility Group, two Lottie
 * animations, a progress bar and an image view. The constructor copies its arguments into final
 * fields one by one, and getRoot() returns the outer ScrollView.
 */
package app.databinding;

import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.welneria.app.gsv2.ui.challenges.features.common.views.FirstJoinChallengeView;

public final class FirstJoinChallengeBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final FirstJoinChallengeView cvFirstJoinChallenge;

    @NonNull
    public final ConstraintLayout layoutCoinPrizes;

    @NonNull
    public final AppCompatTextView tvCoins;

    /**
     * This field is an AppCompatImageView, so it takes image calls such as setImageResource rather
     * than setText.
     */
    @NonNull
    public final AppCompatImageView tvEmptyText;

    @NonNull
    public final LottieAnimationView tvFirstJoinAnim;

    @NonNull
    public final ProgressBar tvFirstJoinProgress;

    /**
     * This is a second ScrollView besides the root, so scrolling calls made on tvIntro act on that
     * inner view and not on getRoot().
     */
    @NonNull
    public final ScrollView tvIntro;

    @NonNull
    public final AppCompatTextView tvNetCoins;

    /**
     * This is a ConstraintLayout Group: setting its visibility sets the visibility of every view
     * it references, which overrides visibility set on those views one at a time.
     */
    @NonNull
    public final Group tvNetCoinsGroup;

    /**
     * tvFirstJoinAnim and tvUploadIcon are both LottieAnimationView parameters, so only their
     * argument order tells them apart.
     */
    @NonNull
    public final LottieAnimationView tvUploadIcon;

    public FirstJoinChallengeBinding(@NonNull ScrollView rootView,
                                      @NonNull FirstJoinChallengeView cvFirstJoinChallenge,
                                      @NonNull ConstraintLayout layoutCoinPrizes,
                                      @NonNull AppCompatTextView tvCoins,
                                      @NonNull AppCompatImageView tvEmptyText,
                                      @NonNull LottieAnimationView tvFirstJoinAnim,
                                      @NonNull ProgressBar tvFirstJoinProgress,
                                      @NonNull ScrollView tvIntro, @NonNull AppCompatTextView tvNetCoins,
                                      @NonNull Group tvNetCoinsGroup,
                                      @NonNull LottieAnimationView tvUploadIcon,
                                      @NonNull AppCompatTextView tvUpnetPrice) {
        this.rootView = rootView;
        this.cvFirstJoinChallenge = cvFirstJoinChallenge;
        this.layoutCoinPrizes = layoutCoinPrizes;
        this.tvCoins = tvCoins;
        this.tvEmptyText = tvEmptyText;
        this.tvFirstJoinAnim = tvFirstJoinAnim;
        this.tvFirstJoinProgress = tvFirstJoinProgress;
        this.tvIntro = tvIntro;
        this.tvNetCoins = tvNetCoins;
        this.tvNetCoinsGroup = tvNetCoinsGroup;
        this.tvUploadIcon = tvUploadIcon;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

}
