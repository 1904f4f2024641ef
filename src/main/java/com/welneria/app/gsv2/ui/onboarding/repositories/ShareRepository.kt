package com.welneria.app.gsv2.ui.onboarding.repositories

import com.welneria.app.gsv2.ui.challenges.models.Result
import com.welneria.app.models.OpenChallenge
interface ShareRepository {
    /**
     * Returns a Result, so callers must handle the error case as well as the URL.
     */
    suspend fun getShareUrlForEndOfChallenge(openChallenge : OpenChallenge): Result<String>

}
