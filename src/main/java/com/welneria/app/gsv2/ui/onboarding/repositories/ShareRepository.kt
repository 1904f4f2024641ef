/*
 * Declares a suspending lookup that returns, as a Result, a share URL for an OpenChallenge.
 */
package com.welneria.app.gsv2.ui.onboarding.repositories

import app.result.Result
import com.welneria.domain.features.challenges.models.OpenChallenge
interface ShareRepository {
    suspend fun getShareUrlForEndOfChallenge(openChallenge : OpenChallenge): Result<String>

}
