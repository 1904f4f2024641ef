/*
 * Groups the views of a swipe-to-refresh discovery screen behind one object, including a nested
 * InputBarBinding for its header. The root SwipeRefreshLayout is private and reachable only
 * through getRoot, while the child views are public final fields set once in the constructor.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.welneria.app.gsv2.ui.battles.discover.BattleDiscoverBatteryCv;
import androidx.viewbinding.ViewBinding;

public final class BattleDiscoverBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final BattleDiscoverBatteryCv battleCard;

  @NonNull
  public final InputBarBinding header;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final SwipeRefreshLayout refresh;

  /**
   * rootView and refresh are both SwipeRefreshLayout arguments, so their order alone decides which
   * field gets which view.
   */
  public BattleDiscoverBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull BattleDiscoverBatteryCv battleCard, @NonNull InputBarBinding header,
      @NonNull RecyclerView list, @NonNull ShimmerFrameLayout shimmer,
      @NonNull SwipeRefreshLayout refresh) {
    this.rootView = rootView;
    this.battleCard = battleCard;
    this.header = header;
    this.list = list;
    this.shimmer = shimmer;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }
}
