/*
 * Shows a dialog that cannot be cancelled and fully dims the screen behind it. The user, whose id
 * is already known, can reactivate the account or cancel by logging out. The reactivate button
 * shows the progress overlay and calls reactivateUser, which runs the request on the io scheduler
 * and handles the result on the main thread. The dialog is dismissed only when the server reports
 * success. An error or an unsuccessful response leaves the dialog open with the overlay hidden.
 */
package com.welneria.app.fragments.more.deact_or_del_user

import android.app.Dialog
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import com.welneria.app.AppManager
import com.welneria.app.MainActivity
import com.welneria.app.R
import com.welneria.app.fragments.more.SettingsFragment
import com.welneria.app.gsv2.ui.splash.SplashActivity
import com.welneria.app.network.Response

import app.network.api.RetroCallback
import app.network.api.ServerApiProvider

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ReactivateAccountDialog(val userId: String) {

    private val dialog: Dialog = Dialog(AppManager.instance.currentActivity)

    init {
        dialog.setContentView(R.layout.reactivate_acc_dialog)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)

        dialog.findViewById<Button>(R.id.btnReactivateAcc).setOnClickListener {
            enablePb()
            reactivateUser()
        }

        dialog.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            // Cancel does not dismiss the dialog here. It calls logout with SplashActivity as the
            // argument.
            SettingsFragment.logout(SplashActivity::class.java)
        }
        dialog.show()

        // The attributes are changed after show. A dimAmount of 1 makes everything behind the
        // dialog fully dark, and FLAG_DIM_BEHIND turns dimming on. The !! throws if the dialog has
        // no window.
        val attributes = dialog.window!!.attributes
        attributes.dimAmount = 1F
        dialog.window?.setAttributes(attributes)
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    private fun enablePb(enable: Boolean = true) {
        dialog.findViewById<FrameLayout>(R.id.flPb).visibility = if (enable) View.VISIBLE else View.GONE
    }

    private fun reactivateUser() {
        ServerApiProvider.serverApi
            .reactivateUser(userId, false, "user_reactivated")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : RetroCallback<Response>("reactivate_member") {

                override fun onError(e: Throwable) {
                    super.onError(e)
                    enablePb(false)
                    Toast.makeText(AppManager.instance, "Something went wrong, please try again later..", Toast.LENGTH_SHORT).show()
                }

                override fun onSuccess(response: Response) {
                    super.onSuccess(response)
                    // Unlike the email and password dialog, this path checks isSuccess. A false
                    // flag keeps the dialog open so the user can retry.
                    if (response.isSuccess) {
                        (AppManager.instance.currentActivity as? MainActivity)?.hideSplash()
                        dialog.dismiss()
                    }
                    // Runs in both branches, so after a failure the button is no longer covered.
                    enablePb(false)
                }
            })
    }

}
