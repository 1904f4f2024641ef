/*
 * Holds the buckets view and tab layout of one layout, with getRoot returning the enclosing
 * ConstraintLayout passed first to the constructor.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;
import com.welneria.app.gsv2.ui.newStore.custom.buckets.BucketsView;
import androidx.viewbinding.ViewBinding;

public final class BucketsTabsBinding implements ViewBinding {
    @NonNull
    public final BucketsView buckets;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Arguments are positional, with the root layout first and the two child views after it.
     */
    public BucketsTabsBinding(@NonNull ConstraintLayout layout, @NonNull BucketsView buckets, @NonNull TabLayout tabs) {
        this.rootView = layout;
        this.buckets = buckets;
        this.tabs = tabs;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
