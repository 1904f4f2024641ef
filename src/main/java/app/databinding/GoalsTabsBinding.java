/*
 * Holds typed references to a goals screen with tabs: a coins icon, a goals widget custom view, a
 * nested selector pager binding, a baseline view, a TabLayout and a ViewPager2. The constructor
 * copies these into final fields, and getRoot() returns the outer ConstraintLayout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.welneria.app.gsv2.ui.goals.customviews.GoalsWidgetCustomView;

public final class GoalsTabsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivCoins;

    @NonNull
    public final GoalsWidgetCustomView layoutWidgetGoals;

    /**
     * This is a nested binding; its own views are reached through selectorPager, not directly on
     * this object.
     */
    @NonNull
    public final SelectorPagerBinding selectorPager;

    @NonNull
    public final View viewLineBaseline;

    /**
     * vpTabs1 holds the TabLayout and vpTabs holds the ViewPager2. This class does no wiring
     * between them, so any link, for example through TabLayoutMediator, has to be made by the
     * caller.
     */
    @NonNull
    public final TabLayout vpTabs1;

    @NonNull
    public final ViewPager2 vpTabs;

    public GoalsTabsBinding(@NonNull ConstraintLayout rootView,
                             @NonNull ConstraintLayout layoutGoals,
                             @NonNull AppCompatImageView ivCoins,
                             @NonNull GoalsWidgetCustomView layoutWidgetGoals,
                             @NonNull SelectorPagerBinding selectorPager,
                             @NonNull View viewLineBaseline, @NonNull TabLayout vpTabs1,
                             @NonNull ViewPager2 vpTabs) {
        this.rootView = rootView;
        this.ivCoins = ivCoins;
        this.layoutWidgetGoals = layoutWidgetGoals;
        this.selectorPager = selectorPager;
        this.viewLineBaseline = viewLineBaseline;
        this.vpTabs1 = vpTabs1;
        this.vpTabs = vpTabs;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
