/*
 * Builds a dialog on the current activity and shows it at once, letting the user choose between
 * deactivating and deleting the account. The radio group's choice sets the confirm label. When
 * confirm is tapped, that choice decides which DeactivateOrDelete value goes to the listener, and
 * the dialog then closes. Two caption views render HTML string resources and open help articles in
 * WebViewActivity when tapped. All wiring happens in the init block, so constructing the object is
 * what shows the dialog.
 */
package com.welneria.app.fragments.more.deact_or_del_user

import android.app.Dialog
import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.Spanned

import com.welneria.app.AppManager
import com.welneria.app.R
import com.welneria.app.WebViewActivity

import kotlinx.android.synthetic.main.deactivate_delete_acc_dialog.*

class DeactivateOrDeleteDialog(listener: OnDeactivateOrDeleteDialogListener) {

    // Bound to whichever activity AppManager reports as current at construction time.
    private val dialog = Dialog(AppManager.instance.currentActivity)

    init {
        // Must run before any dialog.<view> access, because those synthetic properties look views
        // up in the content set here.
        dialog.setContentView(R.layout.deactivate_delete_acc_dialog)
        // Swaps the window's default background for a transparent one, so only what the layout
        // itself draws is visible.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.ivClose.setOnClickListener { dialog.dismiss() }
        // For example, checking rbDeleteAcc sets the confirm label to "Delete your account". Any
        // other id, such as the one reported when the group is cleared, empties the label.
        dialog.radioGroup.setOnCheckedChangeListener { _, id ->
            val text = when (id) {
                R.id.rbDeactivateAcc -> "Deactivate your account"
                R.id.rbDeleteAcc -> "Delete your account"
                else -> ""
            }
            dialog.tvConfirmDeleteDeactivate.text = text
        }
        dialog.tvDeactivateAcc.apply {
            setOnClickListener {
                context.startActivity(WebViewActivity.newIntent(context,
                    "https://support.photoapp.example/en/support/solutions/articles/13000078660-deactivating-your-account",
                    null, null, null))
            }
            // The caption's markup is parsed into a Spanned so the styling written in the string
            // resource appears in the TextView.
            val caption = dialog.context.resources.getString(R.string.deactivate_caption_dialog)
            // Html.fromHtml(String, Int) is only available from API 24
            val text: Spanned = if (caption == null) {
                SpannableString("")
            } else if (Build.VERSION.SDK_INT >= 24) {
                Html.fromHtml(caption, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(caption)
            }
            setText(text)
        }
        dialog.tvDeleteAcc.apply {
            setOnClickListener {
                context.startActivity(WebViewActivity.newIntent(context,
                    "https://support.photoapp.example/en/support/solutions/articles/13000047175-app-close-delete-account",
                    null, null, null))
            }
            // Rendered the same way as the deactivate caption, from its own string resource.
            val caption = dialog.context.resources.getString(R.string.delete_caption_dialog)
            val text: Spanned = if (caption == null) {
                SpannableString("")
            } else if (Build.VERSION.SDK_INT >= 24) {
                Html.fromHtml(caption, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(caption)
            }
            setText(text)
        }
        // If no radio button is checked, neither branch matches, so the dialog closes without
        // calling the listener.
        dialog.tvConfirmDeleteDeactivate.setOnClickListener {
            when (dialog.radioGroup.checkedRadioButtonId) {
                R.id.rbDeactivateAcc -> listener.deactivateOrDeleteRBClicked(DeactivateOrDelete.DEACTIVATE)
                R.id.rbDeleteAcc -> listener.deactivateOrDeleteRBClicked(DeactivateOrDelete.DELETE)
            }
            dialog.dismiss()
        }
        dialog.tvCancel.setOnClickListener {
            dialog.dismiss()
        }
        // Shown last so every listener is attached before the user can interact.
        dialog.show()
    }

    // The user's choice, passed to the listener here and carried into
    // DeactivateOrDeleteUserPassDialog.
    enum class DeactivateOrDelete {
        DEACTIVATE, DELETE
    }

    interface OnDeactivateOrDeleteDialogListener {
        /**
         * Called only from the confirm button, with the option that was checked at the time of the
         * tap.
         */
        fun deactivateOrDeleteRBClicked(deactivateOrDelete: DeactivateOrDelete)
    }

}
