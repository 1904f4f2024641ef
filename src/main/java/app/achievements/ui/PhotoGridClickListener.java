/*
 * Opens the image viewer for a photo in the top-photo grid, starting at the given position within
 * the given list and passing the adapter's challenge along.
 */
package app.achievements.ui;

import android.view.View;

import com.welneria.app.ImageActivity;
import com.welneria.app.adapters.TopPhotoGridAdapter;

import java.util.ArrayList;

public final class PhotoGridClickListener implements View.OnClickListener {
    public final TopPhotoGridAdapter adapter;
    public final boolean disabled;
    public final ArrayList photos;
    public final int position;

    public PhotoGridClickListener(TopPhotoGridAdapter adapter, boolean disabled, ArrayList photos, int position) {
        this.adapter = adapter;
        this.disabled = disabled;
        this.photos = photos;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // A listener built with disabled set to true ignores clicks, so a cell can carry a
        // listener without opening anything.
        if (!this.disabled) {
            ImageActivity.start(this.adapter.getGuruActivity(), this.photos, this.position, true, this.adapter.challenge);
        }
    }
}
