/*
 * Shows, as soon as it is constructed, a blocking dialog for an error met by a deleted or
 * suspended account, with its title chosen from the given Error code. Only ERROR_MEMBER_NOT_EXISTS
 * and ERROR_DATA get their own titles, and every other code keeps the title from the layout. As in
 * DeletedSuspendedDialog, the user can open the support page or sign out.
 */
package com.welneria.app.fragments.more.deact_or_del_user

import android.app.Dialog
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView

import com.welneria.app.AppManager
import com.welneria.app.R
import com.welneria.app.fragments.more.SettingsFragment
import com.welneria.app.gsv2.ui.splash.SplashActivity
import com.welneria.app.types.Error
import com.welneria.app.util.GuruUtil

class DeletedSuspendedErrorDialog(private val errorCode: Error) {

    private val dialog: Dialog = Dialog(AppManager.instance.currentActivity)

    init {
        dialog.setContentView(R.layout.delete_suspend_error_dialog)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        // Both outside touch and back are disabled, so only the sign-out link dismisses the
        // dialog.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)

        // Unlisted codes fall into the empty else branch and leave tvTitle as the layout sets it.
        when (errorCode) {

            Error.ERROR_MEMBER_NOT_EXISTS ->
                dialog.findViewById<TextView>(R.id.tvTitle).text =
                    "This account has been deleted"

            Error.ERROR_DATA -> dialog.findViewById<TextView>(R.id.tvTitle).text =
                "There was an error"

            else -> {
            }
        }

        dialog.findViewById<Button>(R.id.btnContactSupport)
            .setOnClickListener {
                GuruUtil.showWebPage(
                    AppManager.instance.currentActivity,
                    "https://helpdesk.example/support/solutions"
                )
            }

        dialog.findViewById<TextView>(R.id.tvSignout).setOnClickListener {
            dialog.dismiss()
            SettingsFragment.logout(SplashActivity::class.java)
        }

        // Dimming is set after show and fully darkens the screen behind the dialog.
        dialog.show()
        val window: Window? = dialog.window
        val wlp: WindowManager.LayoutParams = window!!.attributes

        wlp.dimAmount = 1f
        dialog.window?.attributes = wlp
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

}
