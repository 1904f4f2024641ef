/*
 * Exposes an icon, a title and a divider from a layout whose root is a NestedScrollView. The root
 * is private behind getRoot, and the other fields are set once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class ScrollDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final View divider;

  public ScrollDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView arrow, @NonNull AppCompatImageView btnArrow,
      @NonNull AppCompatTextView loadingTv, @NonNull ConstraintLayout ast,
      @NonNull TextView card, @NonNull View horizontal) {
    this.rootView = rootView;
    // icon takes the second AppCompatImageView argument, btnArrow, not the first, arrow. title
    // takes loadingTv, and divider takes the View passed as horizontal.
    this.icon = btnArrow;
    this.title = loadingTv;
    this.divider = horizontal;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
