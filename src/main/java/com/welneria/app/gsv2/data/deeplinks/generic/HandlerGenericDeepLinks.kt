/*
 * Turns a generic deep link into an action. The first path segment is matched to a GenericUseCases
 * constant by a lookup that returns null rather than throwing. An in-app review builds a review
 * dialog, and a custom event passes segment 1, lower-cased, to the billing holder as an sku.
 */
package com.welneria.app.gsv2.data.deeplinks.generic

import app.services.BillingClientHolder
import com.welneria.app.AppManager
import com.welneria.app.MainActivity
import com.welneria.app.gsv2.data.deeplinks.GenericUseCases
import com.welneria.app.gsv2.ui.common.dialogs.InAppReviewDialog
import java.util.Locale

class HandlerGenericDeepLinks {
    /**
     * Method to handling generic enums
     */
    fun handlingGenericEnums(mainActivity: MainActivity, pathSegments: List<String>) {
        // first() throws NoSuchElementException on an empty list; an unknown name gives null and
        // nothing runs.
        enumValueOfOrNull<GenericUseCases>(
            pathSegments.first()
        )?.let {
            when (it) {
                GenericUseCases.IN_APP_REVIEW -> InAppReviewDialog()
                // With no second segment the let is skipped and billing is not touched.
                GenericUseCases.BRAZE_CUSTOM_EVENT ->
                    pathSegments.getOrNull(1)?.lowercase(Locale.getDefault())?.let { sku ->
                        BillingClientHolder.getOrInstance(AppManager.getInstance()).paymentHandler(sku, null)
                        BillingClientHolder.getOrInstance(AppManager.getInstance()).billingTracker()
                    }
            }
        }
    }

    /**
     * Matches on toString(), which equals the constant name unless an enum overrides it.
     */
    private inline fun <reified T : Enum<T>> enumValueOfOrNull(name: String): T? =
        enumValues<T>().firstOrNull { it.toString() == name }
}
