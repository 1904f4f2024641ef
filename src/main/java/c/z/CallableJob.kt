package c.z

import android.os.CancellationSignal
import kotlinx.coroutines.CancellableContinuation
import java.util.concurrent.Callable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Only the continuation and callable are used; context and signal are stored but never read.
 */
class CallableJob<R>(
    private val continuation: CancellableContinuation<R?>,
    private val context: CoroutineContext,
    private val callable: Callable<R>,
    private val signal: CancellationSignal
)  {
  /**
   * Calls the callable and resumes the continuation with its result or with the thrown failure.
   */
  fun run() {
    // A failure thrown by call() is handed to the continuation instead of escaping to the thread
    // that runs this job.
    try {
      val result = callable.call()
      continuation.resume(result)
    } catch (throwable: Throwable) {
      continuation.resumeWithException(throwable)
    }
  }
}
