/*
 * Flattens the nested response into an AbGroup, passing the onboarding flag first and the member
 * id second.
 */
package com.welneria.data.features.onboarding.models

import app.onboarding.model.AbGroup

fun UserAssociatedGroupsResponse.toDomain(): AbGroup {
    return AbGroup(abGroup.setNewOnBoarding, memberId)
}
