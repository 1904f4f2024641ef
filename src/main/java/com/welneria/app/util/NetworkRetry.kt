package com.welneria.app.util

import io.reactivex.Flowable
import io.reactivex.Single
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Resubscribes after a network failure (an IOException), up to [times] times, [delaySeconds]
 * apart; any other error, or the last network failure, goes down to the subscriber.
 */
fun <T> Single<T>.retryWhenNetworkFailed(times: Int = 3, delaySeconds: Long = 2): Single<T> =
    retryWhen { errors ->
        errors.zipWith(Flowable.range(1, times + 1)) { error, attempt -> error to attempt }
            .flatMap { (error, attempt) ->
                if (error is IOException && attempt <= times) Flowable.timer(delaySeconds, TimeUnit.SECONDS)
                else Flowable.error(error)
            }
    }
