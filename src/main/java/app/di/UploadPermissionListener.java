/*
 * Reacts to permission outcomes for the main activity. Only a granted permission has an effect: it
 * shows the upload-photo bottom sheet aimed at the profile. The allow, later and denied callbacks
 * do nothing.
 */
package app.di;

import com.welneria.app.MainActivity;
import com.welneria.app.gsv2.ui.common.base.interfaces.OnBaseActivityListener;
import com.welneria.app.gsv2.ui.upload.dialog.bottomsheet.UploadPhotoBottomSheet;
import com.welneria.app.gsv2.ui.upload.io.ToProfile;
import com.welneria.app.gsv2.ui.upload.io.UploadPhotoIntent;

public class UploadPermissionListener implements OnBaseActivityListener {
    public final MainActivity activity;

    public UploadPermissionListener(final MainActivity aActivity) {
        this.activity = aActivity;
    }

    @Override
    public void onAllowClicked() {
    }

    @Override
    public void onLaterClicked() {
    }

    @Override
    public void permissionDenied() {
    }

    @Override
    public void permissionGranted() {
        // The sheet is shown with a null tag, so it cannot be found later with findFragmentByTag.
        UploadPhotoBottomSheet.newInstance(new UploadPhotoIntent.Profile(new ToProfile())).show(this.activity.getSupportFragmentManager(), null);
    }
}
