/*
 * Exposes a button, an icon, two texts and their FrameLayout container from a FrameLayout-rooted
 * layout. The fields are set once in the constructor, and getRoot returns the public root.
 */
package app.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ButtonTextsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatButton button1;

  @NonNull
  public final AppCompatImageView button3;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final FrameLayout textContainer;

  @NonNull
  public final AppCompatTextView subText;

  /**
   * Fields follow argument position and type, not parameter name. The FrameLayout passed as
   * button3 fills textContainer, and the AppCompatImageView passed as button4 fills the field
   * button3.
   */
  public ButtonTextsBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton button1,
      @NonNull ConstraintLayout button2, @NonNull FrameLayout button3,
      @NonNull AppCompatImageView button4, @NonNull AppCompatImageView btnMaterialButton,
      @NonNull AppCompatTextView text, @NonNull AppCompatTextView subText) {
    this.rootView = rootView;
    this.button1 = button1;
    this.textContainer = button3;
    this.button3 = button4;
    // text and subText take the two AppCompatTextView arguments in order.
    this.text = text;
    this.subText = subText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
