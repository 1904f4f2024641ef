/*
 * Callback that receives the dialog's mode when a filter dialog is confirmed.
 */
package com.welneria.app.gsv2.ui.teams.dialogs.popups

interface OnFilterQuestionMarkDialogListener {
    fun confirmClicked(dialogMode: FilterQuestionMarkDialog.DialogMode)
}
