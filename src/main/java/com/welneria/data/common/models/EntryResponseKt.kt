/*
 * Maps an entry to the domain model and keeps only ids, boost flags, votes and guru pick, turning
 * nulls into empty strings, false or 0.
 */
package com.welneria.data.common.models

import com.welneria.domain.common.models.remote.Entry
import com.welneria.domain.common.models.remote.ImageByIdAndMembId

fun EntryResponse.toDomain() =
    Entry(
        ImageByIdAndMembId(
            id.orEmpty(),
            memberId.orEmpty(),
        ),
        boosted ?: false,
        boosting ?: false,
        votes ?: 0,
        guruPick ?: false
    )
