/*
 * Converts a challenge member between domain and response forms. Plain fields are copied directly,
 * while nested values such as ranking, boost, friends, rewards, share, chest and exhibition go
 * through their own mappers, using safe calls so that null stays null.
 */
package com.welneria.data.features.challenges.models.mappers

import com.welneria.data.common.models.toDomain
import com.welneria.data.common.models.toData
import com.welneria.data.features.challenges.models.MemberResponse
import com.welneria.domain.features.challenges.models.Member

/**
 * Using also with a named parameter keeps this bound to the source Member, so no labelled receiver
 * is needed.
 */
fun Member.toData(): MemberResponse = MemberResponse().also { member ->
    member.suggested_images = this.suggested_images
    member.name = this.name
    member.avatar = this.avatar
    member.userName = this.userName
    member.id = this.id
    member.country = this.country
    member.memberStatusName = this.memberStatusName
    member.groupId = this.groupId
    member.isFollowing = this.isFollowing
    member.suggestedImagesInUse = this.suggestedImagesInUse
    // A null ranking stays null, and a present one is converted by its own toData mapper.
    member.ranking = this.ranking?.toData()
    member.timeJoined = this.timeJoined
    member.boost = this.boost?.toData()
    // Lists are mapped element by element, and a null list stays null instead of becoming empty.
    member.friends = this.friends?.map { it.toData() }
    member.rewards = this.rewards?.map { it.toData() }
    member.share = this.share?.toData()
    member.chest = this.chest?.toData()
    member.submit_state = this.submit_state
    // Exhibition uses the Exhibition mapper, which also converts its state enum.
    member.exhibition = this.exhibition?.toData()
    member.isModerator = this.isModerator
    member.isNew = this.isNew
}
fun MemberResponse.toDomain(): Member = Member().also { member ->
    member.suggested_images = this.suggested_images
    member.name = this.name
    member.avatar = this.avatar
    member.userName = this.userName
    member.id = this.id
    member.country = this.country
    member.memberStatusName = this.memberStatusName
    member.groupId = this.groupId
    member.isFollowing = this.isFollowing
    member.suggestedImagesInUse = this.suggestedImagesInUse
    member.ranking = this.ranking?.toDomain()
    member.timeJoined = this.timeJoined
    member.boost = this.boost?.toDomain()
    member.friends = this.friends?.map { it.toDomain() }
    member.rewards = this.rewards?.map { it.toDomain() }
    member.share = this.share?.toDomain()
    member.chest = this.chest?.toDomain()
    member.submit_state = this.submit_state
    member.exhibition = this.exhibition?.toDomain()
    member.isModerator = this.isModerator
    member.isNew = this.isNew
    // Only this direction copies achievements; Member.toData does not set them, so they keep the
    // response's default.
    member.achievements = this.achievements?.map { it.toDomain() }
}
