/*
 * Holds typed references to a league page under a pull-to-refresh root: a content frame, a nested
 * league header binding, a custom view for the user's own rank, and a RecyclerView. The
 * constructor copies the views it keeps into final fields, and getRoot() returns the
 * SwipeRefreshLayout root.
 */
package app.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.welneria.app.gsv2.ui.common.views.customviews.LeagueMyRankItemCustomView;

public final class LeaguePageBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final FrameLayout flContentContainer;

    /**
     * This is a nested binding; its views are reached through leagueViewsHeader, and its own
     * getRoot() gives the header's outer view.
     */
    @NonNull
    public final LeagueViewsBinding leagueViewsHeader;

    @NonNull
    public final LeagueMyRankItemCustomView myRankInLeague;

    @NonNull
    public final RecyclerView rvChallengeVsUPnet;

    /**
     * swipeContainer has the same SwipeRefreshLayout type as the root, so which object it holds
     * depends only on what the caller passes to the constructor.
     */
    @NonNull
    public final SwipeRefreshLayout swipeContainer;

    public LeaguePageBinding(@NonNull SwipeRefreshLayout rootView,
                              @NonNull FrameLayout flContentContainer,
                              @NonNull LeagueViewsBinding leagueViewsHeader,
                              @NonNull FrameRootBinding layoutEmptyState,
                              @NonNull LeagueMyRankItemCustomView myRankInLeague,
                              @NonNull RecyclerView rvChallengeVsUPnet,
                              @NonNull SwipeRefreshLayout swipeContainer) {
        this.rootView = rootView;
        this.flContentContainer = flContentContainer;
        this.leagueViewsHeader = leagueViewsHeader;
        this.myRankInLeague = myRankInLeague;
        this.rvChallengeVsUPnet = rvChallengeVsUPnet;
        this.swipeContainer = swipeContainer;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

}
