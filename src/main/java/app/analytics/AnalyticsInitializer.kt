@file:JvmName("AnalyticsInitializer")

package app.analytics

import android.content.Context
import com.welneria.app.R
import f.e.g4.a0

/**
 * Builds the Braze configuration and queues it for the SDK. It returns without queuing when an
 * existing instance passes the check inside the lock.
 */
fun initialize(context: Context) {
    // Braze configuration builder
    val builder = f.e.x3.c_2.a()

    if (!"YOUR_BRAZE_API_KEY".isBlank()) {
        builder.a_4 = "YOUR_BRAZE_API_KEY"
    } else {
        a0.d(a0.a_4, builder, a0.a.W, null, false, f.e.x3.a.b, 6)
    }
    builder.e = "SDK.iad-03.braze.com"

    builder.u = true
    builder.y = true

    if (!"YOUR_FIREBASE_SENDER_ID".isBlank()) {
        builder.i = "YOUR_FIREBASE_SENDER_ID"
    } else {
        a0.d(a0.a_4, builder, a0.a.W, null, false, f.e.x3.b_2.b, 6)
    }

    // Resource entry names are passed, not ids. For example, R.drawable.ic_stat_notification gives
    // "ic_stat_notification".
    builder.c = context.resources.getResourceEntryName(R.drawable.sutter_welneria)
    builder.d = context.resources.getResourceEntryName(R.drawable.ic_stat_notification)
    builder.t = true
    builder.n = 0

    val config = f.e.x3.c_2(builder, null)

    // Hands the configuration to the SDK under its lock
    val companion = f.e.i_2.a_4
    a0.d(a0.a_4, companion, null, null, false, f.e.b_2(config), 7)
    val lock = f.e.i_2.b_5
    // The check and the add share one lock, so the instance cannot change between them. finally
    // releases the lock on the early return too.
    lock.lock()
    try {
        val braze = f.e.i_2.e_5
        if (braze != null && !braze.s_2 && braze.r_2 == true) {
            a0.d(a0.a_4, companion, a0.a.I, null, false, f.e.c_2.b, 6)
            return
        }
        f.e.i_2.k_3.add(config)
    } finally {
        lock.unlock()
    }
}
