package com.welneria.data.common.models

import com.welneria.domain.common.models.remote.Country

fun Country.toData() =
    CountryResponse(code, icon?.toData(), name)

/**
 * Null strings become empty, and a missing icon becomes an Icon with empty URLs.
 */
fun CountryResponse.toDomain() =
    Country(
        code.orEmpty(),
        (iconResponse ?: IconResponse()).toDomain(),
        name.orEmpty()
    )
