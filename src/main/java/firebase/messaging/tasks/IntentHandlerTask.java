/*
 * Runnable that hands an intent to EnhancedIntentService.handleIntent on the running thread. It
 * then completes a TaskCompletionSource with null, so callers can wait until handling ends.
 */
package firebase.messaging.tasks;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.EnhancedIntentService;

import java.util.Objects;

public final class IntentHandlerTask implements Runnable {
    public final EnhancedIntentService enhancedIntentService;
    public final Intent intent;
    public final TaskCompletionSource taskCompletionSource;

    public IntentHandlerTask(EnhancedIntentService enhancedIntentService, Intent intent, TaskCompletionSource taskCompletionSource) {
        this.enhancedIntentService = enhancedIntentService;
        this.intent = intent;
        this.taskCompletionSource = taskCompletionSource;
    }

    @Override
    public final void run() {
        EnhancedIntentService enhancedIntentService = this.enhancedIntentService;
        Objects.requireNonNull(enhancedIntentService);
        try {
            enhancedIntentService.handleIntent(intent);
        } finally {
            // Completing in finally means the task succeeds even when handleIntent throws. The
            // exception still reaches the executor after the result is set.
            taskCompletionSource.setResult(null);
        }
    }
}
