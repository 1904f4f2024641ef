/*
 * Nullable string list, null when absent, plus the inherited status fields.
 */
package com.welneria.data.common.models

data class AutoCompleteResponse(
    var items: List<String>? = null
) : BaseResponse()
