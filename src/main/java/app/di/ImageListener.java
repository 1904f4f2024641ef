/*
 * Callback interface that receives an ImageActivity once it is ready.
 */
package app.di;

import com.welneria.app.ImageActivity;

public interface ImageListener {
    void onImageReady(final ImageActivity activity);
}
