package com.welneria.app.gsv2.utilities

import android.widget.Toast
import com.google.android.material.snackbar.Snackbar
import com.welneria.app.AppManager

/**
 * Shows this text in a snackbar on the current activity, or as a toast when no activity is
 * shown.
 */
fun String.toSnackBar() {
    val root = AppManager.instance.currentActivity?.findViewById<android.view.View>(android.R.id.content)
    if (root != null) {
        Snackbar.make(root, this, Snackbar.LENGTH_LONG).show()
    } else {
        Toast.makeText(AppManager.instance, this, Toast.LENGTH_LONG).show()
    }
}
