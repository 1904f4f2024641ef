/*
 * Pairs a consume result code with the purchase involved, which may be null.
 */
package app.billing

import com.android.billingclient.api.Purchase

data class ConsumeResponse(val result: Int, val purchase: Purchase?)
