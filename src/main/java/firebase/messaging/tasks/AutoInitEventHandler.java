/*
 * Event handler that starts a sync through autoInit.this$0.startSyncIfNecessary() for any event it
 * receives, but only while auto-init reports enabled.
 */
package firebase.messaging.tasks;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.messaging.FirebaseMessaging;

public final class AutoInitEventHandler implements EventHandler {
    public final FirebaseMessaging.AutoInit autoInit;

    public AutoInitEventHandler(FirebaseMessaging.AutoInit autoInit) {
        this.autoInit = autoInit;
    }

    @Override
    public final void handle(Event event) {
        FirebaseMessaging.AutoInit autoInit = this.autoInit;
        // The flag is read each time an event arrives, not when the handler is built, so later
        // changes to it take effect.
        if (autoInit.isEnabled()) {
            autoInit.this$0.startSyncIfNecessary();
        }
    }
}
