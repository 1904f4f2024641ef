/*
 * Confirm handler for deleting a photo. It sends the delete request for the fragment's current
 * image id on the io scheduler and delivers the result on the main thread to DeletePhotoCallback,
 * which also gets the clicked dialog so it can dismiss it.
 */
package app.autosubmit;

import io.reactivex.schedulers.Schedulers;
import android.content.DialogInterface;

import com.welneria.app.dialogs.PhotoDetailsFragment;

import app.network.api.ServerApiProvider;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class DeletePhotoClickListener implements DialogInterface.OnClickListener {

    public final PhotoDetailsFragment fragment;

    public DeletePhotoClickListener(PhotoDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ServerApiProvider.INSTANCE.getServerApi().newDeletePhoto(fragment.photoData.getImageId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DeletePhotoCallback(fragment, "delete_photos", null, dialog));
    }
}
