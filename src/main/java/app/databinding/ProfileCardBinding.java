/*
 * Exposes the avatar frame, two circular avatars, a rounded image, a container, a Lottie animation
 * view and three text views of a profile card. The fields are public and final, set once in the
 * constructor and never reassigned. getRoot returns the same ConstraintLayout stored in rootView.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.welneria.app.gsv2.ui.common.views.helpers.RoundCornerImageView;

import de.hdodenhof.circleimageview.CircleImageView;
import androidx.viewbinding.ViewBinding;

public final class ProfileCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout avatarFrame;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final CircleImageView companionAvatarImage;

  @NonNull
  public final RoundCornerImageView companionImage;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LottieAnimationView lottieContainer;

  @NonNull
  public final TextView mainTextTv;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Fields are filled by argument position:
   * lottieContainer takes the LottieAnimationView passed as emptyLayout. The rest match by
   * name.
   */
  public ProfileCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout avatarFrame, @NonNull CircleImageView avatarImage,
      @NonNull CircleImageView companionAvatarImage, @NonNull RoundCornerImageView companionImage,
      @NonNull LinearLayout container, @NonNull LottieAnimationView emptyLayout,
      @NonNull TextView mainTextTv, @NonNull TextView subTitleTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.avatarFrame = avatarFrame;
    // avatarImage and companionAvatarImage are both CircleImageView, so their argument order
    // decides which avatar is which.
    this.avatarImage = avatarImage;
    this.companionAvatarImage = companionAvatarImage;
    this.companionImage = companionImage;
    this.container = container;
    this.lottieContainer = emptyLayout;
    // mainTextTv, subTitleTv and titleTv are all TextView and are filled in that argument order,
    // so passing them in a different order mislabels the texts.
    this.mainTextTv = mainTextTv;
    this.subTitleTv = subTitleTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
