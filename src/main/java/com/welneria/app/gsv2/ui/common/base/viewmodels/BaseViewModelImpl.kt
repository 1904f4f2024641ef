/*
 * Gives view models one way to run a request that returns a Result and to publish its progress.
 * Every launchWithResult overload only reorders or defaults its arguments and passes them to
 * request. request sets loadingLiveData to Loading and runs the block on the chosen dispatcher.
 * Back in viewModelScope, it then sets LoadingSuccess or LoadingError and calls the matching
 * callback. Subclasses and the base views share loadingLiveData, and each new request overwrites
 * the state left by the previous one.
 */
package com.welneria.app.gsv2.ui.common.base.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logs.model.FetchingErrorLog
import app.logs.usecases.InsertLogsUseCase
import app.result.Result
import com.welneria.app.gsv2.ui.challenges.domain.models.LoadingStatus
import com.welneria.app.gsv2.ui.common.base.views.DisplayProgressTypes
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs requests for its subclasses and publishes their loading state. A request's block runs on
 * the given dispatcher; the state and the callbacks are then handled on the main thread, so the
 * callbacks may set LiveData values directly. Failed requests are also stored as fetching-error
 * logs.
 */
abstract class BaseViewModelImpl(
    protected val insertLogsUseCase: InsertLogsUseCase
) : ViewModel(), BaseViewModel {

    /**
     * Its inferred type is MutableLiveData, so subclasses can set it too. As LiveData, it replays
     * its latest value to each new observer, so a view created after a request ended still
     * receives that request's LoadingSuccess or LoadingError.
     */
    override val loadingLiveData = MutableLiveData<LoadingStatus>()

    /**
     * Runs [dispatcherTask] in the view model's scope, on the main thread unless told otherwise.
     */
    fun launch(
        dispatcher: CoroutineDispatcher = Dispatchers.Main,
        dispatcherTask: suspend CoroutineScope.() -> Unit
    ): Job = viewModelScope.launch(dispatcher, block = dispatcherTask)

    /**
     * The four overloads differ only in parameter order and defaults, and each has its own
     * JvmName, so Java sees four separately named methods. Only this one lets the caller pick the
     * dispatcher.
     */
    @JvmName("launchWithResultBlock")
    fun <T : Any> launchWithResult(
        dispatcher: CoroutineDispatcher = Dispatchers.IO,
        displayType: DisplayProgressTypes = DisplayProgressTypes.NONE,
        onSuccess: (T) -> Unit = {},
        onError: (Throwable) -> Unit = {},
        block: suspend () -> Result<T>
    ): Job = request(dispatcher, displayType, onSuccess, onError, block)

    @JvmName("launchWithResultTask")
    fun <T : Any> launchWithResult(
        displayType: DisplayProgressTypes = DisplayProgressTypes.NONE,
        success: (T) -> Unit,
        error: (Throwable) -> Unit = {},
        dispatcherTask: suspend () -> Result<T>
    ): Job = request(Dispatchers.IO, displayType, success, error, dispatcherTask)

    @JvmName("launchWithResultCoroutine")
    fun <T : Any> launchWithResult(
        success: (T) -> Unit,
        error: (Throwable) -> Unit,
        coroutine: suspend () -> Result<T>,
        displayType: DisplayProgressTypes = DisplayProgressTypes.NONE
    ): Job = request(Dispatchers.IO, displayType, success, error, coroutine)

    @JvmName("launchWithResultMethod")
    fun <T : Any> launchWithResult(
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit,
        method: suspend () -> Result<T>
    ): Job = request(Dispatchers.IO, DisplayProgressTypes.NONE, onSuccess, onError, method)

    /**
     * The outer coroutine runs on viewModelScope's main dispatcher, so loadingLiveData.value can
     * be set directly; only the block moves to the given dispatcher.
     */
    private fun <T : Any> request(
        dispatcher: CoroutineDispatcher,
        displayType: DisplayProgressTypes,
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit,
        block: suspend () -> Result<T>
    ): Job = viewModelScope.launch {
        loadingLiveData.value = LoadingStatus.Loading(displayType)
        // withContext resumes here on the main thread. If viewModelScope is cancelled meanwhile,
        // for example when the view model is cleared, the result is dropped and no state or
        // callback follows.
        when (val result = withContext(dispatcher) { block() }) {
            is Result.Success -> {
                // Setting the state before calling onSuccess means observers receive
                // LoadingSuccess before any LiveData that the callback changes.
                loadingLiveData.value = LoadingStatus.LoadingSuccess
                onSuccess(result.data)
            }
            is Result.Failure -> {
                // The failure is logged first, then published, then passed to onError, all with
                // the same exception.
                insertLogsUseCase(FetchingErrorLog(result.exception))
                loadingLiveData.value = LoadingStatus.LoadingError(result.exception)
                onError(result.exception)
            }
        }
    }
}
