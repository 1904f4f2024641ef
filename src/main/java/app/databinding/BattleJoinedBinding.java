/*
 * Holds typed references to the views of a battle screen whose outermost view is a pull-to-refresh
 * container: a status header custom view, three custom views for the active, finalizing and
 * completed states, a shimmer placeholder and a nested empty-state binding. The constructor stores
 * each argument in a final field, and getRoot() returns the stored root, so the object keeps no
 * other state and needs no call order beyond construction.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.welneria.app.gsv2.ui.battles.joined.BattleJoinedActiveCv;
import com.welneria.app.gsv2.ui.battles.joined.BattleJoinedCompletedCv;
import com.welneria.app.gsv2.ui.battles.joined.BattleJoinedFinalizingCv;
import com.welneria.app.gsv2.ui.battles.joined.BattleJoinedStatusHeaderCv;

public final class BattleJoinedBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final BattleJoinedActiveCv active;

    @NonNull
    public final BattleJoinedCompletedCv completed;

    @NonNull
    public final BattleJoinedFinalizingCv finalizing;

    @NonNull
    public final BattleJoinedStatusHeaderCv header;

    /**
     * This is a nested binding, not a view; reach the empty-state frame through
     * layoutEmptyState.getRoot() or its flContentContainer field.
     */
    @NonNull
    public final FrameRootBinding layoutEmptyState;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final SwipeRefreshLayout swipeContainer;

    public BattleJoinedBinding(@NonNull SwipeRefreshLayout rootView,
                                @NonNull BattleJoinedActiveCv active,
                                @NonNull BattleJoinedCompletedCv completed,
                                @NonNull BattleJoinedFinalizingCv finalizing,
                                @NonNull BattleJoinedStatusHeaderCv header,
                                @NonNull FrameRootBinding layoutEmptyState,
                                @NonNull ShimmerFrameLayout shimmerLayout,
                                @NonNull SwipeRefreshLayout swipeContainer) {
        this.rootView = rootView;
        this.active = active;
        this.completed = completed;
        this.finalizing = finalizing;
        this.header = header;
        this.layoutEmptyState = layoutEmptyState;
        this.shimmerLayout = shimmerLayout;
        this.swipeContainer = swipeContainer;
    }

    /**
     * Returns the view passed as rootView, which is the view a caller attaches to its screen.
     */
    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

}
