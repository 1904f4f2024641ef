/*
 * Forwards a tap on a notification row to the adapter's openAction. It passes the notification's
 * right icon, that icon's parameter and link, the value, the event type, and the row position
 * captured when the listener was made.
 */
package app.achievements.ui;

import android.view.View;

import com.welneria.app.adapters.NotificationsAdapter;
import com.welneria.app.models.Notification;
import com.welneria.app.types.EventType;

public final class NotificationClickListener implements View.OnClickListener {
    public final NotificationsAdapter adapter;
    public final Notification notification;
    public final int position;

    public NotificationClickListener(NotificationsAdapter adapter, Notification notification, int position) {
        this.adapter = adapter;
        this.notification = notification;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        String rightIcon = this.notification.getRightIcon();
        String rightIconParam = this.notification.getRightIconParam();
        String rightIconLink = this.notification.getRightIconLink();
        this.notification.getLeftIconLink();
        String value = this.notification.getValue();
        EventType eventType = this.notification.getEventType();
        this.notification.isRead();
        // The position is the one fixed at bind time, not looked up at click time.
        this.adapter.openAction(rightIcon, rightIconParam, rightIconLink, value, eventType, this.position);
    }
}
