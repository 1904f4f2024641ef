/*
 * Declares three on-boarding kinds, compared by identity and ordered as declared.
 */
package com.welneria.app.gsv2.ui.challenges.domain

enum class OnBoardingType {
    OLD, NEW, NO_OB
}
