/*
 * Base activity that sets up analytics and crash trackers, binds the layout, and guides the user
 * to grant photo read access. handlePermissionReq checks the current grant and takes one of three
 * paths: it reports success at once, points the user to app settings, or shows a bottom sheet
 * whose listener starts the system request. The system's answer comes back through
 * onRequestPermissionsResult, which reaches the listener stored by handlePermissionReq, so that
 * call must come first on the same instance. The trackers live in the companion and are shared by
 * every subclass.
 */
package app.injection

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.SparseArray
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import butterknife.ButterKnife
import com.appsflyer.AppsFlyerLib
import com.appsflyer.AppsFlyerProperties
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.welneria.app.AppManager
import com.welneria.app.R
import com.welneria.app.gsv2.data.storages.local.Prefs
import com.welneria.app.gsv2.ui.common.base.interfaces.OnBaseActivityListener
import com.welneria.app.gsv2.ui.onboarding.views.GeneralSimpleDialog
import com.welneria.app.gsv2.ui.upload.dialog.bottomsheet.DevicePhotosPermissionBottomSheet

abstract class PermissionActivity : AppCompatActivity() {

    /**
     * Kept so the permission result, or dismissDevicePermissionDialog, can close the sheet that
     * handlePermissionReq showed; null until that sheet is first shown.
     */
    var devicePhotosPermissionBottomSheet : DevicePhotosPermissionBottomSheet? = null

    companion object{
        lateinit var mFirebaseAnalytics : FirebaseAnalytics
        lateinit var mFirebaseCrashlytics : FirebaseCrashlytics
        lateinit var mAppsFlyerAnalytics : AppsFlyerLib
        /**
         * Passed by PhotosPermissionListener.allowClicked; onRequestPermissionsResult acts only on
         * results that carry this code.
         */
        const val STORAGE_PERMISSION_REQUEST_CODE = 200
        /**
         * Prefs key set once the user taps allow; together with a denied permission and no
         * rationale, it means the system will not prompt again.
         */
        const val ASKED_FOR_PERMISSION = "askedForPhotoPermission"
        const val devKey = "YOUR_APPSFLYER_DEV_KEY"
        var appsFlyerID = ""

        /** Looks the trackers up once; every screen does so when it opens. */
        @JvmStatic
        fun initTrackers(context: Context) {
            if (!::mAppsFlyerAnalytics.isInitialized) mAppsFlyerAnalytics = AppsFlyerLib.getInstance()
            if (!::mFirebaseAnalytics.isInitialized) mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
            if (!::mFirebaseCrashlytics.isInitialized) mFirebaseCrashlytics = FirebaseCrashlytics.getInstance()
        }

        @JvmStatic
        fun getAppsFlyerLib(): AppsFlyerLib {
            initTrackers(AppManager.getInstance())
            return mAppsFlyerAnalytics
        }

        @JvmStatic
        fun getFirebaseAnalytics(): FirebaseAnalytics {
            initTrackers(AppManager.getInstance())
            return mFirebaseAnalytics
        }

        /**
         * Reads both trackers without the initialised check, so initTrackers must have run first
         * or the lateinit access throws.
         */
        fun setUserId2(userId: String){
            mFirebaseAnalytics.setUserId(userId)
            mFirebaseCrashlytics.setUserId(userId)
        }
    }

    /**
     * From API 33 image reads need READ_MEDIA_IMAGES; below that, READ_EXTERNAL_STORAGE covers
     * them.
     */
    private fun getStoragePermission(): String {
        val permission: String = if (Build.VERSION.SDK_INT >= 33) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
        return permission
    }

    /**
     * Returning 0 skips setContentView and view binding in onCreate.
     */
    abstract fun layoutId(): Int

    open fun onPermissionGranted() {

    }

    open fun onPermissionDenied() {

    }

    fun dismissDevicePermissionDialog() {
        devicePhotosPermissionBottomSheet?.dismissAllowingStateLoss()
    }


    /**
     * Replaced on each handlePermissionReq call and read by onRequestPermissionsResult; stays
     * uninitialised until the first call.
     */
    private lateinit var onGuruBaseActivityListener: OnBaseActivityListener
    fun handlePermissionReq(onGuruBaseActivityListener: OnBaseActivityListener) {
        this.onGuruBaseActivityListener = onGuruBaseActivityListener
        val askedForPermission = Prefs.getBoolean(ASKED_FOR_PERMISSION, false)
        val permission = getStoragePermission()
        val isPermissionGranted = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
        val showAccessRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permission)

