/*
 * Continuation tied to a RequestDeduplicator and a key. When the task finishes, it passes the key
 * and the task to the deduplicator's a method, then returns the same task.
 */
package firebase.messaging.tasks;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.RequestDeduplicator;

public final class DeduplicatorContinuation implements Continuation {
    public final RequestDeduplicator requestDeduplicator;
    public final String key;

    public DeduplicatorContinuation(RequestDeduplicator requestDeduplicator, String key) {
        this.requestDeduplicator = requestDeduplicator;
        this.key = key;
    }

    @Override
    public final Object then(Task task) {
        this.requestDeduplicator.a(this.key, task);
        // The output is the finished Task object itself, not its result, so later steps still see
        // success or failure.
        return task;
    }
}
