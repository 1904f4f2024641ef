/*
 * Converts a parsed MemberResponse into a domain Member, replacing each null field with a fallback
 * value.
 */
package com.welneria.data.common.models

import com.welneria.domain.common.models.remote.Member

fun MemberResponse.toDomain(): Member {
    // Arguments are positional, so their order must match Member's constructor; missing nested
    // objects become default-constructed responses before their own conversion.
    return Member(
        id.orEmpty(),
        avatarUrl.orEmpty(),
        name.orEmpty(),
        (countryResponse ?: CountryResponse()).toDomain(),
        memberStatusName.orEmpty(),
        memberStatus ?: 0,
        (rankingResponse ?: RankingResponse()).toDomain(),
        achievements.orEmpty().map { it.toDomain() },
        this.rewards.orEmpty().map { it.toDomain() },
        (this.chest ?: ChestResponse()).toDomain(),
        this.points ?: 0,
        (this.boostResponse ?: BoostResponse()).toDomain(),
    )
}
