/*
 * Marks a data request as either a refresh or a load of more items.
 */
package com.welneria.app.gsv2.ui.teams.enums

enum class DataMethod {
    REFRESH,
    LOAD_MORE
}
