package c.z

import android.os.CancellationSignal
import kotlinx.coroutines.Job
import java.util.concurrent.Callable
import kotlin.coroutines.CoroutineContext

/**
 * An `(Throwable?) -> Unit` action that cancels both the signal and the job
 * when it is invoked.
 */
class CancelAction<R>(
    private val job: Job,
    private val context: CoroutineContext,
    private val callable: Callable<R>,
    private val signal: CancellationSignal
) : (Throwable?) -> Unit {
    /**
     * The throwable is ignored, so every invocation cancels both, whatever the cause.
     */
    override fun invoke(throwable: Throwable?) {
        signal.cancel()
        job.cancel()
    }
}
