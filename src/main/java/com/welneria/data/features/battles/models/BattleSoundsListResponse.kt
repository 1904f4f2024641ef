/*
 * Holds one nullable string per battle sound event, read from a JSON object through Gson, which
 * matches each key in its @SerializedName annotation to the field beside it. The fields cover the
 * whole battle: its start, ranking changes, the last seconds and results, shield and freeze
 * events, switch and turbo, voting feedback and the exposure meter. Every parameter defaults to
 * null, so a key that is absent from the JSON, or sent as JSON null, leaves its field null, and
 * any code that reads a sound has to handle that case.
 */
package com.welneria.data.features.battles.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BattleSoundsListResponse(

        @SerializedName("add_user")
        val addUserUrl: String? = null,

        @SerializedName("battle_start_horn")
        val startHorn: String? = null,

        @SerializedName("battle_start_buttons_in")
        val startButtons: String? = null,

        @SerializedName("battle_start_gong")
        val startGong: String? = null,

        @SerializedName("battle_start_exposure_meter_drain")
        val startExposureMeterDrain: String? = null,

        @SerializedName("battle_start_vote_button_bounce")
        val startVoteButtonBounce: String? = null,

        @SerializedName("ranking_transition_first_pull")
        val rankingTransitionFirstPull: String? = null,

        @SerializedName("ranking_transition_rank_down")
        val rankingTransitionRankDown: String? = null,

        @SerializedName("ranking_transition_rank_up")
        val rankingTransitionRankUp: String? = null,

        @SerializedName("ranking_transition_rank_up_to_third_second")
        val rankingTransitionRankUpToThirdSecond: String? = null,

        @SerializedName("ranking_transition_rank_up_to_first")
        val rankingTransitionRankUpToFirst: String? = null,

        @SerializedName("battle_end_last_5sec")
        val battleEndLast5sec: String? = null,

        @SerializedName("battle_end_finalizing")
        val battleEndFinalizing: String? = null,

        @SerializedName("battle_end_buttons_out")
        val battleEndButtonsOut: String? = null,

        @SerializedName("battle_end_results")
        val battleEndResults: String? = null,

        @SerializedName("battle_end_results_first_place")
        val battleEndResultsFirstPlace: String? = null,

        @SerializedName("shield_activated")
        val shieldActivated: String? = null,

        @SerializedName("shield_activated_post_freeze")
        val shieldActivatedPostFreeze: String? = null,

        @SerializedName("freeze_shielded")
        val freezeShielded: String? = null,

        @SerializedName("freeze_i_was_frozen")
        val freezeIWasFrozen: String? = null,

        @SerializedName("freeze_opponent")
        val freezeOpponent: String? = null,

        @SerializedName("freeze_backfired")
        val freezeBackfired: String? = null,

        @SerializedName("switch")
        val switch: String? = null,

        @SerializedName("turbo")
        val turbo: String? = null,

        @SerializedName("voting_correct")
        val votingCorrect: String? = null,

        @SerializedName("voting_incorrect")
        val votingIncorrect: String? = null,

        @SerializedName("voting_panel_appear")
        val votingPanelAppear: String? = null,

        @SerializedName("voting_panel_disappear")
        val votingPanelDisappear: String? = null,

        @SerializedName("exposure_meter_fill")
        val exposureMeterFill: String? = null,
)
