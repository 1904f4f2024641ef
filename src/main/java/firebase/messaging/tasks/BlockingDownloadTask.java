/*
 * Runnable that downloads an image synchronously on whatever thread runs it and reports the
 * outcome to a TaskCompletionSource. Callers wait on the source's Task instead of blocking
 * themselves.
 */
package firebase.messaging.tasks;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.ImageDownload;

import java.util.Objects;

public final class BlockingDownloadTask implements Runnable {
    public final ImageDownload imageDownload;
    public final TaskCompletionSource taskCompletionSource;

    public BlockingDownloadTask(ImageDownload imageDownload, TaskCompletionSource taskCompletionSource) {
        this.imageDownload = imageDownload;
        this.taskCompletionSource = taskCompletionSource;
    }

    @Override
    public final void run() {
        ImageDownload imageDownload = this.imageDownload;
        Objects.requireNonNull(imageDownload);
        try {
            // Any Exception from blockingDownload becomes a task failure instead of escaping to
            // the executor. Errors are not caught.
            taskCompletionSource.setResult(imageDownload.blockingDownload());
        } catch (Exception e) {
            taskCompletionSource.setException(e);
        }
    }
}
