package com.welneria.app.gsv2.ui.challenges.domain.repositories

import app.auth.state.LoginState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Repeated NONE emissions just clear again. Any other state leaves the cache alone.
 */
class LoginStateCollector(private val repository: DefaultChallengesRepository): FlowCollector<LoginState> {

    override suspend fun emit(value: LoginState) {
        // Clear cached challenges when the login state is NONE
        if (value == LoginState.NONE) repository.userChallenges.clear()
    }

}
