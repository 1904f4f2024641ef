/*
 * Sends events to Braze and AppsFlyer. Server-defined Event objects go through logBrazeEvent or
 * logAppsFlyerEvent. AnalyticsEvent subclasses and plain names are logged as Braze custom events,
 * each optionally followed by an immediate flush.
 */
package app.analytics

import com.appboy.AppboyProperties
import com.appboy.Appboy

import timber.log.Timber
import app.analytics2.AppsFlyerRequestLogger
import app.injection.PermissionActivity
import com.welneria.app.AppManager
import com.welneria.app.braze.Event

object AnalyticsTracker {
    var enabled: Boolean = false
    /**
     * In milliseconds; defaults to 10 seconds and is overwritten by BrazeEventsSyncCallback from a
     * value in minutes.
     */
    var flushInterval: Long = 10000
    var lastFlushTime: Long = 0

    fun logAppsFlyerEvent(event: Event) {
        // The event name is built from the name followed by all property values
        val eventNameComponents = mutableListOf<String>()
        eventNameComponents.add(event.name)
        event.properties?.forEach {
            eventNameComponents.add(it.value.toString())
        }

        // For example, the name "workout" with property values 3 and true becomes
        // "workout_3_true". The values appear in the map's iteration order.
        val eventName = eventNameComponents.joinToString("_")
        Timber.d(eventName)
        // AppsFlyer gets only the composed name; the event values map is empty.
        PermissionActivity.getAppsFlyerLib().logEvent(AppManager.getInstance(), eventName, emptyMap(), AppsFlyerRequestLogger())
    }

    fun logBrazeEvent(event: Event) {
        val properties = AppboyProperties()
        event.properties?.forEach {
            // Values of any type other than these four are dropped without notice.
            when (val value = it.value) {
                is Int -> {
                    properties.addProperty(it.key, value)
                }
                is Double -> {
                    // A Double is truncated toward zero, so 2.9 is sent as 2.
                    properties.addProperty(it.key, value.toInt())
                }
                is Boolean -> {
                    properties.addProperty(it.key, value.toString().toBoolean())
                }
                is String -> {
                    properties.addProperty(it.key, value.toString())
                }
            }
        }
        // This does not flush; BrazeEventsSyncCallback requests one flush after the whole batch.
        trackEvent(event.name, properties, false)
    }

    fun logAnalyticsEvent(event: AnalyticsEvent, flush: Boolean = true) {
        // Events that provide properties send them; all others are logged with null properties.
        if (event is PropertiesProvider) {
            Appboy.getInstance(AppManager.getInstance()).logCustomEvent(event.name, event.getProperties())
        } else {
            Appboy.getInstance(AppManager.getInstance()).logCustomEvent(event.name, null)
        }
        if (flush) {
            Appboy.getInstance(AppManager.getInstance()).requestImmediateDataFlush()
        }
    }

    fun trackEvent(eventName: String?, properties: AppboyProperties?, flush: Boolean = true) {
        // A null name logs nothing and skips the flush.
        eventName?.let {
            Appboy.getInstance(AppManager.getInstance()).logCustomEvent(it, properties)
            if (flush) {
                Appboy.getInstance(AppManager.getInstance()).requestImmediateDataFlush()
            }
        }
    }
}
