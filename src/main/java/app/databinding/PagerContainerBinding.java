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
   * Arguments map by position: contentFrame is button1, and selectorLayout is the nested
   * SelectorPagerBinding passed as button4.
   */
  public PagerContainerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout button1,
      @NonNull IncludedLayoutBinding button2, @NonNull SelectorPagerBinding button4) {
    this.rootView = rootView;
    this.contentFrame = button1;
    this.selectorLayout = button4;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
