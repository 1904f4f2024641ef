/*
 * Maps the battle sounds list response into the domain sound list field by field, so the domain
 * object holds no null sound values.
 */
package com.welneria.data.features.battles.models

import com.welneria.domain.features.battles.models.remote.BattleSoundsList

/**
 * Each field passes through orEmpty, so a sound missing from the payload arrives as an empty value
 * rather than null. The named arguments must line up one to one with both the response and the
 * domain class, so adding a sound means touching all three.
 */
fun BattleSoundsListResponse.toDomain() = BattleSoundsList(
        addUserUrl = addUserUrl.orEmpty(),
        startHorn = startHorn.orEmpty(),
        startButtons = startButtons.orEmpty(),
        startGong = startGong.orEmpty(),
        startExposureMeterDrain = startExposureMeterDrain.orEmpty(),
        startVoteButtonBounce = startVoteButtonBounce.orEmpty(),
        rankingTransitionFirstPull = rankingTransitionFirstPull.orEmpty(),
        rankingTransitionRankDown = rankingTransitionRankDown.orEmpty(),
        rankingTransitionRankUp = rankingTransitionRankUp.orEmpty(),
        rankingTransitionRankUpToThirdSecond = rankingTransitionRankUpToThirdSecond.orEmpty(),
        rankingTransitionRankUpToFirst = rankingTransitionRankUpToFirst.orEmpty(),
        battleEndLast5sec = battleEndLast5sec.orEmpty(),
        battleEndFinalizing = battleEndFinalizing.orEmpty(),
        battleEndButtonsOut = battleEndButtonsOut.orEmpty(),
        battleEndResults = battleEndResults.orEmpty(),
        battleEndResultsFirstPlace = battleEndResultsFirstPlace.orEmpty(),
        shieldActivated = shieldActivated.orEmpty(),
        shieldActivatedPostFreeze = shieldActivatedPostFreeze.orEmpty(),
        freezeShielded = freezeShielded.orEmpty(),
        freezeIWasFrozen = freezeIWasFrozen.orEmpty(),
        freezeOpponent = freezeOpponent.orEmpty(),
        freezeBackfired = freezeBackfired.orEmpty(),
        switch = switch.orEmpty(),
        turbo = turbo.orEmpty(),
        votingCorrect = votingCorrect.orEmpty(),
        votingIncorrect = votingIncorrect.orEmpty(),
        votingPanelAppear = votingPanelAppear.orEmpty(),
        votingPanelDisappear = votingPanelDisappear.orEmpty(),
        exposureMeterFill = exposureMeterFill.orEmpty()
)
