/*
 * Base for Braze trackers: it holds a Context, and each event pairs a name with optional
 * properties.
 */
package app.analytics.api

import android.content.Context
import com.appboy.AppboyProperties

abstract class BrazeTracker(
    val context: Context
) {
    data class BrazeEvent(val name: String, val properties: AppboyProperties? = null)
}
