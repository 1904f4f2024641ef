/*
 * Runnable that finishes the held bind request when run. It reads the request intent's action
 * first, discards it, and then calls finish().
 */
package firebase.messaging.tasks;

import com.google.firebase.messaging.WithinAppServiceConnection;

public final class BindRequestRunner implements Runnable {
    public final WithinAppServiceConnection.BindRequest bindRequest;

    public BindRequestRunner(WithinAppServiceConnection.BindRequest bindRequest) {
        this.bindRequest = bindRequest;
    }

    @Override
    public final void run() {
        this.bindRequest.intent.getAction();
        this.bindRequest.finish();
    }
}
