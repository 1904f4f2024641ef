/*
 * Marks a notification as read only after the server accepts the request. It then rebinds just the
 * row at the position captured at construction, so the read state redraws.
 */
package app.achievements.ui;

import com.welneria.app.adapters.NotificationsAdapter;
import com.welneria.app.models.Notification;
import com.welneria.app.network.BaseCallback;
import com.welneria.app.network.Response;

public class NotificationReadCallback extends BaseCallback<Response> {
    public final NotificationsAdapter adapter;
    public final Notification notification;
    public final int position;

    public NotificationReadCallback(NotificationsAdapter adapter, Notification notification, int position) {
        this.adapter = adapter;
        this.notification = notification;
        this.position = position;
    }

    @Override
    public void onSuccess(Response response) {
        // Nothing changes locally on failure, because the read flag is set only here.
        this.notification.setRead(true);
        this.adapter.notifyItemChanged(this.position);
    }
}
