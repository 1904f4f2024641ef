package app.photo.upload;

import android.app.Activity;
import android.content.ClipData;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.welneria.app.util.GuruUtil;
import com.welneria.domain.features.challenges.models.PhotoUri;

import java.util.ArrayList;

/**
 * Hears the media scan of one picked file. All listeners of one pick share the images list; the
 * one that completes it (one entry per clip item) hands the list to the completion on the UI
 * thread.
 */
public final class ScanCompletionListener implements MediaScannerConnection.OnScanCompletedListener {
    private final Activity activity;
    private final ArrayList<PhotoUri> images;
    private final ClipData clip;
    private final GuruUtil.ImagesCompletion completion;

    public ScanCompletionListener(Activity activity, int scope, ArrayList<PhotoUri> images, ClipData clip,
                                  GuruUtil.ImagesCompletion completion) {
        this.activity = activity;
        this.images = images;
        this.clip = clip;
        this.completion = completion;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        PhotoUri photo = new PhotoUri();
        photo.setPath(path);
        photo.setUri(uri);
        synchronized (images) {
            images.add(photo);
            if (images.size() != clip.getItemCount()) {
                return;
            }
        }
        activity.runOnUiThread(() -> completion.complete(images));
    }
}
