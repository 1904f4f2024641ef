package com.welneria.data.features.challenges.models.mappers

import com.welneria.data.features.challenges.models.OpenChallengeResponse
import com.welneria.data.features.teams.models.toData
import com.welneria.data.features.teams.models.toDomain
import com.welneria.domain.features.challenges.models.OpenChallenge

// convert OpenChallenge to OpenChallengeResponse
fun OpenChallenge.toData(): OpenChallengeResponse {
    // Starts from a default-constructed response and fills its properties by assignment, so any
    // property not set here keeps the default that the response class gives it.
    val response = OpenChallengeResponse()
    response.image = this.image
    response.id = this.id
    response.url = this.url
    response.closeTime = this.closeTime
    response.startTime = this.startTime
    response.title = this.title
    // A null teammates list stays null rather than becoming an empty list; otherwise each element
    // is converted in its original order.
    response.teammates = this.teammates?.map {
        it.toData()
    }
    response.challengeType = this.challengeType?.toData()
    response.memberId = this.memberId
    response.imageId = this.imageId
    response.badgeRight = this.badgeRight
    response.badgeLeft = this.badgeLeft
    response.welcomeMessage = this.welcomeMessage
    response.descriptionTitle = this.descriptionTitle
    response.awards = this.awards?.map {
        it.toData()
    }
    response.sponsors = this.sponsors?.map {
        it.toData()
    }
    response.rules = this.rules?.map {
        it.toData()
    }
    response.popups = this.popups?.map {
        it.toData()
    }
    response.popupsCount = this.popupsCount
    response.guru = this.guru?.toData()
    // Scalar values such as votes and premium status are passed through with no conversion or
    // defaulting, so whatever the domain object holds reaches the response unchanged.
    response.votes = this.votes
    response.isPremium = this.isPremium
    response.topRanking = this.topRanking?.toData()
    response.rankingTotal = this.rankingTotal?.toData()
    response.maxPhotoSubmits = this.maxPhotoSubmits
    response.status = this.status?.toData()
    response.isBoostEnabled = this.isBoostEnabled
    response.prizesCost = this.prizesCost
    response.apply = this.apply?.toData()
    response.badgeText = this.badgeText
    response.member = this.member?.toData()
    response.isOffTopicEnabled = this.isOffTopicEnabled
    response.badgeType = this.badgeType?.toData()
    response.challengeMediaList = this.challengeMediaList?.map {
        it.toData()
    }
    response.isMatch = this.isMatch
    response.shortDescription = this.shortDescription
    response.entries = this.entries
    response.players = this.players
    response.tags = this.tags
    response.isCalculating = this.isCalculating
    response.isCanChangeSuggestedPhotos = this.isCanChangeSuggestedPhotos
    response.isFromNobSuggestion = this.isFromNobSuggestion
    return response
}

// convert OpenChallengeResponse to OpenChallenge
fun OpenChallengeResponse.toDomain(): OpenChallenge {
    // Mirrors toData in the other direction: a new default domain object is filled with the same
    // set of properties, one assignment each.
    val openChallenge = OpenChallenge()
    openChallenge.image = this.image
    openChallenge.id = this.id
    openChallenge.url = this.url
    openChallenge.closeTime = this.closeTime
    openChallenge.startTime = this.startTime
    openChallenge.title = this.title
    // Teammates are the only list here that is rewrapped in a new ArrayList after mapping; the
    // ?.let keeps a null list null, and a list of two teammates yields a new ArrayList holding the
    // two converted entries.
    openChallenge.teammates = this.teammates?.map {
        it.toDomain()
    }?.let {
        ArrayList(
            it
        )
    }
    openChallenge.challengeType = this.challengeType?.toDomain()
    openChallenge.memberId = this.memberId
    openChallenge.imageId = this.imageId
    openChallenge.badgeRight = this.badgeRight
    openChallenge.badgeLeft = this.badgeLeft
    openChallenge.welcomeMessage = this.welcomeMessage
    openChallenge.descriptionTitle = this.descriptionTitle
    openChallenge.awards = this.awards?.map {
        it.toDomain()
    }
    openChallenge.sponsors = this.sponsors?.map {
        it.toDomain()
    }
    openChallenge.rules = this.rules?.map {
        it.toDomain()
    }
    openChallenge.popups = this.popups?.map {
        it.toDomain()
    }
    openChallenge.popupsCount = this.popupsCount
    openChallenge.guru = this.guru?.toDomain()
    openChallenge.votes = this.votes
    openChallenge.isPremium = this.isPremium
    openChallenge.topRanking = this.topRanking?.toDomain()
    openChallenge.rankingTotal = this.rankingTotal?.toDomain()
    openChallenge.maxPhotoSubmits = this.maxPhotoSubmits
    openChallenge.status = this.status?.toDomain()
    openChallenge.isBoostEnabled = this.isBoostEnabled
    openChallenge.prizesCost = this.prizesCost
    openChallenge.apply = this.apply?.toDomain()
    openChallenge.badgeText = this.badgeText
    openChallenge.member = this.member?.toDomain()
    openChallenge.isOffTopicEnabled = this.isOffTopicEnabled
    openChallenge.badgeType = this.badgeType?.toDomain()
    // Media entries are converted in their original order, and an empty list gives an empty list.
    openChallenge.challengeMediaList = this.challengeMediaList?.map {
        it.toDomain()
    }
    openChallenge.isMatch = this.isMatch
    openChallenge.shortDescription = this.shortDescription
    openChallenge.entries = this.entries
    openChallenge.players = this.players
    openChallenge.tags = this.tags
    openChallenge.isCalculating = this.isCalculating
    openChallenge.isCanChangeSuggestedPhotos = this.isCanChangeSuggestedPhotos
    openChallenge.isFromNobSuggestion = this.isFromNobSuggestion
    return openChallenge
}


// convert List<OpenChallengeResponse> to List<OpenChallenge>

fun List<OpenChallengeResponse>.toDomain(): List<OpenChallenge> {
    // Pre-sizes the result to the input size, so adding every converted item needs no resizing; an
    // empty input returns an empty list, and the output order follows the input.
    val openChallenges = ArrayList<OpenChallenge>(size)
    for (openChallengeResponse in this) {
        openChallenges.add(openChallengeResponse.toDomain())
    }
    return openChallenges
}
