/*
 * Abstract data-binding base for the league board layout, extended by LeagueBindingImpl. That
 * class maps the views and passes them in here. This base forwards the component, root and local
 * field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welneria.app.gsv2.ui.common.views.customviews.LeagueMyRankItemCustomView;

public abstract class LeagueBinding extends ViewDataBinding {
    public final FrameLayout root;
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Only flShadowingBoard and swipeRefreshLayout are stored. The order of the arguments matters
     * to callers.
     */
    public LeagueBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flShadowingBoard, LeagueStatesBinding layoutBoardLeagueStates, ProgressLayoutBinding layoutPb, LeagueMyRankItemCustomView lv, RecyclerView rv, SwipeRefreshLayout swipeRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        // The field called root holds the flShadowingBoard frame, not the layout root passed as
        // _root.
        this.root = flShadowingBoard;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
}
