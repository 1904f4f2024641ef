/*
 * Pairs an InnerTabsCustomView with a ViewPager2 under one LinearLayout root and exposes both as
 * public fields.
 */
package app.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.welneria.app.gsv2.ui.common.views.customviews.InnerTabsCustomView;
import androidx.viewbinding.ViewBinding;

public final class InnerTabsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InnerTabsCustomView innerTabs;

  @NonNull
  public final ViewPager2 pager;

  /**
   * The LinearLayout root stays private
   * behind getRoot().
   */
  public InnerTabsBinding(@NonNull LinearLayout rootView, @NonNull InnerTabsCustomView innerTabs,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    // innerTabs and pager are stored exactly as given. Nothing here links the tabs to the pager.
    this.innerTabs = innerTabs;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
