package com.welneria.app.gsv2.utilities

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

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
