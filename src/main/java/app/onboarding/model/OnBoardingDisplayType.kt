/*
 * Six plain constants naming how an onboarding step can be presented.
 */
package app.onboarding.model

enum class OnBoardingDisplayType {
    TOOLTIP, BOTTOM_SHEET, DIALOG, ACTION, PAGE, PROMPT
}
