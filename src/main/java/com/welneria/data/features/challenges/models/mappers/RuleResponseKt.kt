/*
 * Copies a rule's id, name and description between RuleResponse and Rule, building a new object
 * each call with no checks or defaults applied.
 */
package com.welneria.data.features.challenges.models.mappers

import com.welneria.data.features.challenges.models.RuleResponse
import com.welneria.domain.features.challenges.models.Rule

fun RuleResponse.toDomain(): Rule = Rule().also { dest ->
    dest.id = this.id
    dest.name = this.name
    dest.description = this.description
}
fun Rule.toData(): RuleResponse = RuleResponse().also { dest ->
    dest.id = this.id
    dest.name = this.name
    dest.description = this.description
}
