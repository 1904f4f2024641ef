/*
 * Injects the image activity the first time its context becomes available. It casts the activity's
 * component to ImageListener and passes the activity in. The flag stops a second pass, and the
 * activity must be an ImageActivity or the cast throws.
 */
package app.di;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.welneria.app.ImageActivity;

public class ImageActivityContextListener implements OnContextAvailableListener {

    public final ImageActivityBase activity;

    public ImageActivityContextListener(ImageActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if(!activity.injected) {
            activity.injected = true;
            ImageListener component = (ImageListener) activity.generatedComponent();
            component.onImageReady((ImageActivity) activity);
        }
    }
}
