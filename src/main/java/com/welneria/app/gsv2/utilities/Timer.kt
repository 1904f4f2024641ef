package com.welneria.app.gsv2.utilities

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Creates a [Flow] with intervals.
 *
 * @param millisInFuture The number of millis in the future until the countdown is done.
 * @param period The interval in millis that the value emitted will countdown from
 *  [millisInFuture] minus [initialDelay] to 0.
 * @param initialDelay The delay in millis before the first emission; it is counted as part of
 *  [millisInFuture].
 *
 * The interval along the way is [period]; the last interval is shortened so that 0 is
 *  always emitted at the end.
 *
 * Note that the emission of every item is not guaranteed to be on time.
 *
 * **Example**
 * ```
 *  tickerFlowAccurate(100, 10).collect {
 *      println("$it")
 *  }
 * ```
 * Returns
 * ```
 * 100
 * 90
 * 80
 * 70
 * ...
 * 0
 * ```
 *
 */
fun tickerFlowAccurate(millisInFuture: Long, period: Long, initialDelay: Long = 0) =
    flow {
        // The initial delay counts toward millisInFuture, so the final 0 arrives about
        // millisInFuture after collection starts.
        delay(initialDelay)
        var remaining = millisInFuture - initialDelay
        while (remaining > 0) {
            emit(remaining)
            // The last step is shortened: 25 with period 10 emits 25, 15, 5, 0.
            val delayPeriod = minOf(period, remaining)
            remaining -= delayPeriod
            delay(delayPeriod)
        }
        // This final value is 0, or it is negative when initialDelay exceeds millisInFuture.
        emit(remaining)
    }

/**
 * Creates a [Flow] with intervals.
 *
 * @param millisInFuture The value the countdown starts from, in millis.
 * @param period The interval in millis that the value emitted will countdown from [millisInFuture].
 * @param initialDelay The delay in millis before the first emission.
 *
 * The interval along the way is [period]. Only values greater than 0 are emitted.
 *
 * Note that the emission of every item is not guaranteed to be on time.
 *
 * **Example**
 * ```
 *  tickerFlow(100, 10).collect {
 *      println("$it")
 *  }
 * ```
 * Returns
 * ```
 * 100
 * 90
 * 80
 * 70
 * ...
 * 10
 * ```
 *
 */
fun tickerFlow(millisInFuture: Long, period: Long, initialDelay: Long = 0) =
    flow {
        // Here the initial delay is not subtracted, so the whole run takes about initialDelay +
        // millisInFuture.
        delay(initialDelay)
        var remaining = millisInFuture
        while (remaining > 0) {
            emit(remaining)
            // Steps are never shortened: 25 with period 10 emits 25, 15, 5, then waits one more
            // full period. With a period of zero or less, the loop never ends.
            remaining -= period
            delay(period)
        }
    }
