/*
 * Shows a dialog that asks the user to reconfirm their Facebook login before a deactivation or
 * deletion goes ahead. Building the object is enough to show it: the init block inflates the
 * layout, wires the close, cancel and connect buttons, and calls show. Tapping connect asks the
 * Facebook SDK for the stored login status. On completion the listener gets back the same
 * deactivateOrDelete value passed to the constructor, 500 ms later, and the dialog closes. Errors
 * and failures only show a toast and leave the dialog open for another try.
 */
package com.welneria.app.fragments.more.deact_or_del_user

import android.app.Dialog
import android.os.Handler
import android.widget.Toast
import com.facebook.AccessToken
import com.facebook.LoginStatusCallback
import com.facebook.login.LoginManager
import com.welneria.app.AppManager
import com.welneria.app.R
import kotlinx.android.synthetic.main.deact_del_fb_reconnect.*

class DeactDelFBReconnect(listener: DeactDelFBReconnectListener, deactivateOrDelete: DeactivateOrDeleteDialog.DeactivateOrDelete) {
    private val dialog: Dialog = Dialog(AppManager.instance.currentActivity)

    // Called only from onCompleted, with the constructor's mode passed back unchanged so the
    // caller knows which flow to continue.
    interface DeactDelFBReconnectListener{
        fun completedFbAuth(deactivateOrDelete: DeactivateOrDeleteDialog.DeactivateOrDelete)
    }

    init {
        dialog.setContentView(R.layout.deact_del_fb_reconnect)
        if(dialog.window != null)
            dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        //region --- Dialog initialization ---
        dialog.ivClose.setOnClickListener {
            dialog.dismiss()
        }

        dialog.btnFbConnect.setOnClickListener {
            LoginManager.getInstance().retrieveLoginStatus(AppManager.instance.currentActivity, object :
                LoginStatusCallback {
                override fun onCompleted(accessToken: AccessToken) {
                    // Handler() binds to the looper of the thread running this callback, so the
                    // listener call and the dismiss both run there, in that order, after the 500
                    // ms delay.
                    Handler().postDelayed({
                        listener.completedFbAuth(deactivateOrDelete)
                        dialog.dismiss()
                    }, 500)
                }

                // Neither failure path dismisses the dialog, so the user can tap connect again or
                // cancel.
                override fun onError(exception: Exception) {
                    Toast.makeText(
                        AppManager.instance,
                        "Cant verify via FB",
                        Toast.LENGTH_SHORT
                    ).show()
                }

                override fun onFailure() {
                    Toast.makeText(
                        AppManager.instance,
                        "Something went wrong, please try again later..",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
        }

        dialog.tvCancel.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }
}
