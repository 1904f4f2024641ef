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
 * Stream transformers that do the work on the io scheduler and deliver results on the main thread.
 */
object SchedulerUtils {

    fun <T> ioToMain(): IoToMainTransformer<T> = IoToMainTransformer()

    class IoToMainTransformer<T> : ObservableTransformer<T, T>, SingleTransformer<T, T> {
        override fun apply(upstream: Observable<T>): ObservableSource<T> =
            upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

        override fun apply(upstream: Single<T>): SingleSource<T> =
            upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
