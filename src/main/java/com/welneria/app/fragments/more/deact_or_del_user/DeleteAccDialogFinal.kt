/*
 * Shows the last confirmation step of account deletion as soon as the class is constructed, on the
 * activity that AppManager reports as current. The reasons map and the explanation given to the
 * constructor are used only when the user confirms. They are then sent with the session token to
 * deleteUser, and a progress overlay covers the dialog while the request runs. A successful reply
 * logs the user out through SettingsFragment, while the close and cancel controls just dismiss the
 * dialog.
 */
package com.welneria.app.fragments.more.deact_or_del_user

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.app.Dialog
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.welneria.app.AppManager
import com.welneria.app.R
import com.welneria.app.fragments.more.SettingsFragment
import com.welneria.app.gsv2.ui.splash.SplashActivity
import com.welneria.app.network.Response

import app.network.api.ServerApiProvider
import app.network.api.RetroCallback

/**
 * A Dialog to show after user selected reasons to delete an account
 */
class DeleteAccDialogFinal(checkedReasons: MutableMap<String, String>, explanation: String) {

    /**
     * Built on whatever activity is current when the constructor runs, and every view lookup below
     * goes through this dialog.
     */
    private val dialog: Dialog = Dialog(AppManager.instance.currentActivity)

    init {
        dialog.setContentView(R.layout.delete_acc_final)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        dialog.findViewById<ImageView>(R.id.ivClose)
            .setOnClickListener { dialog.dismiss() }

        dialog.findViewById<TextView>(R.id.tvUserEmail).text =
            AppManager.instance.userSession.email

        dialog.findViewById<TextView>(R.id.tvConfirmDelete).setOnClickListener {


            // Shown before the request starts and hidden again in both onError and onSuccess, so
            // it stays up for the whole call.
            dialog.findViewById<FrameLayout>(R.id.flPbMyTeam).visibility =
                View.VISIBLE

            // The request is subscribed on the io scheduler and observed on the main thread, which
            // lets both callbacks change views and show toasts directly.
            ServerApiProvider.serverApi.deleteUser(
                AppManager.instance.userSession.token,
                checkedReasons,
                explanation, true
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : RetroCallback<Response>("suspend_member") {
                    // Covers a failed call; the user sees the same message as for a reply that
                    // reports failure.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        dialog.findViewById<FrameLayout>(R.id.flPbMyTeam).visibility = View.GONE
                        Toast.makeText(
                            AppManager.instance,
                            "Something went wrong, please try again later.",
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    override fun onSuccess(t: Response) {
                        super.onSuccess(t)
                        dialog.findViewById<FrameLayout>(R.id.flPbMyTeam).visibility = View.GONE

                        // A reply can arrive without error and still report failure through
                        // isSuccess; only a true value ends the session, by calling
                        // SettingsFragment.logout with SplashActivity::class.java.
                        if (t.isSuccess) {
                            Toast.makeText(AppManager.instance, "SUCCESS", Toast.LENGTH_SHORT).show()
                            SettingsFragment.logout(SplashActivity::class.java)
                        } else {
                            Toast.makeText(
                                AppManager.instance,
                                "Something went wrong, please try again later.",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                })
        }

        dialog.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dialog.dismiss()
        }

        // Shown at the end of init, so constructing the class is enough to display the dialog, and
        // the caller need not keep a reference.
        dialog.show()
    }
}
