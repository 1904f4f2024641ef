package com.welneria.app.gsv2.utilities

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.widget.Toast
import com.google.android.material.snackbar.Snackbar
import com.welneria.app.AppManager

/** The activity this context is, or wraps; null for the application and service contexts. */
val Context.activity: Activity?
    get() {
        var context: Context? = this
        while (context is ContextWrapper) {
            if (context is Activity) return context
            context = context.baseContext
        }
        return null
    }

fun Context.activity(): Activity? = activity

/**
 * This context while it can still be used to load images and show views; null once its activity
 * is finishing or destroyed.
 */
fun Context.isAvailable(): Context? {
    val host = activity ?: return this
    return if (host.isFinishing || host.isDestroyed) null else this
}

@JvmName("isContextAvailable")
fun isAvailable(context: Context?): Context? = context?.isAvailable()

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
