/*
 * Selects a tab silently by dropping every tab-selected listener, then re-adding only the given
 * one.
 */
package com.welneria.app.gsv2.utilities.extensions

import com.google.android.material.tabs.TabLayout

fun TabLayout.selectTabWithoutTrigger(position: Int, listener: TabLayout.OnTabSelectedListener) {
    clearOnTabSelectedListeners()
    getTabAt(position)?.select()
    addOnTabSelectedListener(listener)
}
