/*
 * Kinds of onboarding step presentation: tooltip, bottom sheet, dialog, action.
 */
package com.welneria.app.gsv2.ui.onboarding.models

enum class OnBoardingStepType {
    TOOLTIP, BOTTOM_SHEET, DIALOG, ACTION
}
