/*
 * Runs after a notifications fragment resumes. It reloads the activity tab when the tab was loaded
 * before and the app flag shows a return to the foreground, then clears that flag and marks the
 * fragment loaded. A pending clicked notification that belongs to this tab is looked up in the
 * current list, opened, and then cleared.
 */
package app.board.mapper;

import com.welneria.app.AppManager;
import com.welneria.app.types.EventType;

public final class ResumeRefreshRunnable implements Runnable {
    public final NotificationsFragment fragment;

    @Override
    public final void run() {
        if (fragment.isAdded() && !fragment.isDetached()) {
            // hasLoaded is false on the first run, so the first resume never reloads; it is set to
            // true below.
            if (fragment.position == 0 && fragment.hasLoaded && AppManager.isAppForeground) {
                fragment.loadNotifications();
            }
            // This static flag is reset by every run, whether or not it triggered a reload.
            AppManager.isAppForeground = false;
            fragment.hasLoaded = true;
            if (fragment.clickNotification != null) {
                if ((fragment.clickNotification.getEventType() == EventType.VOTE && fragment.position == 1)
                        || (fragment.clickNotification.getEventType() != EventType.VOTE && fragment.position == 0)) {
                    fragment.getMainView().setPageIndex(fragment.position);
                    // indexOf relies on Notification.equals; the list's own instance then replaces
                    // the stored one before its action opens.
                    int index = fragment.adapter.items.indexOf(fragment.clickNotification);
                    if (index > -1) {
                        fragment.clickNotification = fragment.adapter.items.get(index);
                        fragment.adapter.openAction(fragment.clickNotification.getRightIcon(),
                                fragment.clickNotification.getRightIconParam(),
                                fragment.clickNotification.getRightIconLink(),
                                fragment.clickNotification.getValue(),
                                fragment.clickNotification.getEventType(),
                                index);
                    }
                    // Cleared even when not found, so a clicked notification is handled at most
                    // once.
                    fragment.clickNotification = null;
                }
            }
        }
    }

    public ResumeRefreshRunnable(NotificationsFragment notificationsFragment) {
        this.fragment = notificationsFragment;
    }
}
