/*
 * Builds the end-of-challenge share link: it asks the remote data source to generate a screenshot
 * for the member's share, then returns that share's public URL, or passes the failure through.
 */
package com.welneria.app.gsv2.ui.onboarding.data.repositories

import com.welneria.app.gsv2.ui.challenges.domain.datasources.ShareRemoteDataSource
import com.welneria.app.gsv2.ui.onboarding.domain.repositories.ShareRepository
import app.result.Result
import com.welneria.domain.features.challenges.models.OpenChallenge

internal class DefaultShareRepository(
    private val shareRemoteDataSource: ShareRemoteDataSource,
) : ShareRepository {

    override suspend fun getShareUrlForEndOfChallenge(
        challenge: OpenChallenge,
    ): Result<String> {
        val result = shareRemoteDataSource
            .generateScreenshot(challenge.member.share)
        if (result is Result.Success) {
            // The screenshot result's own value is ignored, and the URL comes from the share
            // object the challenge already holds.
            return Result.Success(challenge.member.share.publicUrl)
        }
        return result as Result.Error
    }

}
