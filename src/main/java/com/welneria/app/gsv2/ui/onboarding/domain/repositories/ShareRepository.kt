/*
 * Contract that suspends to build a share URL for the end of an OpenChallenge, returning a Result.
 */
package com.welneria.app.gsv2.ui.onboarding.domain.repositories

import app.result.Result
import com.welneria.domain.features.challenges.models.OpenChallenge

interface ShareRepository {
    suspend fun getShareUrlForEndOfChallenge(openChallenge: OpenChallenge): Result<String>
}
