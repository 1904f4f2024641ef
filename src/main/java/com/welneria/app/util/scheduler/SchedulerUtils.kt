/*
 * Moves an Rx chain's subscription onto the IO pool and its emissions onto the Android main
 * thread, through one transformer that both Observable.compose and Single.compose accept.
 */
package com.welneria.app.util.scheduler

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Runs a request on the IO scheduler and delivers its result on the main thread.
 */
object SchedulerUtils {

    /**
     * The type parameter lets a caller write compose(SchedulerUtils.ioToMain()) and have T
     * inferred from the stream.
     */
    fun <T : Any> ioToMain(): IoToMainTransformer<T> = IoToMainTransformer()

    class IoToMainTransformer<T : Any> : ObservableTransformer<T, T>, SingleTransformer<T, T> {
        override fun apply(upstream: Observable<T>): ObservableSource<T> =
            upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

        override fun apply(upstream: Single<T>): SingleSource<T> =
            upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
