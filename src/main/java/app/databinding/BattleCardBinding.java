/*
 * Holds direct references to the views of one battle card so callers can reach each view through a
 * field. Every field is public and final, and the constructor is the only place the fields are
 * set. getRoot hands back the outer CardView, which is also readable as the public rootView field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.welneria.app.gsv2.ui.common.views.helpers.RoundCornerImageView;

import de.hdodenhof.circleimageview.CircleImageView;
import androidx.viewbinding.ViewBinding;

public final class BattleCardBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CardView bottom;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final ImageView ivArrowLeft;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final CircleImageView leftIv;

  @NonNull
  public final CircleImageView rightIv;

  @NonNull
  public final RoundCornerImageView thumbnailImage;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final View vLine;

  /**
   * Fields are filled by argument position, not by parameter name. The second CardView becomes
   * bottom, trophyImage becomes icon, and organizerIv and participantIv become ivArrowLeft and
   * ivArrowRight, so swapping two arguments of the same type would swap the views without any
   * error.
   */
  public BattleCardBinding(@NonNull CardView rootView, @NonNull CardView cardCv,
      @NonNull ImageView trophyImage,
      @NonNull FrameLayout imageContainer, @NonNull ImageView organizerIv,
      @NonNull ImageView participantIv, @NonNull CircleImageView participantsTv,
      @NonNull CircleImageView moreParticipantsTv, @NonNull RoundCornerImageView separator,
      @NonNull TextView countdownTimerTv, @NonNull TextView imagesCountTv,
      @NonNull TextView btnSubmit, @NonNull TextView btnEdit, @NonNull TextView vLine,
      @NonNull View vs) {
    this.rootView = rootView;
    this.bottom = cardCv;
    this.icon = trophyImage;
    this.imageContainer = imageContainer;
    this.ivArrowLeft = organizerIv;
    this.ivArrowRight = participantIv;
    // leftIv and rightIv take the two CircleImageView arguments in the order given, whatever their
    // parameter names say.
    this.leftIv = participantsTv;
    this.rightIv = moreParticipantsTv;
    // The RoundCornerImageView passed as separator fills thumbnailImage, and the four TextViews
    // fill tv1 to tv4 in order.
    this.thumbnailImage = separator;
    this.tv1 = countdownTimerTv;
    this.tv2 = imagesCountTv;
    this.tv3 = btnSubmit;
    this.tv4 = btnEdit;
    // vLine is filled from the last argument, vs, which is a plain View.
    this.vLine = vs;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
