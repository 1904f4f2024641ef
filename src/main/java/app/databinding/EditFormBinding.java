/*
 * Exposes the icon, title, two MaterialEditText inputs, a progress bar, a button and a divider of
 * a ConstraintLayout-rooted edit form. The constructor sets each field once from its arguments,
 * matching by position rather than by parameter name, and getRoot returns the public root.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rengwuxian.materialedittext.MaterialEditText;
import androidx.viewbinding.ViewBinding;

public final class EditFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final MaterialEditText emailInput;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final MaterialEditText passwordInput;

  @NonNull
  public final View divider;

  /**
   * Parameter names are shifted from the fields they fill. The AppCompatImageView passed as title
   * becomes icon, subtitle becomes title, emailLine becomes emailInput, ivEmailCheck becomes
   * progress, cancel becomes button, and the MaterialEditText passed as button becomes
   * passwordInput.
   */
  public EditFormBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier icon,
      @NonNull AppCompatImageView title, @NonNull AppCompatTextView subtitle,
      @NonNull AppCompatTextView helper, @NonNull AppCompatTextView hint,
      @NonNull MaterialEditText emailLine,
      @NonNull ProgressBar ivEmailCheck, @NonNull AppCompatButton cancel,
      @NonNull MaterialEditText button, @NonNull View footer,
      @NonNull AppCompatTextView ivPasswordCheck) {
    this.rootView = rootView;
    this.icon = title;
    this.title = subtitle;
    this.emailInput = emailLine;
    this.progress = ivEmailCheck;
    this.button = cancel;
    this.passwordInput = button;
    // divider takes the View passed as footer.
    this.divider = footer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
