/*
 * Builds the Braze SDK configuration and passes it to Appboy.configure. It sets the API key, a
 * custom endpoint, location collection and Firebase push registration. It also sets the
 * notification icons, automatic handling of push deep links, and the trigger interval.
 */
@file:JvmName("AnalyticsInitializer")

package app.analytics

import android.content.Context
import com.welneria.app.R
import com.appboy.Appboy
import com.appboy.configuration.AppboyConfig
import com.appboy.support.AppboyLogger

/**
 * Builds the Braze configuration and hands it to the SDK, which ignores it once an instance is
 * running.
 */
fun initialize(context: Context) {
    // Braze configuration builder
    val builder = AppboyConfig.Builder()

    // A blank key is not set; only a warning is logged. The same rule applies to the sender id
    // below.
    if (!"YOUR_BRAZE_API_KEY".isBlank()) {
        builder.setApiKey("YOUR_BRAZE_API_KEY")
    } else {
        AppboyLogger.w("AnalyticsInitializer", "No Braze API key")
    }
    builder.setCustomEndpoint("SDK.iad-03.braze.com")

    builder.setIsLocationCollectionEnabled(true)
    builder.setIsFirebaseCloudMessagingRegistrationEnabled(true)

    if (!"YOUR_FIREBASE_SENDER_ID".isBlank()) {
        builder.setFirebaseCloudMessagingSenderIdKey("YOUR_FIREBASE_SENDER_ID")
    } else {
        AppboyLogger.w("AnalyticsInitializer", "No Firebase sender id")
    }

    // The config takes icon names rather than ids, so each drawable id is turned into its resource
    // entry name.
    builder.setSmallNotificationIcon(context.resources.getResourceEntryName(R.drawable.ic_stat_notification))
    builder.setLargeNotificationIcon(context.resources.getResourceEntryName(R.drawable.sutter_welneria))
    builder.setHandlePushDeepLinksAutomatically(true)
    // A minimum of 0 seconds lets triggered actions fire back to back with no spacing between
    // them.
    builder.setTriggerActionMinimumTimeIntervalSeconds(0)

    Appboy.configure(context, builder.build())
}
