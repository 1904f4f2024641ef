/*
 * Shows the dialog where the user picks one or more reasons for deleting or deactivating the
 * account and may type an explanation. On construction it asks the server for the reason options
 * for "DELETE" or "SUSPEND" and hands the reply to ReasonOptionsCallback. That callback adds a
 * checkbox per reason and writes the checked ids into reasonsArrayList. Checkbox changes and
 * typing in etReason both call setDeactivateDeleteBtnState, which keeps the confirm button's
 * enabled state and colours in line with the selection. Confirming turns the ids into indexed map
 * entries, passes them with the typed text to the listener method for the mode, and closes the
 * dialog.
 */
package com.welneria.app.fragments.more.deact_or_del_user

import android.app.Dialog
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.welneria.app.AppManager
import com.welneria.app.R
import app.network.api.ServerApiProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.deactivate_delete_acc_reasons_dialo.*
import java.util.ArrayList
import java.util.HashMap

class DeactivateOrDeleteAccReasonsDialog(listener: DeactivateOrDeleteAccReasonsDialogListener, deactivateOrDelete: DeactivateOrDeleteDialog.DeactivateOrDelete) {
    private val dialog: Dialog = Dialog(AppManager.instance.currentActivity)
    /**
     * Ids of the currently checked boxes, in the order they were checked. It is internal so
     * ReasonOptionsCallback can add and remove entries.
     */
    internal val reasonsArrayList = ArrayList<String>()
    /**
     * Filled on confirm with one entry per checked id, keyed by position. For example, checked ids
     * ["x","y"] give {"reason[0]"="x", "reason[1]"="y"}.
     */
    private val reasonsHashMap = HashMap<String, String>()
    private lateinit var tvConfirmDeleteDeactivate: TextView
    private lateinit var etReason: EditText

    init {
        dialog.setContentView(R.layout.deactivate_delete_acc_reasons_dialo)
        if(dialog.window != null)
            dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.ivClose.setOnClickListener {
            dialog.dismiss()
        }

        // The progress layout stays visible until ReasonOptionsCallback hides it, on either
        // success or error.
        dialog.layoutPb.visibility = View.VISIBLE

        // etReason and tvConfirmDeleteDeactivate are cached in fields so
        // setDeactivateDeleteBtnState can reach them. Both must be assigned before any watcher or
        // checkbox listener calls that method.
        etReason = dialog.findViewById(R.id.etReason)
        etReason.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                setDeactivateDeleteBtnState()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        //region --- Confirm deactivate delete click ---
        tvConfirmDeleteDeactivate = dialog.findViewById(R.id.tvConfirmDeleteDeactivate)
        // Only delete mode relabels the button. The resulting action string is what gets sent to
        // getDeactivateOrDeleteReasons below.
        val action = if(deactivateOrDelete === DeactivateOrDeleteDialog.DeactivateOrDelete.DELETE) {
            dialog.tvConfirmDeleteDeactivate.text = "Delete your account"
            "DELETE"
        } else
            "SUSPEND"

        dialog.tvConfirmDeleteDeactivate.setOnClickListener {
            // With no checked reason, the tap only shows a toast and the dialog stays open.
            if(reasonsArrayList.isNotEmpty()) {

                var count = 0
                for (reason in reasonsArrayList) {
                    reasonsHashMap["reason[$count]"] = reason
                    count++
                }
                if (reasonsHashMap.containsKey("other")) {
                    val explanation = dialog.etReason.text.toString()
                    explanation.isBlank()
                }

                when(deactivateOrDelete) {
                    // Deactivation is passed a fixed duration of 0 and the action "NO_ACTION".
                    // Deletion passes only the reasons and the typed text.
                    DeactivateOrDeleteDialog.DeactivateOrDelete.DELETE -> listener.deleteClicked(reasonsHashMap, dialog.etReason.text.toString())
                    DeactivateOrDeleteDialog.DeactivateOrDelete.DEACTIVATE -> listener.deactivateClicked(reasonsHashMap, 0, "NO_ACTION", dialog.etReason.text.toString())
                }
                dialog.dismiss()
            }
            else
                Toast.makeText(AppManager.instance, "Must choose a reason!", Toast.LENGTH_SHORT).show()
        }
        //endregion


        //region --- Server call ---
        ServerApiProvider
            .serverApi
            .getDeactivateOrDeleteReasons(action)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ReasonOptionsCallback(dialog, this))
        //endregion

        dialog.tvCancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    internal fun setDeactivateDeleteBtnState() {
        val tvDAD = tvConfirmDeleteDeactivate
        // The button is enabled when at least one reason is checked and either "other" is not
        // among them or the explanation has non-blank text. For example, ["other"] with empty text
        // disables it, ["other"] with "moving" enables it, and ["x"] enables it with any text.
        if(reasonsArrayList.isNotEmpty() && (!reasonsArrayList.contains("other") || !etReason.text.toString().isBlank())) {
            tvDAD.isEnabled = true
            tvDAD.setBackgroundResource(R.drawable.teams_red_bg)
            tvDAD.setTextColor(Color.parseColor("#ff6b6b"))
        }
        else {
            tvDAD.isEnabled = false
            tvDAD.setBackgroundResource(R.drawable.teams_gray_bg)
            tvDAD.setTextColor(Color.parseColor("#838383"))
        }
    }

    interface DeactivateOrDeleteAccReasonsDialogListener{
        fun deleteClicked(reasons: Map<String, String>, explanation: String)
        fun deactivateClicked(reasons: Map<String, String>, duration: Int, action: String, explanation: String)
    }
}
