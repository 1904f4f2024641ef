/*
 * Gets a shareable link for a finished challenge by asking the remote source to generate a
 * screenshot from the member's share info. On success it returns that share info's publicUrl and
 * ignores the success value; an error is passed through unchanged.
 */
package com.welneria.app.gsv2.ui.onboarding.repositories

import com.welneria.app.gsv2.ui.challenges.domain.datasources.ShareRemoteDataSource
import com.welneria.domain.features.challenges.models.OpenChallenge
import app.result.Result

class DefaultShareRepository(private val shareRemoteDataSource: ShareRemoteDataSource) : ShareRepository {

    override suspend fun getShareUrlForEndOfChallenge(challenge: OpenChallenge): Result<String> {
        val shareInfo = challenge.member.share
        return when (val result = shareRemoteDataSource.generateScreenshot(shareInfo)) {
            is Result.Success -> Result.Success(challenge.member.share.publicUrl)
            is Result.Error -> result
        }
    }
}
