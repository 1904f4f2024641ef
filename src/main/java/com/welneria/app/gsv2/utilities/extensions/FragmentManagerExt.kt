/*
 * Dismisses every dialog fragment under this manager, recursing through the child managers of
 * non-dialog fragments.
 */
package com.welneria.app.gsv2.utilities.extensions

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

fun FragmentManager.closeDialogs() {
    if (fragments.isEmpty()) {
        return
    }

    for (fragment in fragments) {
        if (fragment is DialogFragment) {
            fragment.dismiss()
        } else {
            // The child manager of a dialog fragment is never searched.
            fragment.childFragmentManager.closeDialogs()
        }
    }
}
