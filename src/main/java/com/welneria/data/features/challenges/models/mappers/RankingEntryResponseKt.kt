/*
 * Converts one ranking entry between RankingEntryResponse and RankingEntry. Both directions copy
 * the ids, counts and boolean flags unchanged and pass the nested member through its own mapper.
 * Because each function lists the fields by hand, a field added to only one of them is lost when
 * an entry is converted and then converted back.
 */
package com.welneria.data.features.challenges.models.mappers

import com.welneria.data.features.challenges.models.RankingEntryResponse
import com.welneria.domain.features.challenges.models.RankingEntry

fun RankingEntryResponse.toDomain(): RankingEntry = RankingEntry().also { dest ->
    dest.id = this.id
    dest.memberId = this.memberId
    dest.eventId = this.eventId
    dest.guruPicks = this.guruPicks
    dest.rank = this.rank
    dest.votes = this.votes
    dest.isPick = this.isPick
    dest.isAllowed = this.isAllowed
    dest.isBoosted = this.isBoosted
    dest.isBoosting = this.isBoosting
    dest.isAdult = this.isAdult
    dest.isLiked = this.isLiked
    // A null member is written as null, which replaces any default the no-argument constructor
    // gave the target.
    dest.member = this.member?.toDomain()
}
fun RankingEntry.toData(): RankingEntryResponse = RankingEntryResponse().also { dest ->
    dest.id = this.id
    dest.memberId = this.memberId
    dest.eventId = this.eventId
    dest.guruPicks = this.guruPicks
    dest.rank = this.rank
    dest.votes = this.votes
    dest.isPick = this.isPick
    dest.isAllowed = this.isAllowed
    dest.isBoosted = this.isBoosted
    dest.isBoosting = this.isBoosting
    dest.isAdult = this.isAdult
    dest.isLiked = this.isLiked
    dest.member = this.member?.toData()
}
