/*
 * Shows a dialog with one text field and sends its contents to the server's resetPassword1
 * endpoint when the reset button is tapped. The request runs on the io scheduler, and its reply is
 * handled on the main thread by a RetroCallback tagged "forgot_password". The reply goes through a
 * fixed order of checks. Only the last case, with no error fields, no message and no login error,
 * counts as success: it shows the reset string resource and closes the dialog. Every other case
 * leaves the dialog open for another try.
 */
package com.welneria.app.fragments.more.deact_or_del_user

import android.app.Dialog
import android.widget.Toast
import com.welneria.app.AppManager
import com.welneria.app.R
import com.welneria.app.network.LoginResponse
import com.welneria.app.types.Error
import app.network.api.RetroCallback
import app.network.api.ServerApiProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.deac_del_forgot_mail_pass_dialog.*

class DeactDelForgotMailPassDialog() {
    private val dialog: Dialog = Dialog(AppManager.instance.currentActivity)


    init {
        dialog.setContentView(R.layout.deac_del_forgot_mail_pass_dialog)
        if(dialog.window != null)
            dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        //region --- Dialog initialization ---
        dialog.ivClose.setOnClickListener {
            dialog.dismiss()
        }

        dialog.btnResetPass.setOnClickListener{
            ServerApiProvider
                    .serverApi
                    .resetPassword1(dialog.etPassword.text.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : RetroCallback<LoginResponse>("forgot_password") {
                        override fun onSuccess(response: LoginResponse) {
                            super.onSuccess(response)
                            // message only feeds the toast of whichever branch runs; nothing keeps
                            // it after onSuccess returns.
                            var message = ""
                            // Error fields are checked first. When loginErrorFields is present but
                            // its general text is null, no toast is shown and the dialog stays
                            // open.
                            if(response.loginErrorFields != null){
                                val general = response.loginErrorFields.general
                                if (general != null) {
                                    message = general
                                    Toast.makeText(AppManager.instance, message, Toast.LENGTH_SHORT).show()
                                }
                            }else if(response.message != null){
                                message = response.message
                                Toast.makeText(AppManager.instance, message, Toast.LENGTH_SHORT).show()
                            }else if(response.error == Error.ERROR_LOGIN){
                                message = "Something went wrong, Please try again later.."
                                Toast.makeText(AppManager.instance, message, Toast.LENGTH_SHORT).show()
                            }else{
                                message = AppManager.instance.currentActivity.getString(R.string.reset_password_success)
                                Toast.makeText(AppManager.instance, message, Toast.LENGTH_SHORT).show()
                                dialog.dismiss()
                            }
                        }

                    })
        }

        dialog.tvCancel.setOnClickListener{
            dialog.dismiss()
        }

        dialog.show()
    }
}
