/*
 * Explains a filter that cannot be used yet, in one of two modes. The layout's own content serves
 * FACEBOOK mode, while COUNTRY mode replaces the header image, title, body and button label. The
 * confirm button hands the mode back to the listener so the caller picks the follow-up action, and
 * close and dismiss only close the dialog.
 */
package com.welneria.app.gsv2.ui.teams.dialogs.popups

import android.app.Dialog
import android.content.Context
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.welneria.app.R

class FilterQuestionMarkDialog(private val dialogMode : DialogMode,
                               private val listener: OnFilterQuestionMarkDialogListener,
                               context: Context) {

    private val dialog = Dialog(context)

    enum class DialogMode {
        FACEBOOK,
        COUNTRY
    }


    init{
        dialog.setContentView(R.layout.filter_questionmark_dialog)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Only COUNTRY overrides views; FACEBOOK keeps whatever the layout defines.
        if(dialogMode == DialogMode.COUNTRY)
        {
            dialog.findViewById<ImageView>(R.id.ivHeaderImg).setImageResource(R.drawable.ic_filter_country_dialog)
            dialog.findViewById<TextView>(R.id.tvTitle).text = "No Country Defined"
            dialog.findViewById<TextView>(R.id.tvBody).text = "To see suggested members by country, you will need to define a country for your Team. Only Team Leaders can define this setting."
            dialog.findViewById<Button>(R.id.btnConnect).text = "Edit Team"
        }
        dialog.findViewById<ImageView>(R.id.ivClose).setOnClickListener{
            dialog.dismiss()
        }
        dialog.findViewById<Button>(R.id.btnConnect).setOnClickListener {
            // The listener is called before dismissal, with the mode the dialog was built with.
            listener.confirmClicked(dialogMode)
            dialog.dismiss()
        }
        dialog.findViewById<Button>(R.id.btnDismiss).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    companion object{
        const val FACEBOOK_CONNECTED = "isFacebookConnected"
    }

}
