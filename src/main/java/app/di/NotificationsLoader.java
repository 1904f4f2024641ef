/*
 * When run, loads all notifications into the activity's notifications fragment asynchronously
 * through the data manager.
 */
package app.di;

import app.board.mapper.NotificationsCallback;
import com.welneria.app.MainActivity;
import com.welneria.app.fragments.notifications.NotificationsTabsFragment;
import com.welneria.app.managers.DataManager;

import java.util.Objects;

public final class NotificationsLoader implements Runnable {
    public final MainActivity activity;

    @Override
    public final void run() {
        NotificationsTabsFragment fragment = activity.mNotificationsFragment;
        // Fails fast with a NullPointerException if the notifications fragment has not been
        // created.
        Objects.requireNonNull(fragment);
        // The call is stored on the fragment before it is enqueued, so the fragment holds a handle
        // to the pending request.
        NotificationsCallback callback = new NotificationsCallback(fragment, true);
        (fragment.notificationsCall = DataManager.getInstance().getAllNotifications(callback)).enqueue(callback);
    }

    public NotificationsLoader(MainActivity activity) {
        this.activity = activity;
    }
}
