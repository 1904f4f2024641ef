/*
 * Gives typed access to the parts of a challenge card: its button, description, primary and
 * secondary images, title and top badge. All of them are public final fields set once in the
 * constructor, and getRoot returns the CardView that contains them.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;
import com.welneria.app.gsv2.ui.challenges.features.common.views.ChallengeContentTextView;
import com.welneria.app.gsv2.ui.challenges.features.common.views.ChallengeLeftBadgeImageViewCv;
import com.welneria.app.gsv2.ui.common.views.helpers.RoundCornerImageView;
import com.welneria.app.gsv2.ui.onboarding.views.KeyButtonBadgeView;
import androidx.viewbinding.ViewBinding;

public final class ChallengeCardBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ChallengeContentTextView description;

  @NonNull
  public final RoundCornerImageView primaryImage;

  @NonNull
  public final KeyButtonBadgeView secondaryImage;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView topBadge;

  /**
   * Each argument except leftBadge fills the field of the same name. Because title and topBadge
   * are both AppCompatTextView, callers must pass them in that order.
   */
  public ChallengeCardBinding(@NonNull CardView rootView,
      @NonNull MaterialButton button, @NonNull ChallengeContentTextView description,
      @NonNull ChallengeLeftBadgeImageViewCv leftBadge, @NonNull RoundCornerImageView primaryImage,
      @NonNull KeyButtonBadgeView secondaryImage, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView topBadge) {
    this.rootView = rootView;
    this.button = button;
    this.description = description;
    this.primaryImage = primaryImage;
    this.secondaryImage = secondaryImage;
    this.title = title;
    this.topBadge = topBadge;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
