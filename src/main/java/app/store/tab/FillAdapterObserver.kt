/*
 * Rebuilds the store grid's adapter each time the mediator emits the in-app product list. It pairs
 * the list with the fill icon array and the FILL page.
 */
package app.store.tab

import androidx.lifecycle.Observer
import com.welneria.app.R
import com.welneria.app.gsv2.data.deeplinks.StorePages
import com.welneria.domain.features.billing.models.Product

class FillAdapterObserver<T>(private val storeFragment: StoreTabFragment) : Observer<T> {
    override fun onChanged(t: T) {
        val myList = t as List<Product>
        // Returns without touching the grid when the fragment has no context, for example after it
        // is detached.
        val resources = storeFragment.context?.resources ?: return
        val storeItemsList = storeFragment.storeItemsList
        val fillIcons = resources.obtainTypedArray(R.array.fill_adapter_images)
        storeItemsList.adapter = ProductsAdapter2(storeFragment, StorePages.FILL, myList, fillIcons)
    }
}
