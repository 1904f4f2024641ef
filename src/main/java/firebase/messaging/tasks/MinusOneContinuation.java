/*
 * Stateless continuation shared through INSTANCE. It ignores the finished task, including any
 * failure, and always yields the Integer -1.
 */
package firebase.messaging.tasks;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FcmBroadcastProcessor;

public final class MinusOneContinuation implements Continuation {
    public static final MinusOneContinuation INSTANCE = new MinusOneContinuation();

    @Override
    public final Object then(Task task) {
        int i = FcmBroadcastProcessor.a;
        return -1;
    }
}
