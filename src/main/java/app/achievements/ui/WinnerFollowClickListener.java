/*
 * Toggles following for the member behind a winners list row. The follow button is disabled first.
 * Then either an unfollow or a follow request is queued, depending on the member's current flag,
 * tagged with "challenge" and the session id. UnfollowCallback2 or FollowCallback2 re-enables the
 * button and updates the row when the reply arrives.
 */
package app.achievements.ui;

import android.view.View;

import com.welneria.app.AppManager;
import com.welneria.app.adapters.WinnersAdapter;
import com.welneria.app.models.WinnerItem;

import java.util.Objects;

public final class WinnerFollowClickListener implements View.OnClickListener {
    public final WinnersAdapter adapter;
    public final WinnersAdapter.ViewHolder holder;
    public final WinnerItem winner;

    public WinnerFollowClickListener(WinnersAdapter winnersAdapter, WinnersAdapter.ViewHolder viewHolder, WinnerItem winnerItem) {
        this.adapter = winnersAdapter;
        this.holder = viewHolder;
        this.winner = winnerItem;
    }

    @Override
    public final void onClick(View view) {
        WinnersAdapter winnersAdapter = this.adapter;
        WinnersAdapter.ViewHolder viewHolder = this.holder;
        WinnerItem winnerItem = this.winner;
        Objects.requireNonNull(winnersAdapter);
        // Disabled before sending so repeated taps cannot queue a second request while one is
        // pending.
        viewHolder.follow.setEnabled(false);
        if (winnerItem.getMember().isFollowing()) {
            AppManager appManager = AppManager.instance;
            appManager.serverApi.unFollowOld("challenge", appManager.userSession.getSessionId(), winnerItem.getMember().getId()).enqueue(new UnfollowCallback2(winnersAdapter, winnerItem, viewHolder));
            // Returning here stops a followed member from also getting a follow request.
            return;
        }
        AppManager appManager = AppManager.instance;
        appManager.serverApi.followOld("challenge", appManager.userSession.getSessionId(), winnerItem.getMember().getId()).enqueue(new FollowCallback2(winnersAdapter, winnerItem, viewHolder));
    }
}
