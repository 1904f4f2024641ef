/*
 * Coroutine context element that holds a transaction dispatcher, found through its companion Key
 * so callers can reuse that dispatcher.
 */
package c.z

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

class ContextElement(val transactionDispatcher: ContinuationInterceptor) : CoroutineContext.Element {

  companion object Key : CoroutineContext.Key<ContextElement>

  override val key: CoroutineContext.Key<ContextElement>
    get() = ContextElement
}
