/*
 * Handles the server response for get_braze_client_events. It first updates the tracker's flush
 * interval, then routes each event by its target to Braze, AppsFlyer or both. Finally it requests
 * one Braze flush for the batch.
 */
package app.analytics

import com.appboy.Appboy

import app.network.api.RetroCallback
import com.welneria.app.AppManager
import com.welneria.app.braze.ClientEvents

class BrazeEventsSyncCallback : RetroCallback<ClientEvents>("get_braze_client_events") {
    override fun onSuccess(t: ClientEvents) {
        // The server sends the interval in minutes
        if (t.flushInterval != 0) {
            AnalyticsTracker.flushInterval = (t.flushInterval * 1000 * 60).toLong()
        }

        // Events with the UNKNOWN target or any other target fall to the else branch and are
        // skipped.
        t.events?.forEach { event ->
            when (event.target) {
                TrackingTarget.ALL -> {
                    AnalyticsTracker.logBrazeEvent(event)
                    AnalyticsTracker.logAppsFlyerEvent(event)
                }

                TrackingTarget.BRAZE -> {
                    AnalyticsTracker.logBrazeEvent(event)
                }

                TrackingTarget.APPSFLYER -> {
                    AnalyticsTracker.logAppsFlyerEvent(event)
                }

                else -> {}
            }
        }

        // logBrazeEvent logs without flushing, so this single call sends all the Braze events from
        // the batch.
        Appboy.getInstance(AppManager.getInstance()).requestImmediateDataFlush()
    }
}
