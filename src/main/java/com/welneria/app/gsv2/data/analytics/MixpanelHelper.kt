/*
 * Builds analytics event descriptors, each pairing an event name with a map of string-keyed
 * properties that can be turned into a JSONObject on demand. Callers do not build instances
 * directly in the usual path; the companion factories fix the event name and the constant
 * properties (such as onboarding stage or UI type) and take only the parts that vary. Many
 * onboarding factories send the same "onboarding" event and differ only in the stage value and in
 * which properties are fixed or passed in. Nothing is shared between instances, and no call order
 * is needed.
 */
package com.welneria.app.gsv2.data.analytics

import org.json.JSONObject

/**
 * Holds the event name and the property map as given, with no copy, so a map the caller later
 * mutates changes what params produces.
 */
class MixpanelHelper(
    val eventName: String,
    val map: Map<String, Any>
) {
    /**
     * Each read builds a new JSONObject from the current map contents, so edits to the returned
     * object never flow back into the map. Since map keys are unique, no key is written twice. An
     * empty map, as from getAppStartEvent, gives an empty JSON object.
     */
    val params: JSONObject
        get() {
            val params = JSONObject()
            // Values keep their runtime type: Int and Long values go in as JSON numbers, Strings
            // as JSON strings.
            map.forEach { entry ->
                params.put(entry.key, entry.value)
            }
            return params

        }

    companion object {
        /**
         * Only the UI name and action vary here. The stage is fixed to "intro" and the type to
         * "screen", unlike the tour and upload factories, which take the type from the caller.
         */
        fun getOnBoardingIntroEvent(uiName: String, uiAction: String): MixpanelHelper {
            return MixpanelHelper(
                eventName = "onboarding",
                map = mapOf(
                    "onboarding_stage" to "intro",
                    "ui_name" to uiName,
                    "ui_type" to "screen",
                    "ui_action" to uiAction
                )
            )
        }

        /**
         * Same shape as the other onboarding factories, with the stage fixed to "tour" and all
         * three UI fields supplied by the caller.
         */
        fun getOnBoardingTourEvent(uiName: String, uiType: String, uiAction: String): MixpanelHelper {
            return MixpanelHelper(
                eventName = "onboarding",
                map = mapOf(
                    "onboarding_stage" to "tour",
                    "ui_name" to uiName,
                    "ui_type" to uiType,
                    "ui_action" to uiAction
                )
            )
        }

        /**
         * Stage "upload" without challenge data. getOnBoardingUploadEventWithChallenge sends the
         * same stage with two extra properties.
         */
        fun getOnBoardingUploadEvent(uiName: String, uiType: String, uiAction: String): MixpanelHelper {
            return MixpanelHelper(
                eventName = "onboarding",
                map = mapOf(
                    "onboarding_stage" to "upload",
                    "ui_name" to uiName,
                    "ui_type" to uiType,
                    "ui_action" to uiAction
                )
            )
        }

        /**
         * Stage "practice_voting" with caller-supplied name, type and action.
         */
        fun getOnBoardingPracticeVotingEvent(uiName: String, uiType: String, uiAction: String): MixpanelHelper {
            return MixpanelHelper(
                eventName = "onboarding",
                map = mapOf(
                    "onboarding_stage" to "practice_voting",
                    "ui_name" to uiName,
                    "ui_type" to uiType,
                    "ui_action" to uiAction
                )
            )
        }

        /**
         * Same stage and fields as getOnBoardingVoteForExposureEvent, plus vote_count kept as an
         * Int, so the JSON holds a number, e.g. 3 rather than "3".
         */
        fun getOnBoardingVoteForExposureEventWithVoteCount(uiName: String, uiType: String, uiAction: String,
                                                             voteCount: Int
        ): MixpanelHelper {
            return MixpanelHelper(
                eventName = "onboarding",
                map = mapOf(
                    "onboarding_stage" to "vote_for_exposure",
                    "ui_name" to uiName,
                    "ui_type" to uiType,
                    "ui_action" to uiAction,
                    "vote_count" to voteCount
                )
            )
        }

        /**
         * The count-free form of the "vote_for_exposure" event. It has no vote_count key at all
         * rather than a zero value.
         */
        fun getOnBoardingVoteForExposureEvent(uiName: String, uiType: String, uiAction: String,
                                                        ): MixpanelHelper {
            return MixpanelHelper(
                eventName = "onboarding",
                map = mapOf(
                    "onboarding_stage" to "vote_for_exposure",
                    "ui_name" to uiName,
                    "ui_type" to uiType,
                    "ui_action" to uiAction
                )
            )
        }

        /**
         * Stage "view_ranking" with caller-supplied name, type and action.
         */
        fun getOnBoardingViewRankingEvent(uiName: String, uiType: String, uiAction: String): MixpanelHelper {
            return MixpanelHelper(
                eventName = "onboarding",
                map = mapOf(
                    "onboarding_stage" to "view_ranking",
                    "ui_name" to uiName,
                    "ui_type" to uiType,
                    "ui_action" to uiAction
                )
            )
        }

        /**
         * The stage value is "join_1" and the type is fixed to "tutorial_pop". Only name and
         * action come from the caller.
         */
        fun getOnBoardingJoinEvent(uiName: String, uiAction: String): MixpanelHelper {
            return MixpanelHelper(
                eventName = "onboarding",
                map = mapOf(
                    "onboarding_stage" to "join_1",
                    "ui_name" to uiName,
                    "ui_type" to "tutorial_pop",
                    "ui_action" to uiAction
                )
            )
        }

        /**
         * challenge_id goes in as a Long number and challenge_tag as a string. Both are always
         * present, unlike getOnBoardingUploadEvent, which has neither.
         */
        fun getOnBoardingUploadEventWithChallenge(uiName: String, uiType: String, uiAction: String,
                                                  challengeId: Long, challengeTag: String
        ): MixpanelHelper {
            return MixpanelHelper(
                eventName = "onboarding",
                map = mapOf(
                    "onboarding_stage" to "upload",
                    "ui_name" to uiName,
                    "ui_type" to uiType,
                    "ui_action" to uiAction,
                    "challenge_id" to challengeId,
                    "challenge_tag" to challengeTag
                )
            )
        }

        /**
         * Fixed "tooltips" stage with the "tutorial_pop" type, the same pattern as the join and
         * receive-votes factories.
         */
        fun getOnBoardingTooltipsEvent(uiName: String, uiAction: String): MixpanelHelper {
            return MixpanelHelper(
                eventName = "onboarding",
                map = mapOf(
                    "onboarding_stage" to "tooltips",
                    "ui_name" to uiName,
                    "ui_type" to "tutorial_pop",
                    "ui_action" to uiAction
                )
            )
        }

        /**
         * Stage "connect", with the UI type taken from the caller.
         */
        fun getOnBoardingConnectEvent(uiName: String, uiType: String, uiAction: String): MixpanelHelper {
            return MixpanelHelper(
                eventName = "onboarding",
                map = mapOf(
                    "onboarding_stage" to "connect",
                    "ui_name" to uiName,
                    "ui_type" to uiType,
                    "ui_action" to uiAction
                )
            )
        }

        /**
         * Stage "receive_votes" with the type fixed to "tutorial_pop".
         */
        fun getOnBoardingReceiveVotesEvent(uiName: String, uiAction: String): MixpanelHelper {
            return MixpanelHelper(
                eventName = "onboarding",
                map = mapOf(
                    "onboarding_stage" to "receive_votes",
                    "ui_name" to uiName,
                    "ui_type" to "tutorial_pop",
                    "ui_action" to uiAction
                )
            )
        }

        /**
         * Single-argument overload: the event name is "anonymous_signup", yet it carries
         * onboarding_stage "intro". It has no ui_type or ui_action, and the mutable map is passed
         * on only through the read-only Map type.
         */
        fun getSignUpEvent(memberId: String): MixpanelHelper {
            return MixpanelHelper(
                eventName = "anonymous_signup",
                map = mutableMapOf(
                    "onboarding_stage" to "intro",
                    "ui_name" to "anonymous_signup",
                    "member_id" to memberId
                )
            )
        }

        /**
         * Builds the same property set as getSignInEvent. The two differ only in the event name,
         * "sign_up" versus "sign_in", with ui_name and ui_type fixed to "primary_sign_in" and
         * "bottom_sheet".
         */
        fun getSignUpEvent(service: String, memberId: String, anonymousMemberId: String): MixpanelHelper {
            return MixpanelHelper(
                eventName = "sign_up",
                map = mapOf(
                    "service" to service,
                    "member_id" to memberId,
                    "anonymous_member_id" to anonymousMemberId,
                    "ui_name" to "primary_sign_in",
                    "ui_type" to "bottom_sheet",
                )
            )
        }

        /**
         * Same fixed UI fields as the three-argument getSignUpEvent, so only eventName tells
         * sign-in from sign-up.
         */
        fun getSignInEvent(service: String, memberId: String, anonymousMemberId: String): MixpanelHelper {
            return MixpanelHelper(
                eventName = "sign_in",
                map = mapOf(
                    "service" to service,
                    "member_id" to memberId,
                    "anonymous_member_id" to anonymousMemberId,
                    "ui_name" to "primary_sign_in",
                    "ui_type" to "bottom_sheet",
                )
            )
        }

        /**
         * Fixes action and type to "sign_out_click" and "click". There is no ui_name key.
         */
        fun getSignOutEvent(memberId: String): MixpanelHelper {
            return MixpanelHelper(
                eventName = "sign_out",
                map = mutableMapOf(
                    "ui_action" to "sign_out_click",
                    "ui_type" to "click",
                    "member_id" to memberId
                )
            )
        }

        /**
         * All arguments have defaults, so getLeaguesEvent() yields ui_action "impression" and
         * ui_type "screen" with no league keys. Calling it with leagueId = "7" adds league_id "7".
         */
        fun getLeaguesEvent(leagueId: String? = null,
                            leaguesState: String? = null,
                            uiAction: String = "impression",
                            uiType: String = "screen"): MixpanelHelper {
            return MixpanelHelper(
                eventName = "individual_league",
                map = mutableMapOf(
                    "ui_action" to uiAction,
                    "ui_type" to uiType,
                ).apply {
                    // Null ids or states are left out of the map rather than written as JSON null,
                    // so the key is absent from params.
                    leagueId?.let { this["league_id"] = it }
                    leaguesState?.let { this["leagues_state"] = it }
                }
            )
        }

        /**
         * Of the "completed_challenges" factories, this one takes both ui_name and ui_action from
         * the caller. The type is always "screen" and challenge_id is a Long number.
         */
        fun getCompletedChallengesExpandCollapseClickEvent(uiName: String, uiAction: String,
                                                           challengeId: Long,): MixpanelHelper {
            return MixpanelHelper(
                eventName = "completed_challenges",
                map = mapOf(
                    "ui_name" to uiName,
                    "ui_type" to "screen",
                    "ui_action" to uiAction,
                    "challenge_id" to challengeId
                )
            )
        }

        /**
         * Fixed values for a challenge-name tap in the minimized view. Only the challenge id
         * varies.
         */
        fun getCompletedChallengesChallengeNameClickEvent(challengeId: Long): MixpanelHelper {
            return MixpanelHelper(
                eventName = "completed_challenges",
                map = mapOf(
                    "ui_name" to "minimized_view",
                    "ui_type" to "screen",
                    "ui_action" to "challenge_name_button",
                    "challenge_id" to challengeId
                )
            )
        }

        /**
         * Takes no arguments, so the event has no challenge_id, unlike the other
         * completed-challenges factories.
         */
        fun getCompletedChallengesCompletedClickEvent(): MixpanelHelper {
            return MixpanelHelper(
                eventName = "completed_challenges",
                map = mapOf(
                    "ui_name" to "filter_type",
                    "ui_type" to "filter",
                    "ui_action" to "completed_click"
                )
            )
        }

        /**
         * Fixed values for the achievements button in the expanded view, keyed by challenge id.
         */
        fun getCompletedChallengesAchievementsClickEvent(challengeId: Long): MixpanelHelper {
            return MixpanelHelper(
                eventName = "completed_challenges",
                map = mapOf(
                    "ui_name" to "expanded_view",
                    "ui_type" to "screen",
                    "ui_action" to "view_achievements_button",
                    "challenge_id" to challengeId
                )
            )
        }

        /**
         * The action is fixed to "share_button", while the view name comes from the caller, so one
         * factory covers shares from more than one view.
         */
        fun getCompletedChallengesShareClickEvent(uiName: String, challengeId: Long): MixpanelHelper {
            return MixpanelHelper(
                eventName = "completed_challenges",
                map = mapOf(
                    "ui_name" to uiName,
                    "ui_type" to "screen",
                    "ui_action" to "share_button",
                    "challenge_id" to challengeId
                )
            )
        }

        @JvmOverloads
        fun getStoreEvent(uiAction: String, balanceKeys: Int, balanceFills: Int, balanceSwaps: Int, sourcePage: String? = null,
                          packageId: String? = null, uiType: String = "click"): MixpanelHelper {
            return MixpanelHelper(
                eventName = "store",
                map = mutableMapOf(
                    "ui_action" to uiAction,
                    "ui_type" to uiType,
                    "balance_keys" to balanceKeys.toString(),
                    "balance_fills" to balanceFills,
                    "balance_swaps" to balanceSwaps,
                ).apply {
                    // Optional source page and package id are added only when non-null, so an
                    // omitted value leaves no key at all.
                    sourcePage?.let { this["source_page"] = it }
                    packageId?.let { this["package_id"] = it }
                }
            )
        }

        /**
         * Carries no properties, so params is an empty JSON object.
         */
        fun getAppStartEvent(): MixpanelHelper {
            return MixpanelHelper(
                eventName = "app_start",
                map = emptyMap()
            )
        }
    }
}
