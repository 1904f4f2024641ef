/*
 * Builds and immediately shows a blocking dialog for a user whose account was deleted or
 * suspended, filled from an optional RemovedUserResponse. The enum picks the variant. SUSPENDED
 * replaces the caption and shows a countdown of the remaining time, while DELETED keeps the
 * caption and time row as the layout defines them. Reasons from the response become a bulleted
 * list, and the dialog can be left only through the sign-out link, which dismisses it and logs
 * out.
 */
package com.welneria.app.fragments.more.deact_or_del_user

import android.app.Dialog
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.welneria.app.AppManager
import com.welneria.app.R
import com.welneria.app.fragments.more.SettingsFragment
import com.welneria.app.gsv2.ui.splash.SplashActivity
import com.welneria.app.gsv2.utilities.TimeUtils
import com.welneria.app.util.GuruUtil

class DeletedSuspendedDialog(
    deletedOrSuspendedUser: DeletedOrSuspendedUser,
    removedUserResponse: RemovedUserResponse?
) {

    private val dialog: Dialog = Dialog(AppManager.instance.currentActivity)

    init {
        dialog.setContentView(R.layout.suspended_deleted_user_dialog)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        // Neither touching outside nor pressing back closes it; contact support opens a web page
        // and leaves the dialog up.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)

        if (deletedOrSuspendedUser == DeletedOrSuspendedUser.SUSPENDED) {
            dialog.findViewById<TextView>(R.id.tvCaption).text =
                AppManager.instance.currentActivity.getString(R.string.suspended_user_caption)
        }

        // One bulleted line per reason, no line break after the last one
        var reasons = ""
        // For the reasons Spam and Abuse this yields "* Spam", a line break, then "* Abuse"; a
        // null response, details or list leaves the text empty.
        removedUserResponse?.details?.reasons?.forEachIndexed { index, reason ->
            reasons += "* $reason${if (removedUserResponse.details?.reasons?.lastIndex != index) "\n" else ""}"
        }

        dialog.findViewById<TextView>(R.id.tvHeaderCaption).text = reasons

        if (deletedOrSuspendedUser == DeletedOrSuspendedUser.SUSPENDED) {
            dialog.findViewById<LinearLayout>(R.id.llTimeLeft).visibility = View.VISIBLE

            // The block runs only when timeLeft is non-null, and the reread value is multiplied by
            // 1000 before the countdown starts, so 3600 becomes 3600000.
            removedUserResponse?.details?.timeLeft?.toLong()?.let {

                TimeUtils.startTimeLeftCountDownFromTimeStampDHM(
                    removedUserResponse.details?.timeLeft!! * 1000,
                    dialog.findViewById<TextView>(R.id.tvTimeLeft)
                )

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

        // The dim settings are applied after show; a dimAmount of 1 with FLAG_DIM_BEHIND fully
        // darkens what lies behind the dialog.
        dialog.show()
        val window: Window? = dialog.window
        val wlp: WindowManager.LayoutParams = window!!.attributes

        wlp.dimAmount = 1f
        dialog.window?.attributes = wlp
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    /**
     * Chooses the variant; only SUSPENDED is tested in init, so DELETED means the layout defaults
     * are kept.
     */
    enum class DeletedOrSuspendedUser {
        DELETED,
        SUSPENDED
    }
}
