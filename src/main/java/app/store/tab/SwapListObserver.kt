/*
 * Forwards subscription products to the mediator only once at least six are present. Null and
 * shorter emissions are ignored, so such lists never reach the swap grid.
 */
package app.store.tab

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class SwapListObserver<T>(private val mediator: MediatorLiveData<MutableList<Any?>>) :
    Observer<T> {
    override fun onChanged(swapProducts: T) {
        val swapProductsList = swapProducts as MutableList<*>?
        if (swapProductsList == null) return
        if (swapProductsList.size >= 6) {
            mediator.value = swapProductsList as MutableList<Any?>?
        }
    }
}
