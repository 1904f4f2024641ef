/*
 * Shows a dialog that cannot be cancelled, asks for an email and password, checks them with the
 * server and then reactivates the account. A tap on the reactivate button shows the progress
 * overlay and calls checkPass. If the check succeeds and carries no message, checkPass passes the
 * returned member id to reactivateUser. When that request succeeds, the splash is hidden (only if
 * the current activity is a MainActivity) and the dialog is dismissed. Taps on forgot-password go
 * to the listener. Both requests run on the io scheduler and return on the main thread, so their
 * callbacks can update views directly.
 */
package com.welneria.app.fragments.more.deact_or_del_user

import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import com.welneria.app.AppManager
import com.welneria.app.MainActivity
import com.welneria.app.R
import com.welneria.app.network.LoginResponse
import com.welneria.app.network.Response

import app.network.api.RetroCallback
import app.network.api.ServerApiProvider

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ReactivateAccMailPassDialog(val listener: ReactivateAccMailPassDialogListener) {

    interface ReactivateAccMailPassDialogListener {

        fun clickedForgotPass()
    }

    /**
     * Built from whatever activity AppManager reports as current at construction time, so the
     * object must be created while an activity is showing.
     */
    private val dialog: Dialog = Dialog(AppManager.instance.currentActivity)

    init {
        dialog.setContentView(R.layout.reactivate_acc_mail_pass_dialog)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Neither outside taps nor back close it, and the dialog is private, so it closes only
        // through dismiss in reactivateUser's success callback.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)

        // The overlay appears before the request so it covers the form while checkPass runs; every
        // failure path hides it again.
        dialog.findViewById<Button>(R.id.btnReactivateAcc).setOnClickListener {
            enablePb()
            checkPass()
        }

        dialog.findViewById<TextView>(R.id.tvForgotPass).setOnClickListener {
            listener.clickedForgotPass()
        }

        // Calling show in the constructor means that creating the object displays the dialog.
        dialog.show()
    }

    /**
     * The field values are read when the button is clicked and sent as they are, so empty fields
     * are posted like any other value.
     */
    private fun checkPass() {
        ServerApiProvider.serverApi
            .checkPass(dialog.findViewById<EditText>(R.id.etUserMail).text.toString(),
                dialog.findViewById<EditText>(R.id.etPassword).text.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : RetroCallback<LoginResponse>("signin") {

                override fun onError(e: Throwable) {
                    super.onError(e)
                    enablePb(false)
                    Toast.makeText(AppManager.instance, "Something went wrong, please try again later..", Toast.LENGTH_SHORT).show()
                }

                override fun onSuccess(loginResponse: LoginResponse) {
                    super.onSuccess(loginResponse)
                    // A non-null message counts as a rejected check. It is shown, the overlay is
                    // hidden, and the return exits onSuccess (let is inline), so reactivation is
                    // skipped. Only a null message reaches reactivateUser.
                    loginResponse.message?.let {
                        Toast.makeText(AppManager.instance, it, Toast.LENGTH_SHORT).show()
                        enablePb(false)
                        return
                    }
                    reactivateUser(loginResponse.memberId)
                }

            })
    }

    /**
     * The default true shows the overlay, and false hides it with GONE.
     */
    private fun enablePb(enable: Boolean = true) {
        dialog.findViewById<FrameLayout>(R.id.flPb).visibility = if (enable) View.VISIBLE else View.GONE
    }

    /**
     * Only a clean credential check reaches this point. The overlay stays up from the original
     * click until this request ends.
     */
    private fun reactivateUser(userId: String) {
        ServerApiProvider.serverApi
            .reactivateUser(userId, false, "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : RetroCallback<Response>("reactivate_member") {

                override fun onError(e: Throwable) {
                    super.onError(e)
                    enablePb(false)
                    Toast.makeText(AppManager.instance, "Something went wrong, please try again later..", Toast.LENGTH_SHORT).show()
                }

                // The dialog is dismissed on any successful reply; the response body is not
                // inspected.
                override fun onSuccess(t: Response) {
                    super.onSuccess(t)
                    (AppManager.instance.currentActivity as? MainActivity)?.hideSplash()
                    dialog.dismiss()
                    enablePb(false)
                }
            })
    }

}
