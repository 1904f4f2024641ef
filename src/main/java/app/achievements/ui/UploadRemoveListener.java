/*
 * Removes one photo from an upload selection grid when its remove control is tapped. It drops the
 * photo from both the selected photos and the shown list, reports the new selected count to the
 * listener and redraws the grid.
 */
package app.achievements.ui;

import android.view.View;

import com.welneria.app.adapters.UploadSelectGridAdapter;
import com.welneria.domain.features.challenges.models.PhotoUri;

import app.autosubmit.RemainingSubmitsListener;

public final class UploadRemoveListener implements View.OnClickListener {
    public final UploadSelectGridAdapter adapter;
    public final PhotoUri photo;

    public UploadRemoveListener(UploadSelectGridAdapter uploadSelectGridAdapter, PhotoUri photoUri) {
        this.adapter = uploadSelectGridAdapter;
        this.photo = photoUri;
    }

    @Override
    public final void onClick(View view) {
        UploadSelectGridAdapter uploadSelectGridAdapter = this.adapter;
        PhotoUri photoUri = this.photo;
        uploadSelectGridAdapter.selectedPhotos.remove(photoUri);
        uploadSelectGridAdapter.photoUris.remove(photoUri);
        ((RemainingSubmitsListener) uploadSelectGridAdapter.listener).updateCount(uploadSelectGridAdapter.selectedPhotos.size());
        uploadSelectGridAdapter.notifyDataSetChanged();
    }
}
