/*
 * Opens the image viewer for a top-photo grid cell with the given photos, starting at the cell's
 * position and carrying the adapter's challenge. When the cell was bound as locked, taps do
 * nothing.
 */
package app.achievements.ui;

import android.view.View;

import com.welneria.app.ImageActivity;
import com.welneria.app.adapters.TopPhotoGridAdapter;

import java.util.ArrayList;
import java.util.Objects;

public final class PhotoGridOpenListener implements View.OnClickListener {
    public final TopPhotoGridAdapter adapter;
    public final boolean locked;
    public final ArrayList photos;
    public final int position;

    public PhotoGridOpenListener(TopPhotoGridAdapter adapter, boolean locked, ArrayList photos, int position) {
        this.adapter = adapter;
        this.locked = locked;
        this.photos = photos;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(this.adapter);
        // locked is fixed when the listener is created, so unlocking a cell needs a rebind with a
        // new listener.
        if (!this.locked) {
            ImageActivity.launch(this.adapter.getGuruActivity(), this.photos, this.position, true, this.adapter.challenge);
        }
    }
}
