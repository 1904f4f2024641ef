/*
 * Tells the container which of two store screens to host.
 */
package com.welneria.app.gsv2.ui.newStore

sealed class StoreContainerState{
    object LegacyStore: StoreContainerState()
    object NewStore: StoreContainerState()
}
