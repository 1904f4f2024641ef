package com.welneria.app.gsv2.ui.goals.utilities

import android.os.Handler
import android.os.Looper
import com.welneria.app.AppManager
import com.welneria.app.MainActivity

/**
 * Polls the goals widget after the user did something that can move a goal: the server counts
 * the progress a little later, so the widget is asked INTERVAL_COUNT times, PERIOD seconds apart.
 * The widget's response sets both values and goalStatusOff.
 */
object GoalsCommonHelper {

    var INTERVAL_COUNT: Long = 5
    var PERIOD: Long = 3

    /**
     * True while the member has no goals; polling then waits for a forced check.
     */
    var goalStatusOff: Boolean = false

    private val handler = Handler(Looper.getMainLooper())
    private var remainingChecks = 0L

    private val poll = object : Runnable {
        override fun run() {
            (AppManager.instance?.currentActivity as? MainActivity)?.mChallengesFragment?.getGoalsNotification()
            remainingChecks--
            if (remainingChecks > 0) handler.postDelayed(this, PERIOD * 1000)
        }
    }

    /**
     * Starts polling unless the member has no goals or a polling is already running; force
     * starts it over in both cases.
     */
    @JvmOverloads
    fun checkForGoalsWidgetData(force: Boolean = false) {
        handler.post {
            if (!force && (goalStatusOff || remainingChecks > 0)) return@post
            handler.removeCallbacks(poll)
            remainingChecks = INTERVAL_COUNT
            poll.run()
        }
    }

    /**
     * Stops the polling; the main activity calls it when it is destroyed.
     */
    fun destroy() {
        handler.removeCallbacksAndMessages(null)
        remainingChecks = 0
    }
}
