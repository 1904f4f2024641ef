/*
 * Binds the pager, header and tab bar of ChallengesTabsFragment and clears them again on unbind.
 * All three are required: findRequiredView throws if the id is missing from the layout, and the
 * AsType form also throws if the view has another type. It implements Unbinder directly, so there
 * is no parent binding to call.
 */
package com.welneria.app.mvp.challenges.myChallenges;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welneria.app.R;

public class ChallengesTabsFragment_ViewBinding implements Unbinder {
    private ChallengesTabsFragment target;

    @UiThread
    public ChallengesTabsFragment_ViewBinding(ChallengesTabsFragment target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
        // mHeader is a plain View, so only its presence is checked.
        target.mHeader = Utils.findRequiredView(source, R.id.top_ups_container, "field 'mHeader'");
        target.mNavigBar = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mNavigBar'", TabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChallengesTabsFragment target = this.target;
        // A second unbind throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mHeader = null;
        target.mNavigBar = null;
    }
}
