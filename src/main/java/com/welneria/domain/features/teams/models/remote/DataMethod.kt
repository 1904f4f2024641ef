/*
 * Declares two plain constants with no string codes or lookup helper.
 */
package com.welneria.domain.features.teams.models.remote

enum class DataMethod {
    REFRESH,
    LOAD_MORE
}
