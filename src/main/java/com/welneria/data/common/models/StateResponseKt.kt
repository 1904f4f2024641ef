/*
 * Copies the message and title as they are, and maps the status only when present.
 */
package com.welneria.data.common.models

import com.welneria.domain.common.models.remote.State

fun StateResponse.toDomain() =
        State(
                status = status?.toDomain(),
                message = message,
                title = title
        )
