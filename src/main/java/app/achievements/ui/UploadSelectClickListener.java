/*
 * Handles a tap on a photo in an upload-selection grid. A photo with a non-empty issue cannot be
 * selected and shows that issue in a snackbar. Otherwise, and only in the submit-to-challenge
 * scope, the tap toggles the photo in the adapter's selectedPhotos, reports the new count to the
 * listener and redraws the grid.
 */
package app.achievements.ui;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.welneria.app.R;
import com.welneria.app.adapters.UploadSelectGridAdapter;
import com.welneria.app.types.Scope;
import com.welneria.domain.features.challenges.models.PhotoUri;

import app.autosubmit.UploadSelectDialog;
import app.autosubmit.RemainingSubmitsListener;

public final class UploadSelectClickListener implements View.OnClickListener {
    public final UploadSelectGridAdapter adapter;
    public final PhotoUri photo;

    public UploadSelectClickListener(UploadSelectGridAdapter adapter, PhotoUri photo) {
        this.adapter = adapter;
        this.photo = photo;
    }

    @Override
    public final void onClick(View view) {
        if (this.photo.getIssue().isEmpty()) {
            if (this.adapter.scope == Scope.SUBMIT_TO_CHALLENGE.getScope()) {
                // Select while under the upload limit, otherwise deselect
                if (!this.adapter.selectedPhotos.contains(this.photo) && this.adapter.restrictions.getUploadLimit() > this.adapter.selectedPhotos.size()) {
                    this.adapter.selectedPhotos.add(this.photo);
                } else {
                    this.adapter.selectedPhotos.remove(this.photo);
                }
                this.adapter.listener.updateCount(this.adapter.selectedPhotos.size());
                this.adapter.notifyDataSetChanged();
            }
        } else {
            Snackbar snackbar = Snackbar.make(this.adapter.parentView, this.photo.getIssue(), Snackbar.LENGTH_SHORT);
            ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setMaxLines(5);
            snackbar.show();
        }
    }
}
