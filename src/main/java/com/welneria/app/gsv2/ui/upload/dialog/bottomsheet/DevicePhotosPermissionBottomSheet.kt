/*
 * Asks the user to allow device photo access and reports the outcome when the sheet closes, not at
 * the moment a button is tapped. Allow sets a flag and then dismisses; Deny only dismisses.
 * onDismiss reads the flag and calls either allowClicked or laterClicked. The listener is passed
 * only through newInstance and is kept in memory, not in the arguments.
 */
package com.welneria.app.gsv2.ui.upload.dialog.bottomsheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.welneria.app.R
import com.welneria.app.gsv2.ui.common.base.views.BaseStatelessBottomSheet

class DevicePhotosPermissionBottomSheet :
    BaseStatelessBottomSheet(R.layout.btmsheet_devicephoto_permission) {
    /**
     * Set only by the Allow button; read in onDismiss to choose the callback.
     */
    private var allowedClicked = false

    interface OnDevicePhotosPermissionBottomSheetListener {
        fun allowClicked()
        fun laterClicked()
    }

    /**
     * Assigned only by newInstance; a sheet recreated by the framework with its no-argument
     * constructor leaves it uninitialized, so onDismiss then reports nothing.
     */
    private lateinit var listener: OnDevicePhotosPermissionBottomSheetListener

    override val shouldFullyExpandWhenCreated: Boolean = true

    private fun initViews() {
        view!!.findViewById<Button>(R.id.tvAllow).setOnClickListener {
            allowedClicked = true
            dismiss()
        }
        // Deny sets no flag, so its dismissal is reported as later.
        view!!.findViewById<TextView>(R.id.tvDeny).setOnClickListener { dismiss() }
    }

    /**
     * Each dismissal reports at most one outcome, none when the listener is not set. Deny, back and any other close without Allow
     * count as "later".
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (!::listener.isInitialized) {
            super.onDismiss(dialog)
            return
        }
        if (allowedClicked) {
            listener.allowClicked()
        } else {
            listener.laterClicked()
        }
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setParentView(view as ViewGroup)
        initViews()
    }

    companion object {
        @JvmStatic
        fun newInstance(listener: OnDevicePhotosPermissionBottomSheetListener): DevicePhotosPermissionBottomSheet {
            return DevicePhotosPermissionBottomSheet().apply {
                this.listener = listener
            }
        }
    }
}
