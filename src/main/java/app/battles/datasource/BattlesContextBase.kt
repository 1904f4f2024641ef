/*
 * Adds no members to BrazeTracker and only hands the Android context to its constructor.
 */
package app.battles.datasource

import android.content.Context
import app.analytics.api.BrazeTracker

class BattlesContextBase(context: Context): BrazeTracker(context)
