package com.welneria.app.gsv2.ui.goals.models.remote

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.welneria.app.gsv2.ui.goals.models.domain.ClaimResult
import com.welneria.app.gsv2.ui.goals.models.domain.GoalsClaimReward
import com.welneria.app.gsv2.ui.goals.models.domain.NextStep
import com.welneria.app.gsv2.ui.goals.models.domain.NextStepTypes
import com.welneria.data.common.models.BaseResponse

/**
 * The outcome of claiming a goal's reward: what was won, and what takes the goal's place.
 */
@Keep
class GoalsClaimRewardResponse(
    @SerializedName("claim_result") val claimResult: ClaimResultResponse?,
    @SerializedName("reward") val reward: GoalRewardResponse?,
    @SerializedName("next_step") val nextStep: NextStepResponse?,
) : BaseResponse() {

    /**
     * Null when the reply lacks the reward, the next step or its goal.
     */
    fun toDomain(): GoalsClaimReward? {
        val step = nextStep ?: return null
        // The type string must equal the value of a NextStepTypes entry; a null or unknown type
        // yields null instead of a default type.
        val type = NextStepTypes.values().firstOrNull { it.value == step.type } ?: return null
        val goal = step.activeGoal?.toDomain() ?: return null
        return GoalsClaimReward(
            claimResult?.let { ClaimResult(it.lottieUrl.orEmpty(), it.imageUrl, it.caption.orEmpty()) },
            reward?.toDomain() ?: return null,
            NextStep(type, step.lottieUrl.orEmpty(), goal)
        )
    }
}

@Keep
class ClaimResultResponse(
    @SerializedName("lottie_url") val lottieUrl: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("caption") val caption: String?,
)

@Keep
class NextStepResponse(
    @SerializedName("type") val type: String?,
    @SerializedName("lottie_url") val lottieUrl: String?,
    @SerializedName("active_goal") val activeGoal: ActiveGoalResponse?,
)
