/*
 * Two plain constants choosing whether paging starts normally or from the middle.
 */
package com.welneria.app.gsv2.ui.teams.enums

enum class PaginationMethod {
    DEFAULT,
    FROM_MIDDLE
}
