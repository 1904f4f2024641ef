/*
 * Declares the onboarding contract that the use cases in this package call. It covers the A/B
 * group fetch, backend notices for finishing practice and the onboarding challenge, photo-source
 * storage, and step, section and completion queries. The group fetch and the two finish calls
 * suspend and return Result, so callers branch on success or failure. The other members are plain
 * synchronous calls.
 */
package app.onboarding.repository2

import app.auth.state.LoginState
import app.onboarding.model.AbGroup
import app.onboarding.model.OnBoardingSectionInfo
import app.onboarding.model.OnBoardingStep
import app.onboarding.model.PhotoSource
import app.result.Result
import com.welneria.domain.features.challenges.models.OpenChallenge
import com.welneria.domain.features.challenges.models.UserChallengeType
import com.welneria.domain.features.onboarding.models.OnBoarding
import com.welneria.domain.features.onboarding.models.OnBoardingSection

interface OnBoardingRepository {
    /**
     * A successful Result must carry memberId and setNewOnBoarding, which
     * GetOnBoardingAbTestUseCase forwards to its listener.
     */
    suspend fun fetchOnBoardingAbGroup(): Result<AbGroup>
    fun rollback(): OnBoardingSection
    fun getSectionFor(onBoardingSectionInfo: OnBoardingSectionInfo): OnBoardingSection
    fun clearSection()
    /**
     * The return type is nullable, unlike the setter's parameter, so callers must handle a null
     * source.
     */
    fun getOnBoardingPhotoSource(): PhotoSource?
    fun setOnBoardingPhotoSource(photoSource: PhotoSource)
    fun saveOnBoarding(onBoarding: OnBoarding)
    fun trackAction(action: LoginState)
    fun skipOnBoarding()
    /**
     * FinishOnBoardingUseCase calls this, logs the outcome and does not return it.
     */
    suspend fun finishPractice() : Result<Unit>
    suspend fun finishOnBoardingChallenge() : Result<Unit>
    fun getOnBoardings(
        userChallengeType: UserChallengeType,
        challenges: List<OpenChallenge>
    ): List<OnBoarding>
    fun getOnBoardingUserId(): String
    fun setNewOnBoarding(isNew: Boolean)
    fun isNewOnBoarding(): Boolean
    fun isStepCompleted(step: OnBoardingStep): Boolean
    fun isOnBoardingCompleted(): Boolean
    fun isSectionCompleted(section: OnBoardingSection): Boolean
    fun getCachedOnBoardingSectionInfo(): OnBoardingSectionInfo
    fun getOnBoardingSectionInfo(): OnBoardingSectionInfo
    fun reset()
}
