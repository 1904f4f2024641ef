/*
 * Sends the photos chosen in the upload selection dialog. In the account-upload scope it only
 * closes the dialog. Otherwise, when something is selected, the unselected photos go to the
 * member's account, the selected ones are submitted to the dialog's challenge, and then the dialog
 * closes.
 */
package app.autosubmit;

import android.view.View;

import com.welneria.app.adapters.UploadSelectGridAdapter;
import com.welneria.app.network.UploadRestrictionsResponse;
import com.welneria.app.types.Scope;
import com.welneria.app.util.GuruUtil;

import java.util.ArrayList;

public final class UploadSendClickListener implements View.OnClickListener {
    public final UploadSelectDialog dialog;
    public final int scope;
    public final UploadSelectGridAdapter adapter;
    public final ArrayList photos;
    public final UploadRestrictionsResponse restrictions;

    public UploadSendClickListener(UploadSelectDialog dialog, int scope, UploadSelectGridAdapter adapter, ArrayList photos, UploadRestrictionsResponse restrictions) {
        this.dialog = dialog;
        this.scope = scope;
        this.adapter = adapter;
        this.photos = photos;
        this.restrictions = restrictions;
    }

    public final void onClick(View view) {
        // When the dialog was opened for account upload, this button only closes it.
        if (Scope.MEMBER_UPLOAD_PHOTOS_TO_ACCOUNT.getScope() == scope) {
            dialog.dismiss();
        } else if (!adapter.selectedPhotos.isEmpty()) {
            // Mutates the list passed to the constructor; for example, with photos A, B and C and
            // B selected, A and C go to the account and B goes to the challenge.
            photos.removeAll(adapter.selectedPhotos);
            if (!photos.isEmpty()) {
                GuruUtil.sendImages(dialog.host, photos, null, restrictions, null, Scope.MEMBER_UPLOAD_PHOTOS_TO_ACCOUNT.getScope(), null);
            }
            GuruUtil.sendImages(dialog.host, adapter.selectedPhotos, dialog.challenge, restrictions, null, Scope.SUBMIT_TO_CHALLENGE.getScope(), null);
            dialog.dismiss();
        }
    }
}
