/*
 * Passes the product list into the mediator when it has six or more items. Null or shorter lists
 * keep the mediator's last value.
 */
package app.store.tab

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class KeyListObserver<T>(private val mediator: MediatorLiveData<MutableList<Any?>>) :
    Observer<T> {
    override fun onChanged(products: T) {
        val productsList = products as MutableList<*>?
        if (productsList == null) return
        if (productsList.size >= 6) {
            mediator.value = productsList as MutableList<Any?>?
        }
    }
}
