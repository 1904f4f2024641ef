/*
 * Dialog button handler that empties the top-photo grid and asks the presenter to load top photos
 * again.
 */
package app.challenges.top.listeners;

import android.content.DialogInterface;

import com.welneria.app.adapters.TopPhotoGridAdapter;
import com.welneria.app.mvp.challenges.top.TopPhotoFragment;

public final class ClearGridDialogListener implements DialogInterface.OnClickListener {
    public final TopPhotoFragment fragment;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        TopPhotoFragment topPhotoFragment = this.fragment;
        TopPhotoGridAdapter photoGridAdapter = topPhotoFragment.photoGridAdapter;
        photoGridAdapter.entries.clear();
        // Notifying right after the clear makes the grid render empty until the reload delivers
        // new entries.
        photoGridAdapter.notifyDataSetChanged();
        topPhotoFragment.topPresenter.loadTopPhotos();
        dialogInterface.dismiss();
    }

    public ClearGridDialogListener(TopPhotoFragment topPhotoFragment) {
        this.fragment = topPhotoFragment;
    }
}