        // Already granted: the listener is told at once and no UI is shown.
        when (isPermissionGranted) {
            true -> {
                onGuruBaseActivityListener.permissionGranted()
            }

            else -> {
                when {
                    // Here isPermissionGranted is false, so this arm runs only when the user was
                    // asked before and the system gives no rationale, as after a denial with
                    // "don't ask again"; the inner check is then always true.
                    askedForPermission && (isPermissionGranted || !showAccessRationale) -> when (!showAccessRationale) {
                        true -> {
                            GeneralSimpleDialog(
                                this,
                                title = resources.getString(R.string.uploadphoto_permission_cannot_load_permission_title),
                                body = resources.getString(R.string.uploadphoto_permission_cannot_load_permission_body),
                                ctaText = resources.getString(R.string.uploadphoto_permission_cannot_load_permission_ok),
                                object : GeneralSimpleDialog.OnGeneralSimpleDialogListener {
                                    override fun btmBtnClicked() {
                                        // Opens this app's system details page, where the user can
                                        // grant access by hand, because a new request would be
                                        // refused without a prompt.
                                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                        val uri = Uri.fromParts("package", packageName, null)
                                        intent.data = uri
                                        startActivity(intent)
                                    }

                                    override fun closeBtnClicked() {
                                    }
                                }
                            )
                        }
                        else -> {}
                    }
                    else -> {
                        // First ask, or the system still offers a rationale: the sheet explains
                        // the need, and its allow button makes the real request.
                        val photosPermissionListener = PhotosPermissionListener(onGuruBaseActivityListener, this, permission)
                        devicePhotosPermissionBottomSheet = DevicePhotosPermissionBottomSheet.newInstance(photosPermissionListener)
                        devicePhotosPermissionBottomSheet?.show(supportFragmentManager, "")
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTrackers(this)
        if (layoutId() != 0) {
            setContentView(layoutId())
            ButterKnife.bind(this)
        }
        // Only with a signed-in user id: AppsFlyer gets the id as customer id when nothing is
        // stored under AppUserId, while Firebase Analytics and Crashlytics get it every time.
        if (AppManager.instance.userSession.userId.isNotEmpty()) {
            if (AppsFlyerProperties.getInstance()
                    .getString("AppUserId").isNullOrEmpty()
            ) mAppsFlyerAnalytics
                .setCustomerUserId(AppManager.instance.userSession.userId)
            setUserId2(AppManager.instance.userSession.userId)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var handled = true

        // Handle item selection
        when (item.itemId) {
            // The toolbar up arrow behaves like the back button.
            android.R.id.home -> {
                onBackPressed()
            }

            else -> handled = super.onOptionsItemSelected(item)
        }
        return handled
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            STORAGE_PERMISSION_REQUEST_CODE -> {
                // Only one permission is requested, so index 0 holds its result; an empty array
                // means the prompt was cancelled, and neither branch runs.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    devicePhotosPermissionBottomSheet?.dismiss()
                    // The listener is set by handlePermissionReq on this instance; an instance
                    // recreated while the prompt was open has none, and no callback fires.
                    if (::onGuruBaseActivityListener.isInitialized) onGuruBaseActivityListener.permissionGranted()
                }
                // Denied: the subclass hook runs first, then a dialog; only when that dialog is
                // dismissed do the sheet close and the listener hear of it.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    onPermissionDenied()
                    GeneralSimpleDialog(
                        this,
                        title = resources.getString(R.string.uploadphoto_permission_denied_title),
                        body = resources.getString(R.string.uploadphoto_permission_denied_body),
                        ctaText = resources.getString(R.string.uploadphoto_permission_denied_ok)
                    ).setOnDismissListener {
                        devicePhotosPermissionBottomSheet?.dismiss()
                        if (::onGuruBaseActivityListener.isInitialized) onGuruBaseActivityListener.permissionDenied()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Records this screen in AppManager as the current activity each time it returns to the
        // foreground.
        AppManager.instance.currentActivity = this
    }

    /**
     * Lets subclasses observe LiveData with this activity as lifecycle owner, so observers stop
     * when it is destroyed.
     */
    fun <T> LiveData<T>.observe(observer: (T) -> Unit) {
        observe(this@PermissionActivity, observer)
    }

    /**
     * Each bundle is written into the saved state under its int key as a string; for example, key
     * 3 is stored as "3".
     */
    var bundles = SparseArray<Bundle>()

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val size = bundles.size()
        for (i in 0 until size) {
            val key = bundles.keyAt(i)
            outState.putBundle(key.toString(), bundles[key])
        }
    }


    /**
     * Empty by default; subclasses override it to place fragments.
     */
    open fun addFragment(fragment: Fragment, tag: String) {

    }
}
