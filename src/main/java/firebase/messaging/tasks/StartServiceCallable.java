/*
 * Callable that starts the messaging service with the held context and intent through the
 * ServiceStarter singleton. It returns startMessagingService's result, so the start can run on an
 * executor.
 */
package firebase.messaging.tasks;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.messaging.ServiceStarter;

import java.util.concurrent.Callable;

public final class StartServiceCallable implements Callable {
    public final Context context;
    public final Intent intent;

    public StartServiceCallable(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final Object call() {
        int i = FcmBroadcastProcessor.a;
        return ServiceStarter.getInstance().startMessagingService(context, intent);
    }
}
