/*
 * Bundles the views of a waiting-room screen: a time-out status view, a waiting status view, a
 * nested header binding, a refresh layout and a title. The constructor sets every field once. The
 * root SwipeRefreshLayout is private and reachable only through getRoot.
 */
package app.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welneria.app.gsv2.ui.battles.waiting.BattleWaitingRoomStatusTimeOutCv;
import com.welneria.app.gsv2.ui.battles.waiting.BattleWaitingRoomStatusWaitingCv;
import androidx.viewbinding.ViewBinding;

public final class BattleWaitingRoomBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final BattleWaitingRoomStatusTimeOutCv timeOutLayout;

  @NonNull
  public final BattleWaitingRoomStatusWaitingCv waitingLayout;

  @NonNull
  public final InputBarBinding header;

  /**
   * refresh is a public SwipeRefreshLayout kept beside the private root, so outside code can reach
   * it directly.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final TextView battleTitle;

  /**
   * Arguments map by position: waitingLayout takes rootLayout, and
   * header takes the nested InputBarBinding passed as bottomLayout.
   */
  public BattleWaitingRoomBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull BattleWaitingRoomStatusTimeOutCv timeOutLayout,
      @NonNull BattleWaitingRoomStatusWaitingCv rootLayout,
      @NonNull InputBarBinding bottomLayout, @NonNull SwipeRefreshLayout refresh,
      @NonNull TextView battleTitle) {
    this.rootView = rootView;
    // timeOutLayout keeps its argument unchanged.
    this.timeOutLayout = timeOutLayout;
    this.waitingLayout = rootLayout;
    this.header = bottomLayout;
    // rootView and refresh share a type, so the first SwipeRefreshLayout argument becomes the root
    // and the second becomes refresh.
    this.refresh = refresh;
    this.battleTitle = battleTitle;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }
}
