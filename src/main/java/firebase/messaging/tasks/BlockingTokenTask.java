/*
 * Runnable that fetches the messaging token synchronously on the thread that runs it. It publishes
 * the token, or the failure, through a TaskCompletionSource so callers can wait on its Task.
 */
package firebase.messaging.tasks;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Objects;

public final class BlockingTokenTask implements Runnable {
    public final FirebaseMessaging firebaseMessaging;
    public final TaskCompletionSource taskCompletionSource;

    public BlockingTokenTask(FirebaseMessaging firebaseMessaging, TaskCompletionSource taskCompletionSource) {
        this.firebaseMessaging = firebaseMessaging;
        this.taskCompletionSource = taskCompletionSource;
    }

    @Override
    public final void run() {
        FirebaseMessaging firebaseMessaging = this.firebaseMessaging;
        Objects.requireNonNull(firebaseMessaging);
        try {
            // A TaskCompletionSource can be completed only once, so this run must be its sole
            // producer. Exceptions are turned into task failures here.
            taskCompletionSource.setResult(firebaseMessaging.blockingGetToken());
        } catch (Exception e) {
            taskCompletionSource.setException(e);
        }
    }
}
