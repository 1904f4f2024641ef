/*
 * Exposes a frame, two icons, a RecyclerView, two texts and a divider from a layout rooted in a
 * NestedScrollView. The constructor sets each field once by argument position, and the root stays
 * private behind getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ScrollListBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView secondaryIcon;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final View divider;

  /**
   * Parameter names do not match fields. btnArrow fills frame, rightPropsContainer fills list,
   * loadingTv fills titleText, subTitleTv fills subtitleText and horizontal fills divider.
   */
  public ScrollListBinding(@NonNull NestedScrollView rootView, @NonNull FrameLayout btnArrow,
      @NonNull AppCompatImageView arrow, @NonNull AppCompatImageView btnArrowActive,
      @NonNull RecyclerView rightPropsContainer, @NonNull AppCompatTextView loadingTv,
      @NonNull AppCompatTextView subTitleTv, @NonNull AppCompatTextView titleTv,
      @NonNull TextView card, @NonNull View horizontal) {
    this.rootView = rootView;
    this.frame = btnArrow;
    // arrow and btnArrowActive share a type and become icon and secondaryIcon in that order.
    this.icon = arrow;
    this.secondaryIcon = btnArrowActive;
    this.list = rightPropsContainer;
    this.titleText = loadingTv;
    this.subtitleText = subTitleTv;
    this.divider = horizontal;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
