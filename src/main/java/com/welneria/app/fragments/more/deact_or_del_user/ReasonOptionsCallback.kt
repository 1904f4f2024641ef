/*
 * Takes the server's reason options for a DeactivateOrDeleteAccReasonsDialog and adds one checkbox
 * per reason to the dialog's llCheckBoxContainer, then hides its progress layout. Each checkbox
 * carries the reason id as its tag. When toggled, it adds or removes that id in the reasons
 * dialog's list and refreshes the confirm button.
 */
package com.welneria.app.fragments.more.deact_or_del_user

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import com.welneria.app.AppManager
import com.welneria.app.R
import app.network.api.RetroCallback

class ReasonOptionsCallback(private val dialog: Dialog, private val reasonsDialog: DeactivateOrDeleteAccReasonsDialog) : RetroCallback<ReactDelReasons>("get_reason_options") {
    override fun onSuccess(response: ReactDelReasons) {
        super.onSuccess(response)
        // A null reasons list adds no checkboxes, but the progress layout is still hidden below.
        if(response.reasons != null)
            for (reason in response.reasons) {
                val chkBox = LayoutInflater.from(AppManager.instance.currentActivity)
                    .inflate(R.layout.deac_del_acc_checkbox_reason, null)
                        .findViewById<CheckBox>(R.id.cbReason)
                chkBox.text = reason.text
                chkBox.tag = reason.id
                chkBox.setOnCheckedChangeListener { compoundButton, _ ->
                    val reasonTag = compoundButton.tag.toString()
                    // List membership decides between add and remove, and the checked flag passed
                    // in is ignored, so each change flips whether the id is present.
                    if(reasonsDialog.reasonsArrayList.contains(reasonTag))
                        reasonsDialog.reasonsArrayList.remove(reasonTag)
                    else
                        reasonsDialog.reasonsArrayList.add(reasonTag)

                    reasonsDialog.setDeactivateDeleteBtnState()
                }
                dialog.findViewById<LinearLayout>(R.id.llCheckBoxContainer).addView(chkBox)
            }
        dialog.findViewById<View>(R.id.layoutPb).visibility = View.GONE
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        // On error the container stays empty, so no reason can be checked and a confirm tap only
        // shows the toast.
        dialog.findViewById<View>(R.id.layoutPb).visibility = View.GONE
    }
}
