package app.core.common.network.api

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import timber.log.Timber

/**
 * Observer of one server call named by its end point: each answer goes to onSuccess, a failure to
 * onError, which logs it; subclasses add to both.
 */
abstract class ApiObserver<T : Any>(val endPoint: String) : Observer<T> {

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: T) {
        onSuccess(t)
    }

    open fun onSuccess(t: T) {}

    override fun onError(e: Throwable) {
        Timber.d("ApiObserver -> onError: $endPoint : ${e.message}")
    }

    override fun onComplete() {}
}
