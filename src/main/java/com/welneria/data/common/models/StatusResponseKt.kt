/*
 * Converts to the domain status by passing the `value` string to MatchStatus.fromValue.
 */
package com.welneria.data.common.models

import app.auth.model.MatchStatus

fun StatusResponse.toDomain() = MatchStatus.fromValue(value)
