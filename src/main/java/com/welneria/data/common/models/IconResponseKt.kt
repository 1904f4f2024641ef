package com.welneria.data.common.models

import com.welneria.domain.common.models.remote.Icon

fun Icon.toData() =
    IconResponse(
        pngUrl, svgUrl
    )

/**
 * Missing URLs become empty strings rather than null in Icon.
 */
fun IconResponse.toDomain() =
    Icon(pngUrl.orEmpty(), svgUrl.orEmpty())
