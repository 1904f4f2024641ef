/*
 * Names the onboarding sections, and the steps() extension maps each one to the ordered OnBoarding
 * entries it presents, each pairing a step with a tooltip, action, bottom sheet or dialog type.
 * The when covers every enum constant without an else, so adding a section will not compile until
 * it gets a branch. ON_BOARDING_FINISHED maps to an empty list, so it holds no steps. Several
 * steps recur across sections, so a step alone does not tell which section is running.
 */
package com.welneria.app.gsv2.ui.onboarding.models

/**
 * Declaration order sets ordinal and values(); steps() matches by constant and does not depend on
 * this order.
 */
enum class OnBoardingSection {
    MINI_TOUR,
    MINI_TOUR_2,
    UPLOAD_PHOTO,
    FIRST_JOIN,
    FIRST_JOIN_2,
    PRACTICE_VOTING,
    RECEIVE_VOTES,
    RANKINGS,
    RECEIVE_VOTES_2,
    VOTE_FOR_EXPOSURE,
    ON_BOARDING_FINISHED
}

/**
 * Builds a fresh list on each call, so the result is not shared between callers.
 */
fun OnBoardingSection.steps(): List<OnBoarding> {
    return when (this) {
        // MINI_TOUR and MINI_TOUR_2 end with the same three steps: the TRY_FIRST_CHALLENGE sheet,
        // the UPLOAD_PHOTO dialog and the REQUEST_PERMISSION action.
        OnBoardingSection.MINI_TOUR -> {
            listOf(
                OnBoarding(step = OnBoardingStep.PHOTO_CHALLENGE, type = OnBoardingStepType.TOOLTIP),
                OnBoarding(step = OnBoardingStep.SCROLL_TO_BOTTOM, type = OnBoardingStepType.ACTION),
                OnBoarding(step = OnBoardingStep.CHALLENGE_FORMAT, type = OnBoardingStepType.TOOLTIP),
                OnBoarding(step = OnBoardingStep.TRY_FIRST_CHALLENGE, type = OnBoardingStepType.BOTTOM_SHEET),
                OnBoarding(step = OnBoardingStep.UPLOAD_PHOTO, type = OnBoardingStepType.DIALOG),
                OnBoarding(step = OnBoardingStep.REQUEST_PERMISSION, type = OnBoardingStepType.ACTION)
            )
        }
        // Holds a single ACTION step, so the list size is 1.
        OnBoardingSection.UPLOAD_PHOTO -> {
            listOf(
                OnBoarding(step = OnBoardingStep.SELECT_PHOTO, type = OnBoardingStepType.ACTION)
            )
        }
        OnBoardingSection.FIRST_JOIN -> {
            listOf(
                OnBoarding(step = OnBoardingStep.JOIN_CHALLENGE, type = OnBoardingStepType.TOOLTIP)
            )
        }
        // Ends with the CLAIM_AFTER_VOTING dialog, the same last step as PRACTICE_VOTING.
        OnBoardingSection.FIRST_JOIN_2 -> {
            listOf(
                OnBoarding(step = OnBoardingStep.JOINED_PHOTOS, type = OnBoardingStepType.TOOLTIP),
                OnBoarding(step = OnBoardingStep.CLAIM_AFTER_VOTING, type = OnBoardingStepType.DIALOG)
            )
        }
        // The PRACTICE_VOTING tooltip also opens VOTE_FOR_EXPOSURE, so this step belongs to two
        // sections.
        OnBoardingSection.PRACTICE_VOTING -> {
            listOf(
              OnBoarding(step = OnBoardingStep.PRACTICE_VOTING, type = OnBoardingStepType.TOOLTIP),
              OnBoarding(step = OnBoardingStep.VOTE_FOR_PHOTOS, type = OnBoardingStepType.ACTION),
              OnBoarding(step = OnBoardingStep.SUBMIT, type = OnBoardingStepType.TOOLTIP),
              OnBoarding(step = OnBoardingStep.CLAIM_AFTER_VOTING, type = OnBoardingStepType.DIALOG)
            )
        }
        // Placed after PRACTICE_VOTING here but declared second in the enum; since each branch
        // matches only its own constant, branch order does not change the result.
        OnBoardingSection.MINI_TOUR_2 -> {
            listOf(
                OnBoarding(step = OnBoardingStep.INSIDE_CHALLENGE, type = OnBoardingStepType.TOOLTIP),
                OnBoarding(step = OnBoardingStep.ORDER_PHOTOS, type = OnBoardingStepType.TOOLTIP),
                OnBoarding(step = OnBoardingStep.TRY_FIRST_CHALLENGE, type = OnBoardingStepType.BOTTOM_SHEET),
                OnBoarding(step = OnBoardingStep.UPLOAD_PHOTO, type = OnBoardingStepType.DIALOG),
                OnBoarding(step = OnBoardingStep.REQUEST_PERMISSION, type = OnBoardingStepType.ACTION)
            )
        }
        // Starts with an ACTION for the avatar animation before two tooltips.
        OnBoardingSection.RECEIVE_VOTES -> {
            listOf(
                OnBoarding(step = OnBoardingStep.SHOW_AVATARS_ANIMATION, type = OnBoardingStepType.ACTION),
                OnBoarding(step = OnBoardingStep.PHOTO_COOL, type = OnBoardingStepType.TOOLTIP),
                OnBoarding(step = OnBoardingStep.RANKING, type = OnBoardingStepType.TOOLTIP)
            )
        }
        OnBoardingSection.RANKINGS -> {
            listOf(
                OnBoarding(step = OnBoardingStep.YOUR_RANK, type = OnBoardingStepType.TOOLTIP),
                OnBoarding(step = OnBoardingStep.IMPROVE_RANK, type = OnBoardingStepType.BOTTOM_SHEET)
            )
        }
        OnBoardingSection.RECEIVE_VOTES_2 -> {
            listOf(
                OnBoarding(step = OnBoardingStep.GET_BONUS_EXPOSURE, type = OnBoardingStepType.TOOLTIP),
                OnBoarding(step = OnBoardingStep.VOTE, type = OnBoardingStepType.TOOLTIP)
            )
        }
        // At six entries this is the longest section; it has two ACTION steps among tooltips and
        // ends with the SIGN_UP_CLAIM dialog.
        OnBoardingSection.VOTE_FOR_EXPOSURE -> {
            listOf(
                OnBoarding(step = OnBoardingStep.PRACTICE_VOTING, type = OnBoardingStepType.TOOLTIP),
                OnBoarding(step = OnBoardingStep.EXPOSURE_BONUS, type = OnBoardingStepType.TOOLTIP),
                OnBoarding(step = OnBoardingStep.DO_FIVE_VOTES, type = OnBoardingStepType.ACTION),
                OnBoarding(step = OnBoardingStep.GREAT, type = OnBoardingStepType.TOOLTIP),
                OnBoarding(step = OnBoardingStep.SUBMIT_VOTES, type = OnBoardingStepType.ACTION),
                OnBoarding(step = OnBoardingStep.SIGN_UP_CLAIM, type = OnBoardingStepType.DIALOG)
            )
        }
        // An empty list: iterating it does nothing, and calling first() on it would throw
        // NoSuchElementException.
        OnBoardingSection.ON_BOARDING_FINISHED -> listOf()
    }
}
