/*
 * Exposes the icon, title and subtitle texts, single input, two buttons, progress bar, divider and
 * hint of a ConstraintLayout-rooted login form. The constructor sets each field once from its
 * arguments by position, not by parameter name, and getRoot returns the public root.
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

public final class LoginFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final MaterialEditText input;

  @NonNull
  public final AppCompatButton submit;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatButton cancel;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView hint;

  /**
   * Parameter names do not match the fields they fill. The AppCompatImageView passed as titleText
   * becomes icon, subtitleText becomes titleText, helperText becomes subtitleText, and vLine
   * becomes input.
   */
  public LoginFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier icon, @NonNull AppCompatImageView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView helperText,
      @NonNull AppCompatTextView labelText,
      @NonNull MaterialEditText vLine, @NonNull AppCompatButton org,
      @NonNull ProgressBar mainTv, @NonNull AppCompatButton relativeLayout,
      @NonNull View forgotPassTv, @NonNull AppCompatTextView dupLogCv) {
    this.rootView = rootView;
    this.icon = titleText;
    this.titleText = subtitleText;
    this.subtitleText = helperText;
    this.input = vLine;
    // Both AppCompatButton arguments share a type, so org becomes submit and relativeLayout
    // becomes cancel. Swapping them swaps the buttons.
    this.submit = org;
    this.progress = mainTv;
    this.cancel = relativeLayout;
    // forgotPassTv fills divider, and the AppCompatTextView passed as dupLogCv fills hint.
    this.divider = forgotPassTv;
    this.hint = dupLogCv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
