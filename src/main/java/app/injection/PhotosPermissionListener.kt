/*
 * Links the photo permission bottom sheet to the system request. Allow notifies the listener,
 * stores the asked flag that handlePermissionReq later reads, and requests the permission with the
 * activity's request code, whose result arrives in PermissionActivity.onRequestPermissionsResult.
 * Later only notifies the listener.
 */
package app.injection

import androidx.core.app.ActivityCompat
import com.welneria.app.gsv2.data.storages.local.Prefs
import com.welneria.app.gsv2.ui.common.base.interfaces.OnBaseActivityListener
import com.welneria.app.gsv2.ui.upload.dialog.bottomsheet.DevicePhotosPermissionBottomSheet

class PhotosPermissionListener(val listener : OnBaseActivityListener,
                               val activity: PermissionActivity,
                               val permission : String
) : DevicePhotosPermissionBottomSheet.OnDevicePhotosPermissionBottomSheetListener {
    override fun allowClicked() {
        listener.onAllowClicked()
        Prefs.putBooleanAsync(PermissionActivity.ASKED_FOR_PERMISSION, true)
        ActivityCompat.requestPermissions(activity, arrayOf(permission), PermissionActivity.STORAGE_PERMISSION_REQUEST_CODE)
    }

    override fun laterClicked() {
        listener.onLaterClicked()
    }
}
