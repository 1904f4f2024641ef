package app.autosubmit;

import android.view.View;

import com.welneria.app.adapters.UploadSelectGridAdapter;
import com.welneria.app.network.UploadRestrictionsResponse;
import com.welneria.app.types.Scope;
import com.welneria.app.util.GuruUtil;

import java.util.ArrayList;
import java.util.Objects;

/**
 * On send, the selected photos are submitted to the dialog's challenge, and any unselected photos
 * in the list are uploaded to the account.
 */
public final class UploadSendClickListener implements View.OnClickListener {
    public final UploadSelectDialog dialog;
    public final int scope;
    public final UploadSelectGridAdapter adapter;
    public final ArrayList photos;
    public final UploadRestrictionsResponse restrictions;

    public UploadSendClickListener(UploadSelectDialog uploadSelectDialog, int i, UploadSelectGridAdapter uploadSelectGridAdapter, ArrayList arrayList, UploadRestrictionsResponse uploadRestrictionsResponse) {
        this.dialog = uploadSelectDialog;
        this.scope = i;
        this.adapter = uploadSelectGridAdapter;
        this.photos = arrayList;
        this.restrictions = uploadRestrictionsResponse;
    }

    public final void onClick(View view) {
        UploadSelectDialog uploadSelectDialog = this.dialog;
        int i = this.scope;
        UploadSelectGridAdapter uploadSelectGridAdapter = this.adapter;
        ArrayList arrayList = this.photos;
        UploadRestrictionsResponse uploadRestrictionsResponse = this.restrictions;
        Objects.requireNonNull(uploadSelectDialog);
        // In account-upload scope, this button only closes the dialog and sends nothing.
        if (Scope.MEMBER_UPLOAD_PHOTOS_TO_ACCOUNT.getScope() == i) {
            uploadSelectDialog.dismiss();
        } else if (!uploadSelectGridAdapter.selectedPhotos.isEmpty()) {
            // Modifies the list passed to the constructor in place, leaving only the unselected
            // photos.
            arrayList.removeAll(uploadSelectGridAdapter.selectedPhotos);
            if (!arrayList.isEmpty()) {
                // The account upload happens only when unselected photos remain.
                GuruUtil.sendImages(uploadSelectDialog.host, arrayList, null, uploadRestrictionsResponse, null, Scope.MEMBER_UPLOAD_PHOTOS_TO_ACCOUNT.getScope(), null);
            }
            GuruUtil.sendImages(uploadSelectDialog.host, uploadSelectGridAdapter.selectedPhotos, uploadSelectDialog.challenge, uploadRestrictionsResponse, null, Scope.SUBMIT_TO_CHALLENGE.getScope(), null);
            uploadSelectDialog.dismiss();
        }
    }
}
