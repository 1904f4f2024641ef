/*
 * Asks the user to re-enter their password before a chosen deactivate or delete action goes ahead.
 * Continue sends the session username and the typed password to checkPass on the io scheduler and
 * handles the reply on the main thread. Only a LoginResponse without a message forwards the chosen
 * DeactivateOrDelete to the listener and closes the dialog. A message or any error shows a toast
 * and keeps the dialog open for another try. As with the choice dialog, everything is wired and
 * shown from the constructor.
 */
package com.welneria.app.fragments.more.deact_or_del_user

import io.reactivex.schedulers.Schedulers
import android.app.Dialog
import android.widget.Toast

import com.welneria.app.AppManager
import com.welneria.app.R
import com.welneria.app.network.LoginResponse

import app.core.common.network.api.ApiClient
import app.core.common.network.api.ApiObserver

import io.reactivex.android.schedulers.AndroidSchedulers

import kotlinx.android.synthetic.main.deactivate_delete_acc_user_pass_dialog.*

class DeactivateOrDeleteUserPassDialog(
    listener: DeactivateOrDeleteUserPassDialogListener,
    deactivateOrDelete: DeactivateOrDeleteDialog.DeactivateOrDelete,
) {

    private val dialog = Dialog(AppManager.instance.currentActivity)

    init {
        dialog.setContentView(R.layout.deactivate_delete_acc_user_pass_dialog)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.ivClose.setOnClickListener { dialog.dismiss() }
        // The dialog stays open here; what "forgot password" does is left entirely to the
        // listener.
        dialog.tvForgotPass.setOnClickListener { listener.forgotPassClicked() }
        // Each tap starts its own request, using whatever text is in the password field at that
        // moment.
        dialog.btnContinue.setOnClickListener {
            ApiClient.Companion.getServerApi()
                .checkPass(AppManager.instance.userSession.username, dialog.etPassword.text.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiObserver<LoginResponse>("signin") {
                    override fun onSuccess(loginResponse: LoginResponse) {
                        super.onSuccess(loginResponse)
                        // A non-null message counts as failure: it is toasted, and the return
                        // leaves onSuccess before continueClicked and dismiss run.
                        loginResponse.message?.let {
                            Toast.makeText(AppManager.instance, it, Toast.LENGTH_SHORT).show()
                            return
                        }
                        listener.continueClicked(deactivateOrDelete)
                        dialog.dismiss()
                    }

                    // Every failure, whatever its cause, shows the same fixed toast and leaves the
                    // dialog open.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        Toast.makeText(AppManager.instance, "Wrong Password", Toast.LENGTH_SHORT).show()
                    }
                })
        }
        dialog.tvCancel.apply {
            setOnClickListener { dialog.dismiss() }
        }
        dialog.show()
    }

    interface DeactivateOrDeleteUserPassDialogListener {
        fun forgotPassClicked()
        /**
         * Receives the option chosen in the previous dialog, unchanged, once the password check
         * passes.
         */
        fun continueClicked(deactivateOrDelete: DeactivateOrDeleteDialog.DeactivateOrDelete)
    }
}
