/*
 * Binds a layout made of a selector RecyclerView and a vertical ViewPager inside a LinearLayout
 * root. bind casts the root, finds both children by id and passes them to the constructor, and it
 * throws naming the first id it cannot find.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welneria.app.R;
import androidx.viewbinding.ViewBinding;

public final class SelectorPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout selectorLayout;

  public SelectorPagerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout selectorLayout,
      @NonNull RecyclerView selector, @NonNull ViewPager verticalPager) {
    this.rootView = rootView;
    this.selectorLayout = selectorLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectorPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // selectorLayout is the root itself, cast to LinearLayout, so the selectorLayout field and
      // getRoot return the same object. This cast runs before any lookup, so a root of another
      // type throws ClassCastException at once.
      LinearLayout selectorLayout = (LinearLayout) rootView;

      id = R.id.selector;
      RecyclerView selector = (RecyclerView) rootView.findViewById(id);
      if (selector == null) {
        break missingId;
      }

      id = R.id.vertical_pager;
      ViewPager verticalPager = (ViewPager) rootView.findViewById(id);
      if (verticalPager == null) {
        break missingId;
      }

      // This point is reached only when both lookups have returned non-null views.
      return new SelectorPagerBinding((LinearLayout) rootView, selectorLayout, selector, verticalPager);
    }
    // id holds R.id.selector if the first lookup failed, or R.id.vertical_pager if the second did.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
