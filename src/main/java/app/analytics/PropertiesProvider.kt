/*
 * Lets an AnalyticsEvent supply Braze properties, which logAnalyticsEvent sends with the event.
 */
package app.analytics

import com.appboy.AppboyProperties

interface PropertiesProvider {
    fun getProperties(): AppboyProperties
}
