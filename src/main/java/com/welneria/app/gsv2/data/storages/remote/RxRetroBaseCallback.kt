package com.welneria.app.gsv2.data.storages.remote

import android.content.Intent
import android.widget.Toast

import com.welneria.app.AppManager
import com.welneria.app.MaintenanceActivity
import com.welneria.app.R
import com.welneria.data.common.models.BaseResponse

import app.ui.fullimage.DebugLog
import app.ui.progress.ProgressView

import io.reactivex.Observer
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

import retrofit2.HttpException

import java.util.HashMap

/**
 * Base RxJava observer for calls returning BaseResponse. It shows the optional progress view on
 * subscribe, hides it on success or error, and reacts to server status codes. Subclasses add to
 * onSuccess.
 */
abstract class RxRetroBaseCallback<T : BaseResponse> @JvmOverloads constructor(val endPoint: String, val view: ProgressView<*>? = null) : SingleObserver<T>, Observer<T> {
    /** The API's calls return Observables of one answer: that answer is the success. */
    override fun onNext(t: T) = onSuccess(t)

    override fun onComplete() {}

    private fun hideProgress() {
        view?.setProgress(false)
    }

    private fun showProgress() {
        view?.setProgress(true)
    }

    override fun onSuccess(t: T) {
        AppManager.instance.currentActivity?.runOnUiThread {
            hideProgress()
        }
    }

    override fun onError(e: Throwable) {
        // Progress changes run on the current activity's UI thread. With no current activity, the
        // progress state is left unchanged.
        AppManager.instance.currentActivity?.runOnUiThread {
            hideProgress()
        }

        DebugLog.logMessage("RxRetroBaseCallback -> onError: ${endPoint} : ${e.message}")

        val map = HashMap<String, String>()
        val experience = e.message?.toString() ?: ""
        // code stays null for errors that are not HttpException, so those skip the status handling
        // below.
        var code: Int? = null
        val cause = e.stackTrace

        if (e is HttpException) {
            val ex: HttpException = e
            code = ex.code()

            when (ex.code()) {
                503 -> {
                    // isShown stops repeated 503s from stacking maintenance screens. It is set
                    // before the launch, even when there is no activity to start from.
                    if (!MaintenanceActivity.isShown) {
                        MaintenanceActivity.isShown = true
                        AppManager.instance.currentActivity?.let {
                            val intent = Intent(it, MaintenanceActivity::class.java)
                            // CLEAR_TASK with NEW_TASK replaces the existing task, so back does
                            // not return to the screen that failed.
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            it.startActivity(intent)
                        }
                    }
                }

                502 -> {
                    DebugLog.showToast(AppManager.instance.getString(R.string.error_try_again))
                }

                // 500 and 502 show the same message. Only 500 passes LENGTH_SHORT as the toast's second
                // argument.
                500 -> {
                    DebugLog.showToast(AppManager.instance.getString(R.string.error_try_again), Toast.LENGTH_SHORT)
                }
            }

        }

        code?.let {
            map.put(it.toString(), cause.toString())
        }

        map.put(experience, "")
    }

    override fun onSubscribe(d: Disposable) {
        AppManager.instance.currentActivity?.runOnUiThread {
            showProgress()
        }
    }
}
