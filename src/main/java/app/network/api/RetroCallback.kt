/*
 * Provides a base RxJava Observer for API calls. On subscribe it switches the optional
 * ProgressView on, from the current activity's UI thread. Each emitted value is passed to
 * onSuccess after an unchecked cast to T. On error it switches the progress off and reacts to HTTP
 * status codes: a 503 opens MaintenanceActivity, guarded by that class's shared isShown flag,
 * while 502 and 500 show a retry toast. Subclasses override onSuccess to receive typed results.
 */
package app.network.api

import android.content.Intent

import com.welneria.app.AppManager
import com.welneria.app.MaintenanceActivity
import com.welneria.app.R
import com.welneria.app.network.Response

import app.ui.fullimage.DebugLog
import app.ui.progress.ProgressView

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import retrofit2.HttpException

import java.util.HashMap

/**
 * Observes Any rather than T; each value (onNext) is handed on to the typed onSuccess(T), which
 * subclasses override and which defaults to doing nothing.
 */
abstract class RetroCallback<T : Response>(private val endPoint: String, private val mView: ProgressView<*>? = null) : Observer<Any> {
    /**
     * Because of erasure, the value is not checked against T at this point.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onNext(t: Any) = onSuccess(t as T)

    override fun onComplete() {}

    open fun onSuccess(t: T) {}

    /**
     * Returns false only when endPoint exactly matches one of the two listed names; any other
     * value gives true.
     */
    private fun enablingPopUpEndPoint(): Boolean {
        return !arrayOf("is_team_name_free", "search_teams").contains(endPoint)
    }

    /**
     * Progress is switched off on the UI thread; if no activity is current, the block is skipped
     * and progress stays on.
     */
    override fun onError(e: Throwable) {
        AppManager.instance.currentActivity?.runOnUiThread {
            mView?.setProgress(false)
        }
        DebugLog.logMessage("RxRetroBaseCallback -> onError: ${endPoint} : ${e.message}")

        val map = HashMap<String, String>()
        val experience = e.message?.toString() ?: ""
        var code: Int? = null
        val cause = e.stackTrace

        // Only HTTP errors yield a status code; any other throwable is just logged here.
        if (e is HttpException) {
            val ex: HttpException = e
            code = ex.code()

            when (ex.code()) {
                503 -> {
                    // isShown is shared state, so repeated 503 errors start MaintenanceActivity
                    // only while the flag is still false.
                    if (!MaintenanceActivity.isShown) {
                        MaintenanceActivity.isShown = true
                        AppManager.instance.currentActivity?.let {
                            val intent = Intent(it, MaintenanceActivity::class.java)
                            // CLEAR_TASK together with NEW_TASK clears the existing task, so the
                            // maintenance screen replaces the app's back stack.
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            it.startActivity(intent)
                        }
                    }
                }

                502 -> {
                    DebugLog.showToast(AppManager.instance.getString(R.string.error_try_again))
                }

                // Shows the same message as 502, but passes an explicit second argument to the
                // toast.
                500 -> {
                    DebugLog.showToast(AppManager.instance.getString(R.string.error_try_again), 0)
                }
            }

        }

        code?.let {
            map.put(it.toString(), cause.toString())
        }

        map.put(experience, "")
    }

    /**
     * Posted to the UI thread because the subscribing thread need not be the main thread.
     */
    override fun onSubscribe(d: Disposable) {
        AppManager.instance.currentActivity?.runOnUiThread {
            mView?.setProgress(true)
        }
    }
}
