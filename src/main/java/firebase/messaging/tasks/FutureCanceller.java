/*
 * Completion listener that cancels the held scheduled future once the task completes. Passing
 * false lets an action that is already running finish rather than be interrupted.
 */
package firebase.messaging.tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.ScheduledFuture;

public final class FutureCanceller implements OnCompleteListener {
    public final ScheduledFuture scheduledFuture;

    public FutureCanceller(ScheduledFuture scheduledFuture) {
        this.scheduledFuture = scheduledFuture;
    }

    @Override
    public final void onComplete(Task task) {
        this.scheduledFuture.cancel(false);
    }
}
