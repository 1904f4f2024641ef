/*
 * Copies text and url between the data and domain action types by filling a newly created empty
 * object; only these two fields are carried.
 */
package com.welneria.data.features.challenges.models.mappers

import com.welneria.data.features.challenges.models.ActionResponse
import com.welneria.domain.features.challenges.models.Action

fun Action.toData(): ActionResponse {
    return ActionResponse().also {
        it.text = text
        it.url = url
    }
}

fun ActionResponse.toDomain(): Action {
    return Action().also {
        it.text = text
        it.url = url
    }
}
