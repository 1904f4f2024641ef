/*
 * Decides whether a photo may be selected or deselected in the grid. It keeps the fragment's
 * pending count and selected list in step and refreshes the label showing remaining slots. In swap
 * scope an accepted selection is submitted at once.
 */
package app.photos.grid.helpers;

import com.welneria.app.fragments.photostabs.PhotosGridFragment;
import com.welneria.app.network.UploadRestrictionsResponse;
import com.welneria.app.types.Scope;
import com.welneria.domain.features.photo.models.Photo;

import app.profile.ui.PhotoUploadFragment;

public final class PhotoSelectionHandler implements PhotoUploadFragment.PhotoSelectionListener {

    public final PhotosGridFragment fragment;

    public PhotoSelectionHandler(PhotosGridFragment fragment) {
        this.fragment = fragment;
    }

    // Returns whether the selection change was accepted
    public boolean onSelectionChanged(boolean selected, Photo photo) {
        boolean accepted = true;
        if (selected) {
            // A selection is accepted while the pending count is below the upload limit, so a
            // limit of 3 admits picks at counts 0, 1 and 2 and refuses a fourth.
            UploadRestrictionsResponse uploadRestrictionsResponse = fragment.uploadRestrictions;
            // Without loaded restrictions only a single photo may be selected
            if ((uploadRestrictionsResponse != null && fragment.pendingCount < uploadRestrictionsResponse.getUploadLimit()) || (fragment.uploadRestrictions == null && fragment.pendingCount < 1)) {
                fragment.pendingCount++;
                fragment.selectedPhotos.add(photo);
                // In swap scope the accepted photo is submitted straight away instead of waiting
                // for the submit button.
                if (fragment.scope == Scope.SWAP_PHOTOS) {
                    fragment.submitSelected();
                }
            } else {
                accepted = false;
            }
        } else if (fragment.pendingCount > 0) {
            // A deselect is accepted only while the count is positive, so the count never drops
            // below zero and a deselect at zero returns false.
            fragment.pendingCount--;
            fragment.selectedPhotos.remove(photo);
        } else {
            accepted = false;
        }
        if (fragment.uploadRestrictions != null) {
            // The label shows slots left: a limit of 3 with 1 pending shows "2". Without
            // restrictions the label is left untouched.
            fragment.photosCount.setText(String.valueOf((fragment.uploadRestrictions.getUploadLimit() - fragment.pendingCount)));
        }
        return accepted;
    }
}
