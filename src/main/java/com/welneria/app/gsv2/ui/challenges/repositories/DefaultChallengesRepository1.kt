package com.welneria.app.gsv2.ui.challenges.repositories

import kotlinx.coroutines.flow.collect
import shared.core.domain.user.models.UserMode

/** Drops the cached user challenges whenever the user mode switches to NONE. */
internal suspend fun DefaultChallengesRepository.collectUserMode() {
    // collect suspends while the flow is active, so this returns only when getUserMode completes.
    userLocalDataSource.getUserMode.collect { if (it == UserMode.NONE) userChallenges.clear() }
}
