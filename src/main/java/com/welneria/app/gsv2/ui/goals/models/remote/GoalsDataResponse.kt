package com.welneria.app.gsv2.ui.goals.models.remote

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.welneria.app.gsv2.ui.goals.models.domain.ActiveGoal
import com.welneria.app.gsv2.ui.goals.models.domain.CompletedGoal
import com.welneria.app.gsv2.ui.goals.models.domain.DeepLink
import com.welneria.app.gsv2.ui.goals.models.domain.GoalReward
import com.welneria.app.gsv2.ui.goals.models.domain.Goals
import com.welneria.app.gsv2.ui.goals.models.domain.GoalsData
import com.welneria.app.gsv2.ui.goals.models.domain.GoalsProgress
import com.welneria.app.gsv2.ui.goals.models.domain.UpcomingGoal
import com.welneria.data.common.models.BaseResponse

/**
 * The member's goals of the day: how many are accomplished, the active ones, the next one to
 * unlock and the completed ones.
 */
@Keep
class GoalsDataResponse(
    @SerializedName("accomplished") val accomplished: ProgressResponse?,
    @SerializedName("actives") val actives: List<ActiveGoalResponse>?,
    @SerializedName("upcoming") val upcoming: UpcomingGoalResponse?,
    @SerializedName("completed") val completed: List<CompletedGoalResponse>?,
) : BaseResponse() {

    fun toDomain() = GoalsData(
        accomplished.toDomain(),
        Goals(
            actives?.map { it.toDomain() },
            upcoming?.let { UpcomingGoal(it.caption, it.imageUrl, it.secondsToUnlock) },
            completed?.map { CompletedGoal(it.caption, it.imageUrl, it.animationUrl) }
        )
    )
}

@Keep
class ProgressResponse(
    @SerializedName("completed") val completed: Int?,
    @SerializedName("total") val total: Int?,
)

/**
 * Defined on the nullable type so callers need no null check: null gives GoalsProgress(0, 0), and
 * completed 2 with total missing gives (2, 0).
 */
fun ProgressResponse?.toDomain() = GoalsProgress(this?.completed ?: 0, this?.total ?: 0)

@Keep
class GoalRewardResponse(
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("amount") val amount: Int?,
    @SerializedName("text") val text: String?,
) {
    /**
     * A missing amount becomes 0 and missing text becomes empty; the image URL stays nullable.
     */
    fun toDomain() = GoalReward(imageUrl, amount ?: 0, text.orEmpty())
}

@Keep
class ActiveGoalResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("index") val index: Int,
    @SerializedName("title") val title: String?,
    @SerializedName("subtitle") val subtitle: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("progress") val progress: ProgressResponse?,
    @SerializedName("reward") val reward: GoalRewardResponse?,
    @SerializedName("deep_link") val deepLink: String?,
    @SerializedName("is_new") val isNew: Boolean?,
) {
    /**
     * The claim button is on once the goal's progress is full.
     */
    fun toDomain(): ActiveGoal {
        val goalProgress = progress.toDomain()
        return ActiveGoal(
            id,
            index,
            title.orEmpty(),
            subtitle.orEmpty(),
            imageUrl,
            goalProgress,
            reward?.toDomain() ?: GoalReward(null, 0, ""),
            deepLink?.let { DeepLink(it) },
            isNew == true,
            goalProgress.total > 0 && goalProgress.completed >= goalProgress.total
        )
    }
}

@Keep
class UpcomingGoalResponse(
    @SerializedName("caption") val caption: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("seconds_to_unlock") val secondsToUnlock: Long?,
)

@Keep
class CompletedGoalResponse(
    @SerializedName("caption") val caption: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("animation_url") val animationUrl: String?,
)
