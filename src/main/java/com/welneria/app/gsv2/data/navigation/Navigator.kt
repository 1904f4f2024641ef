/*
 * Declares the navigation actions an implementer carries out, one of them taking a store page to
 * open.
 */
package com.welneria.app.gsv2.data.navigation

import com.welneria.app.gsv2.data.deeplinks.StorePages

interface Navigator {

    fun navigateToProfile()

    fun navigateToMore()

    fun navigateToNotifications()

    fun navigateToStore(page: StorePages)

}
