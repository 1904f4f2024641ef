package app.background;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

/**
 * Creates the app's android-job jobs by the tags their requests are built with.
 */
public class AppJobCreator implements JobCreator {

    @Override
    public Job create(String tag) {
        switch (tag) {
            case "RetryNetworkFailuresJob":
                return new RetryNetworkFailuresJob();
            case "RegisterPaymentJob":
                return new RegisterPaymentJob();
            default:
                return null;
        }
    }
}
