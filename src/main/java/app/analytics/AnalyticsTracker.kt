package app.analytics

import timber.log.Timber
import app.analytics2.AppsFlyerRequestLogger
import app.injection.PermissionActivity
import com.welneria.app.AppManager
import com.welneria.app.braze.Event

object AnalyticsTracker {
    var enabled: Boolean = false
    /**
     * In milliseconds. The server's value, sent in minutes, replaces it.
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

        // For example, name "buy" with property values 1 and "x" gives "buy_1_x". The order
        // follows the map's iteration order.
        val eventName = eventNameComponents.joinToString("_")
        Timber.d(eventName)
        PermissionActivity.getAppsFlyerLib().logEvent(AppManager.getInstance(), eventName, emptyMap(), AppsFlyerRequestLogger())
    }

    fun logBrazeEvent(event: Event) {
        val properties = f.e.c4.d.a()
        event.properties?.forEach {
            // Doubles are truncated to Int, so 2.9 becomes 2. Values of any other type are
            // dropped.
            when (val value = it.value) {
                is Int -> {
                    properties.a(it.key, value)
                }
                is Double -> {
                    properties.a(it.key, value.toInt())
                }
                is Boolean -> {
                    properties.a(it.key, value.toString().toBoolean())
                }
                is String -> {
                    properties.a(it.key, value.toString())
                }
            }
        }
        // Not flushed here. The caller flushes once after the whole batch.
        trackEvent(event.name, properties, false)
    }

    fun logAnalyticsEvent(event: AnalyticsEvent, flush: Boolean = true) {
        if (event is PropertiesProvider) {
            f.e.i_2.a_4.a(AppManager.getInstance()).l(event.name, event.getProperties())
        } else {
            f.e.i_2.a_4.a(AppManager.getInstance()).l(event.name, null)
        }
        if (flush) {
            f.e.i_2.a_4.a(AppManager.getInstance()).t()
        }
    }

    fun trackEvent(eventName: String?, properties: f.e.c4.d.a?, flush: Boolean = true) {
        // A null name logs nothing and does not flush.
        eventName?.let {
            f.e.i_2.a_4.a(AppManager.getInstance()).l(it, properties)
            if (flush) {
                f.e.i_2.a_4.a(AppManager.getInstance()).t()
            }
        }
    }
}
