/*
 * Holds a FrameLayout root, a content frame and a nested SelectorPagerBinding. All three are
 * public fields set once in the constructor.
 */
package app.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PagerContainerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final SelectorPagerBinding selectorLayout;

  /**
   * Arguments map by position: selectorLayout is the nested
   * SelectorPagerBinding.
   */
  public PagerContainerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentFrame,
      @NonNull IncludedLayoutBinding button2, @NonNull SelectorPagerBinding selectorLayout) {
    this.rootView = rootView;
    // rootView and contentFrame are both FrameLayout arguments, so their order alone decides which
    // becomes the root.
    this.contentFrame = contentFrame;
    this.selectorLayout = selectorLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
