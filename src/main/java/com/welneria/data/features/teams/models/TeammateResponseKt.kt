/*
 * Maps a team member both ways between the domain Teammate and TeammateResponse, copying most
 * fields directly. The member type leaves as its string value and comes back through memberType.
 * rankData and country are converted only when non-null, and otherwise stay null.
 */
package com.welneria.data.features.teams.models

import com.welneria.data.common.models.toData
import com.welneria.data.common.models.toDomain
import com.welneria.domain.features.teams.models.remote.Teammate

fun Teammate.toData() = TeammateResponse(
    teamId = teamId,
    userId = userId,
    teammateStatus = teammateStatus?.value,
    teammatePoints = teammatePoints,
    avatarUrl = avatarUrl,
    name = name,
    teammateRankStatus = teammateRankStatus,
    matchPoints = matchPoints,
    teammateStatusName = teammateStatusName,
    userName = userName,
    rankData = rankData?.toData(),
    rank = rank,
    country = country?.toData()
)

/**
 * teammateStatus is taken from memberType, so a null raw status gives a null type.
 */
fun TeammateResponse.toDomain() = Teammate(
    teamId = teamId,
    userId = userId,
    teammateStatus = memberType,
    teammatePoints = teammatePoints,
    avatarUrl = avatarUrl,
    name = name,
    teammateRankStatus = teammateRankStatus,
    matchPoints = matchPoints,
    teammateStatusName = teammateStatusName,
    userName = userName,
    rankData = rankData?.toDomain(),
    rank = rank,
    country = country?.toDomain()
)
