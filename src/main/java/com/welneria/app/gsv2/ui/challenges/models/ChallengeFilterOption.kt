/*
 * Fixed set of four challenge filter values, ordered as declared.
 */
package com.welneria.app.gsv2.ui.challenges.models

enum class ChallengeFilterOption {
    ALL,
    EXHIBITION,
    UPCOMING,
    OPEN
}
