/*
 * Rebuilds the store grid's adapter each time the mediator emits a product list. It pairs the list
 * with the boost icon array and the BOOST page.
 */
package app.store.tab

import androidx.lifecycle.Observer
import com.welneria.app.R
import com.welneria.app.gsv2.data.deeplinks.StorePages
import com.welneria.domain.features.billing.models.Product

class BoostAdapterObserver<T>(private val storeFragment: StoreTabFragment) : Observer<T> {
    override fun onChanged(t: T) {
        val myList = t as List<Product>
        // Returns without touching the grid when the fragment has no context, for example after it
        // is detached.
        val resources = storeFragment.context?.resources ?: return
        val storeItemsList = storeFragment.storeItemsList
        val boostIcons = resources.obtainTypedArray(R.array.boost_adapter_images)
        storeItemsList.adapter = ProductsAdapter2(storeFragment, StorePages.BOOST, myList, boostIcons)
    }
}
