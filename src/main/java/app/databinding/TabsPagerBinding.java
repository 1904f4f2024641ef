/*
 * Holds a LinearLayout root with an inner tabs custom view and a ViewPager2. The binding connects
 * neither view, so the pager's adapter and any link between tabs and pages must be set up by the
 * caller.
 */
package app.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.welneria.app.gsv2.ui.common.views.customviews.InnerTabsCustomView;

public final class TabsPagerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final InnerTabsCustomView innerTabs;

    @NonNull
    public final ViewPager2 viewPager;

    public TabsPagerBinding(@NonNull LinearLayout rootView,
                             @NonNull InnerTabsCustomView innerTabs,
                             @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.innerTabs = innerTabs;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

}
