/*
 * Asks for the photo-read permission and reports the outcome to an OnBaseActivityListener, and
 * registers each created activity with AppManager. handlePermissionReq stores the listener and
 * calls it at once if the permission is held. Otherwise it shows either a bottom sheet whose Allow
 * button triggers the system prompt, or a dialog pointing to the app settings. The system answer
 * reaches onRequestPermissionsResult, which dismisses the stored bottom sheet and calls the same
 * stored listener, so handlePermissionReq must run first on this instance.
 */
package com.welneria.app.gsv2.ui.common.base.views

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.welneria.app.AppManager
import com.welneria.app.R
import com.welneria.app.gsv2.data.storages.local.Prefs
import com.welneria.app.gsv2.ui.common.base.interfaces.OnBaseActivityListener
import com.welneria.app.gsv2.ui.onboarding.views.GeneralSimpleDialog
import com.welneria.app.gsv2.ui.upload.dialog.bottomsheet.DevicePhotosPermissionBottomSheet
import app.injection.PermissionActivity

abstract class BaseActivity(contentLayoutId: Int) : AppCompatActivity(contentLayoutId) {


    /**
     * A getter, so the SDK check runs on every access: API 33 and up ask for READ_MEDIA_IMAGES,
     * older versions for READ_EXTERNAL_STORAGE.
     */
    private val storagePermission: String get() = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
    /**
     * Set only by handlePermissionReq; the result handler checks isInitialized before calling it.
     */
    private lateinit var onBaseActivityListener: OnBaseActivityListener
    /**
     * Kept in a field so onRequestPermissionsResult can dismiss the sheet once the system answers.
     */
    var devicePhotosPermissionBottomSheet: DevicePhotosPermissionBottomSheet? = null

    fun handlePermissionReq(onBaseActivityListener: OnBaseActivityListener) {

        this.onBaseActivityListener = onBaseActivityListener

        // Set to true only when Allow is tapped. shouldShowRequestPermissionRationale is false
        // both before the first request and after a permanent denial, and this flag tells those
        // two cases apart.
        val boolAskedForPhotoPermission = Prefs.getBoolean("askedForPhotoPermission", false)
        val permissionGranted = ContextCompat.checkSelfPermission(this, storagePermission) == PackageManager.PERMISSION_GRANTED
        val shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, storagePermission)
        // An already granted permission fires the callback at once with no UI.
        if(permissionGranted) onBaseActivityListener.permissionGranted()

        else if(!boolAskedForPhotoPermission || permissionGranted || shouldShowRationale) {

            val permissionBottomSheetListener = object: DevicePhotosPermissionBottomSheet.OnDevicePhotosPermissionBottomSheetListener {

                override fun allowClicked() {
                    // Written before the request so that a later call, after a permanent denial,
                    // falls through to the settings dialog.
                    Prefs.putBooleanAsync("askedForPhotoPermission", true)
                    // The request code must match the code checked in onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(this@BaseActivity, arrayOf(storagePermission), PermissionActivity.STORAGE_PERMISSION_REQUEST_CODE)
                }

                // Choosing Later sends no callback to the listener.
                override fun laterClicked() {

                }

            }

            devicePhotosPermissionBottomSheet = DevicePhotosPermissionBottomSheet.newInstance(permissionBottomSheetListener)
            // Shown with an empty tag, so it cannot be looked up again by tag.
            devicePhotosPermissionBottomSheet!!.show(supportFragmentManager, "")

        }  else if(!shouldShowRationale) {

            // The permission was permanently denied, so only the app settings can grant it
            val title = resources.getString(R.string.uploadphoto_permission_cannot_load_permission_title)
            val body = resources.getString(R.string.uploadphoto_permission_cannot_load_permission_body)
            val cta = resources.getString(R.string.uploadphoto_permission_cannot_load_permission_ok)

            // Reached when the flag is set and no rationale is due. From then on, only the app
            // settings screen can grant the permission.
            val simpleDialogListener = object: GeneralSimpleDialog.OnGeneralSimpleDialogListener {

                override fun btmBtnClicked() {

                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    // A "package" URI holding this app's package name opens this app's own details
                    // page.
                    val uri: Uri = Uri.fromParts("package", packageName, null)
                    intent.data = uri
                    startActivity(intent)

                }

                override fun closeBtnClicked() {

                }

            }

            // This path never calls the listener, whichever button is pressed.
            GeneralSimpleDialog(

                this@BaseActivity,
                title = title,
                body = body,
                ctaText = cta,
                simpleDialogListener = simpleDialogListener

            )

        }
    }

    /**
     * The same check as handlePermissionReq, with no prompt and no callback.
     */
    fun hasPermission(): Boolean {
        return ContextCompat.checkSelfPermission(this, storagePermission) == PackageManager.PERMISSION_GRANTED
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every create, including recreation, so AppManager points at the newest instance.
        AppManager.instance.currentActivity = this
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {

        // The listener is set by handlePermissionReq on this instance; if this instance was
        // recreated while the prompt was open, it is unset and no callback fires. Only one
        // permission is requested, so index 0 holds its result. An empty result matches neither
        // branch and fires no callback.
        if(requestCode == PermissionActivity.STORAGE_PERMISSION_REQUEST_CODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // On a grant, the Allow sheet is closed before the listener runs.
                devicePhotosPermissionBottomSheet?.dismiss()
                if (::onBaseActivityListener.isInitialized) onBaseActivityListener.permissionGranted()
            }
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                val title = resources.getString(R.string.uploadphoto_permission_denied_title)
                val body = resources.getString(R.string.uploadphoto_permission_denied_body)
                val okBtnText = resources.getString(R.string.uploadphoto_permission_denied_ok)

                GeneralSimpleDialog(
                    this@BaseActivity,
                    title = title,
                    body = body,
                    ctaText = okBtnText
                ).setOnDismissListener {
                    // After a denial, the sheet is closed and permissionDenied fires only when the
                    // denial dialog is dismissed, not when the result arrives.
                    devicePhotosPermissionBottomSheet?.dismiss()
                    if (::onBaseActivityListener.isInitialized) onBaseActivityListener.permissionDenied()
                }
            }
        }
    }

}
