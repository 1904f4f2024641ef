/*
 * Exposes one ViewPager2 under a ConstraintLayout root, with both as public fields.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

public final class PagerLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 actualPager;

  public PagerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 rvStatusPager) {
    this.rootView = rootView;
    // actualPager takes the pager passed as rvStatusPager.
    this.actualPager = rvStatusPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
