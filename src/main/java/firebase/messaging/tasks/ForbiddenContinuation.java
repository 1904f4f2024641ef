/*
 * Stateless continuation shared through INSTANCE. It ignores the finished task, including any
 * failure, and always yields the Integer 403.
 */
package firebase.messaging.tasks;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FcmBroadcastProcessor;

public final class ForbiddenContinuation implements Continuation {
    public static final ForbiddenContinuation INSTANCE = new ForbiddenContinuation();

    @Override
    public final Object then(Task task) {
        int i = FcmBroadcastProcessor.a;
        return 403;
    }
}
