/*
 * Submits the grid fragment's selected photos on click, the same call the selection handler makes
 * immediately in swap scope.
 */
package app.photos.grid.helpers;

import android.view.View;

import com.welneria.app.fragments.photostabs.PhotosGridFragment;

public final class SubmitClickListener implements View.OnClickListener {

    public final PhotosGridFragment fragment;

    public SubmitClickListener(PhotosGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.submitSelected();
    }
}
