/*
 * Completion listener that finishes the held bind request once the task completes. An
 * OnCompleteListener runs on success, failure and cancellation alike, so the request is finished
 * on every outcome, not just a successful one.
 */
package firebase.messaging.tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.WithinAppServiceBinder;
import com.google.firebase.messaging.WithinAppServiceConnection;

public final class BindRequestFinisher implements OnCompleteListener {
    public final WithinAppServiceConnection.BindRequest bindRequest;

    public BindRequestFinisher(WithinAppServiceConnection.BindRequest bindRequest) {
        this.bindRequest = bindRequest;
    }

    @Override
    public final void onComplete(Task task) {
        int i = WithinAppServiceBinder.b;
        this.bindRequest.finish();
    }
}
