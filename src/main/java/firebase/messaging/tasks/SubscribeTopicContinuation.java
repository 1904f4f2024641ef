/*
 * SuccessContinuation that takes the TopicsSubscriber produced by the previous task, subscribes it
 * to the held topic, and returns that subscription's Task. It runs only if the previous task
 * succeeded.
 */
package firebase.messaging.tasks;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.TopicsSubscriber;

public final class SubscribeTopicContinuation implements SuccessContinuation {
    public final String topic;

    public SubscribeTopicContinuation(String topic) {
        this.topic = topic;
    }

    @Override
    public final Task then(Object result) {
        TopicsSubscriber topicsSubscriber = (TopicsSubscriber) result;
        return topicsSubscriber.subscribeToTopic(topic);
    }
}
