/*
 * Keeps static queues of calls and runnables that must wait for connectivity and drains them from
 * a single tagged job that requires a network connection. scheduleRetry records a call's callback
 * and schedules the job unless one with the tag already exists. onRunJob enqueues a clone of each
 * stored call and runs each queued runnable once.
 */
package app.background;

import retrofit2.Call;
import retrofit2.Callback;
import timber.log.Timber;
import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.welneria.app.network.BaseCallback;
import com.welneria.app.network.Response;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class RetryNetworkFailuresJob extends Job {
    // request -> callback it is enqueued again with when the job runs
    public static final ConcurrentHashMap<Call, Callback> pendingCallbacks =
            new ConcurrentHashMap<>();
    public static final Set<Runnable> pendingRunnables = Collections.synchronizedSet(new androidx.collection.ArraySet<>(0));

    /**
     * Shares one no-op callback across all requests, setting its retry flag before each enqueue.
     */
    public static void enqueueWithRetry(Call request) {
        Timber.d("addJob");
        noOpCallback.setRetryWithNetworkFailure(true);
        request.enqueue(noOpCallback);
    }

    public static void cancelJob(Call request) {
        if (request == null) {
            return;
        }
        request.cancel();
        pendingCallbacks.remove(request);
    }

    /**
     * Schedules no new job while a job with this tag already exists. In that case this request's
     * callback is still recorded and runs with the existing job.
     */
    public static void scheduleRetry(Call request, Callback callback) {
        Timber.d("schedule" + request);
        Set<JobRequest> allJobRequestsForTag = JobManager.instance().getAllJobRequestsForTag("RetryNetworkFailuresJob");
        if (callback != null) {
            pendingCallbacks.put(request, callback);
        }
        if (allJobRequestsForTag.isEmpty()) {

            JobRequest jobRequest = new JobRequest.Builder("RetryNetworkFailuresJob")
                    .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                    .setExecutionWindow(2000L, TimeUnit.DAYS.toMillis(5000))
                    .build();
            // When the failure count is 3 or more, the job is not scheduled and the given request
            // is cancelled and dropped from pendingCallbacks.
            int failureCount = jobRequest.getFailureCount();
            if (failureCount < 3) {
                jobRequest.schedule();
            } else if (request != null) {
                cancelJob(request);
            }
        }
    }

    public static final BaseCallback noOpCallback = new BaseCallback(true) {
        @Override
        public void onSuccess(Response response) {
        }
    };

    @Override
    public Result onRunJob(Params params) {
        Timber.d("onRunJob() called with: params = [" + params + "]");

        for (Map.Entry<Call, Callback> entry : pendingCallbacks.entrySet()) {
            Call request = entry.getKey();
            Callback callback = entry.getValue();
            // A clone is enqueued because a Retrofit call can run only once; removing entries
            // while iterating is allowed by ConcurrentHashMap.
            request.clone().enqueue(callback);
            pendingCallbacks.remove(request);
        }

        Runnable[] runnables;
        // The set is copied and cleared under its lock and the runnables run outside it. A
        // runnable that queues itself again, as an offline PhotoUploadTask does, therefore lands
        // in the fresh set for the next job.
        synchronized (pendingRunnables) {
            int size = pendingRunnables.size();
            runnables = pendingRunnables.toArray(new Runnable[size]);
            pendingRunnables.clear();
        }

        for (Runnable r : runnables) {
            r.run();
        }
        return Result.SUCCESS;
    }
}
