/*
 * Abstract base for store screens that passes its layout id to MainFragment and makes subclasses
 * accept loaded store products and switch to a given store tab.
 */
package com.welneria.app.gsv2.ui.base

import app.events.ProductHolder
import app.social.MainFragment
import com.welneria.app.gsv2.data.deeplinks.StorePages

abstract class BaseStoreFragment(contentLayoutId: Int): MainFragment(contentLayoutId) {

    abstract fun onStoreProductsFinish(productHolder: ProductHolder)
    abstract fun setStoreTab(storeTabType: StorePages)

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
