/*
 * Wraps a reassignable list of ItemData in a data class.
 */
package com.welneria.app.gsv2.ui.common.models

data class BoardAdapterData(
    var items: List<ItemData>
)
