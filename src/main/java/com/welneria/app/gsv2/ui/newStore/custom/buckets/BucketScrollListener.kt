/*
 * Callback for when scrolling moves the store onto another bucket's page.
 */
package com.welneria.app.gsv2.ui.newStore.custom.buckets

import com.welneria.app.gsv2.data.deeplinks.StorePages

interface BucketScrollListener {
    fun onScroll(page: StorePages)
}
