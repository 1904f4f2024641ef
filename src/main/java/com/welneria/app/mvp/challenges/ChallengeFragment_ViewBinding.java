/*
 * Butter Knife binding for ChallengeFragment. The constructor looks up the tab bar, pager and
 * title into the fragment's fields, and routes clicks on the back control to the fragment's
 * onClick. unbind clears those fields and the click listener, so the view no longer references the
 * fragment.
 */
package com.welneria.app.mvp.challenges;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.welneria.app.R;

public class ChallengeFragment_ViewBinding implements Unbinder {
    public ChallengeFragment target;

    public View goBackView;

    public ChallengeFragment_ViewBinding(final ChallengeFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, naming the field, if the layout lacks that view id or it
        // has another type.
        target.mNavigBar = Utils.findRequiredViewAsType(source, R.id.navig_tab, "field 'mNavigBar'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.fragment_challenge_title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.go_back, "method 'onClick'");
        goBackView = view;
        // The debouncing listener ignores rapid repeat clicks, so one back tap does not run
        // onClick several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ChallengeFragment target = this.target;
        // A second unbind call throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNavigBar = null;
        target.mViewPager = null;
        target.title = null;

        // Removing the listener releases the last reference from the back view to the fragment.
        goBackView.setOnClickListener(null);
        goBackView = null;


    }
}
