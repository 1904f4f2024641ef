package app.analytics.api

import android.content.Context
import f.e.c4.d.a

abstract class BrazeTracker(
    val context: Context
) {
    /**
     * An event name with optional properties, which are null when none are given.
     */
    data class BrazeEvent(val name: String, val properties: a? = null)
}
