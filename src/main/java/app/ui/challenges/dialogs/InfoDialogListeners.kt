/*
 * Adds an empty-bodied extension to InfoDialog.Listener; calling it has no effect.
 */
package app.ui.challenges.dialogs

import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.InfoDialog

fun InfoDialog.Listener.setInfoDialogListener() {}
