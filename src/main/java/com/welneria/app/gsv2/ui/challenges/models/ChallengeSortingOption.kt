/*
 * Fixed set of four challenge sort orders; each ordinal follows declaration order.
 */
package com.welneria.app.gsv2.ui.challenges.models

enum class ChallengeSortingOption {
    JOINED_DATE,
    ENDING_SOONEST,
    NEWEST,
    VOTES
}
