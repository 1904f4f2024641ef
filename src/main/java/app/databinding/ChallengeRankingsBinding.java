/*
 * Keeps typed references to the toolbar, rankings view, list, progress bar and empty view of a
 * challenge rankings layout, with getRoot returning the outer CoordinatorLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.welneria.app.gsv2.ui.challenges.features.common.views.ChallengeRankingsView;
import androidx.viewbinding.ViewBinding;

public final class ChallengeRankingsBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final View emptyView;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final ChallengeRankingsView rankings;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Two CoordinatorLayouts arrive here: the first argument becomes the root returned by getRoot
     * and the fourth becomes coordinator. Because they share a type, their order at the call site
     * must be kept by hand.
     */
    public ChallengeRankingsBinding(@NonNull CoordinatorLayout layout, @NonNull AppBarLayout appBar, @NonNull ChallengeRankingsView rankings, @NonNull CoordinatorLayout coordinator, @NonNull ProgressBar progress, @NonNull RecyclerView list, @NonNull View emptyView, @NonNull Toolbar toolbar) {
        this.rootView = layout;
        this.rankings = rankings;
        this.coordinator = coordinator;
        this.progress = progress;
        this.list = list;
        this.emptyView = emptyView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
