/*
 * Holds the server's new-onboarding flag, which Gson reads from the JSON field is_new_onboarding.
 */
package com.welneria.data.features.onboarding.models

import com.google.gson.annotations.SerializedName

data class AbGroupResponse(
    @SerializedName("is_new_onboarding")
    val setNewOnBoarding: Boolean
)
