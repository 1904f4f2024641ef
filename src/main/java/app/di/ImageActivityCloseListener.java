/*
 * Click listener that closes the held ImageActivity by calling finish() when clicked, whichever
 * view it is attached to.
 */
package app.di;

import android.view.View;

import com.welneria.app.ImageActivity;

public final class ImageActivityCloseListener implements View.OnClickListener {
    public final ImageActivity imageActivity;

    public ImageActivityCloseListener(ImageActivity imageActivity) {
        this.imageActivity = imageActivity;
    }

    @Override
    public final void onClick(View view) {
        this.imageActivity.finish();
    }
}
