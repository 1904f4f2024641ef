/*
 * Adds no members to MixpanelTracker and only forwards the Mixpanel client and RemoteDataSource2
 * to it.
 */
package app.battles.datasource

import app.analytics.api.MixpanelTracker
import app.data.source2.RemoteDataSource2
import com.mixpanel.android.mpmetrics.MixpanelAPI

class BattlesTrackedBase(mixpanelAPI: MixpanelAPI, userRepository: RemoteDataSource2): MixpanelTracker(
    mixpanelAPI, userRepository)
