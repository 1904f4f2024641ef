/*
 * Pairs a tab's drawable resource id with its string resource id.
 */
package app.store.tab

data class StoreTabData(val icon: Int, val text: Int)
