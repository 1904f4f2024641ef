/*
 * Success listener for a task that yields a TopicsSubscriber. Once the subscriber is ready, it
 * starts a topics sync, but only while the held FirebaseMessaging has auto-init enabled.
 */
package firebase.messaging.tasks;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.TopicsSubscriber;

public final class AutoInitTopicsSyncListener implements OnSuccessListener {
    public final FirebaseMessaging firebaseMessaging;

    public AutoInitTopicsSyncListener(FirebaseMessaging firebaseMessaging) {
        this.firebaseMessaging = firebaseMessaging;
    }

    @Override
    public final void onSuccess(Object result) {
        // A result of any other type throws ClassCastException inside the listener.
        TopicsSubscriber topicsSubscriber = (TopicsSubscriber) result;
        if (firebaseMessaging.isAutoInitEnabled()) {
            topicsSubscriber.startTopicsSyncIfNecessary();
        }
    }
}
