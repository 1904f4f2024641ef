/*
 * Declares two plain constants with no string codes or lookup helper.
 */
package com.welneria.domain.features.teams.models.remote

enum class PaginationMethod {
    DEFAULT,
    FROM_MIDDLE
}
