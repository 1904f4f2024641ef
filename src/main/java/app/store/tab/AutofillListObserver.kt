/*
 * Forwards the in-app product list into the shared mediator only when it holds at least six
 * entries. Null or shorter lists leave the mediator's current value untouched.
 */
package app.store.tab

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class AutofillListObserver<T>(private val mediator: MediatorLiveData<MutableList<Any?>>) :
    Observer<T> {
    override fun onChanged(inAppProducts: T) {
        val inAppProductsList = inAppProducts as MutableList<*>?
        if (inAppProductsList == null) return
        if (inAppProductsList.size >= 6) {
            mediator.value = inAppProductsList as MutableList<Any?>?
        }
    }
}
