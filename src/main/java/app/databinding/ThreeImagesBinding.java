/*
 * Exposes three ImageViews from a ConstraintLayout root that also contains buttons, animations and
 * texts. The root is private behind getRoot, and the image fields are set once in the constructor.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBinding;

public final class ThreeImagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  public ThreeImagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout button1, @NonNull ConstraintLayout button2,
      @NonNull ConstraintLayout button3, @NonNull ImageView button4, @NonNull ImageView button5,
      @NonNull ImageView button6, @NonNull LottieAnimationView button7,
      @NonNull LottieAnimationView button8, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextView text3, @NonNull TextView text4,
      @NonNull TextView text5, @NonNull TextView text6, @NonNull TextView text7,
      @NonNull TextView text8, @NonNull TextView text9) {
    this.rootView = rootView;
    // The three image fields take the first three ImageView arguments, button4 to button6, in
    // order.
    this.image1 = button4;
    this.image2 = button5;
    this.image3 = button6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
