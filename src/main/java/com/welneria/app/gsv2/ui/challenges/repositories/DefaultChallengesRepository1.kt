package com.welneria.app.gsv2.ui.challenges.repositories

import com.welneria.app.gsv2.ui.challenges.models.UserMode
import kotlinx.coroutines.flow.collect
/** Drops the cached user challenges whenever the user mode switches to NONE. */
internal suspend fun DefaultChallengesRepository.collectUserMode() {
    // collect suspends while the flow is active, so this returns only when getUserMode completes.
    userLocalDataSource.getUserMode.collect { if (it == UserMode.NONE) userChallenges.clear() }
}
