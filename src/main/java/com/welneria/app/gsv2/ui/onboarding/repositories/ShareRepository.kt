package com.welneria.app.gsv2.ui.onboarding.repositories

import com.welneria.app.models.OpenChallenge
import common.core.data.model.result.Result

interface ShareRepository {
    /**
     * Returns a Result, so callers must handle the error case as well as the URL.
     */
    suspend fun getShareUrlForEndOfChallenge(openChallenge : OpenChallenge): Result<String>

}
