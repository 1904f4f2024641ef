/*
 * Shows the final confirmation dialog for deactivating the account, holding the reasons, duration,
 * reactivation and explanation values collected earlier. Confirming sends them with the session
 * token to deactivateUser, along with a flag that is true when any reason value equals "OTHER",
 * while a progress overlay covers the dialog. A reply whose isSuccess is true shows a toast and
 * calls SettingsFragment.logout with SplashActivity. A false reply or a network error hides the
 * overlay, shows a toast and leaves the dialog open for a retry or cancel.
 */
package com.welneria.app.fragments.more.deact_or_del_user

import android.app.Dialog
import android.view.View
import android.widget.Toast
import com.welneria.app.AppManager
import com.welneria.app.R
import com.welneria.app.fragments.more.SettingsFragment
import com.welneria.app.gsv2.ui.splash.SplashActivity
import com.welneria.app.network.Response
import app.network.api.RetroCallback
import app.network.api.ServerApiProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.deactivate_acc_final.*

class DeactivateAccDialogFinal(reasons: Map<String, String>, duration: Int, reactivation: String, explanation: String) {
    private val dialog: Dialog = Dialog(AppManager.instance.currentActivity)

    init {
        dialog.setContentView(R.layout.deactivate_acc_final)
        if(dialog.window != null)
            dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        //region --- Dialog initialization ---
        dialog.ivClose.setOnClickListener {
            dialog.dismiss()
        }

        dialog.tvConfirmDeactivate.setOnClickListener{
            // The overlay appears before the request and is hidden in both onError and onSuccess,
            // so each outcome clears it.
            dialog.flPbMyTeam.visibility = View.VISIBLE
            ServerApiProvider
                .serverApi
                .deactivateUser(AppManager.instance.userSession.token,
                    reasons, duration, reactivation, explanation, reasons.containsValue("OTHER"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : RetroCallback<Response>("suspend_member"){
                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        dialog.flPbMyTeam.visibility = View.GONE
                        Toast.makeText(AppManager.instance, "Something went wrong, please try again later.", Toast.LENGTH_SHORT).show()
                    }

                    override fun onSuccess(response: Response) {
                        super.onSuccess(response)
                        dialog.flPbMyTeam.visibility = View.GONE
                        // The success path does not dismiss the dialog itself; the logout call
                        // follows the toast directly.
                        if(response.isSuccess){
                            Toast.makeText(AppManager.instance, "SUCCESS", Toast.LENGTH_SHORT).show()
                            SettingsFragment.logout(SplashActivity::class.java)
                        }else{
                            Toast.makeText(AppManager.instance, "Something went wrong, please try again later.", Toast.LENGTH_SHORT).show()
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
