/*
 * Resolves drawable resource ids and color ints for rows of the team leaderboard. The inputs are
 * the mItem flag, the row's position, and either its progression state or its league sub-state.
 * Every function returns a plain Int and touches no views, leaving the caller to apply the result.
 * When mItem is set, the progression state drives the look; otherwise positions 1 to 3 get
 * podium-specific resources. Several functions return 0 where no resource or color applies.
 */
package com.welneria.app.gsv2.ui.teams.helpers

import android.graphics.Color
import com.welneria.app.R
import com.welneria.domain.features.teams.models.remote.BucketsSubStates
import com.welneria.domain.features.teams.models.remote.ProgressionState

object InitTeamItem {
    /**
     * With mItem set, the position is ignored, and a null progression falls back to the STAY
     * background. Without mItem, only positions 1 to 3 get a background, so pos 4 returns 0.
     */
    fun getItemBg(mItem: Boolean, status: ProgressionState?, pos: Int): Int {
        var lineBg = 0
        if (mItem) {
            lineBg = when (status) {
                ProgressionState.PROMOTE -> {
                    R.drawable.teams_team_board_mteam_promote_bg_style
                }
                ProgressionState.STAY -> {
                    R.drawable.teams_team_board_mteam_stay_bg_style
                }
                ProgressionState.DROP -> {
                    R.drawable.teams_team_board_mteam_demote_bg_style
                }

                else -> {
                    R.drawable.teams_team_board_mteam_stay_bg_style
                }
            }
        } else {
            when (pos) {
                1 -> {
                    lineBg = R.drawable.teams_team_board_first_bg_style
                }
                2 -> {
                    lineBg = R.drawable.teams_team_board_second_bg_style
                }
                3 -> {
                    lineBg = R.drawable.teams_team_board_third_bg_style
                }
            }
        }
        return lineBg
    }

    fun getStartLineViewIndicator(pos: Int, mItem: Boolean, status: ProgressionState?): Int {
        // The indicator applies only below position 3 and never when mItem is set. For example,
        // pos 2 with DROP returns 0, while pos 5 with DROP returns the DROP color.
        if (pos > 3 && mItem.not()) {
            status?.let {
                return when (it) {
                    ProgressionState.PROMOTE -> {
                        Color.parseColor("#00e3ae")
                    }
                    ProgressionState.STAY -> {
                        // This color has zero alpha, so STAY rows show no visible indicator.
                        Color.parseColor("#00FFFFFF")
                    }
                    ProgressionState.DROP -> {
                        Color.parseColor("#ff6a6a")
                    }
                }
            }
        }
        // Reached for positions 1 to 3, for rows with mItem set, and for a null status.
        return 0
    }

    /**
     * The when is used as an expression without else, so it must cover every sub-state, LEGENDS
     * included; only a null input returns 0.
     */
    fun getTeamLeagueLevelBadge(bucketsSubStates: BucketsSubStates?): Int {
        var lineBg = 0
        bucketsSubStates?.let {
            lineBg = when (it) {
                BucketsSubStates.EMERALD_LEVEL_I -> {
                    R.drawable.ic_teams_league_emerald_level_i
                }

                BucketsSubStates.EMERALD_LEVEL_II -> {
                    R.drawable.ic_teams_league_emerald_level_ii
                }

                BucketsSubStates.EMERALD_LEVEL_III -> {
                    R.drawable.ic_teams_league_emerald_level_iii
                }

                BucketsSubStates.GOLD_LEVEL_I -> {
                    R.drawable.ic_teams_league_gold_level_i
                }

                BucketsSubStates.GOLD_LEVEL_II -> {
                    R.drawable.ic_teams_league_gold_level_ii
                }

                BucketsSubStates.GOLD_LEVEL_III -> {
                    R.drawable.ic_teams_league_gold_level_iii
                }

                BucketsSubStates.SILVER_LEVEL_I -> {
                    R.drawable.ic_teams_league_silver_level_i
                }

                BucketsSubStates.SILVER_LEVEL_II -> {
                    R.drawable.ic_teams_league_silver_level_ii
                }

                BucketsSubStates.SILVER_LEVEL_III -> {
                    R.drawable.ic_teams_league_silver_level_iii
                }

                BucketsSubStates.BRONZE_LEVEL_I -> {
                    R.drawable.ic_teams_league_bronze_level_i
                }

                BucketsSubStates.BRONZE_LEVEL_II -> {
                    R.drawable.ic_teams_league_bronze_level_ii
                }

                BucketsSubStates.BRONZE_LEVEL_III -> {
                    R.drawable.ic_teams_league_bronze_level_iii
                }

                BucketsSubStates.LEGENDS -> {
                    R.drawable.ic_teams_league_level_legends
                }
            }
        }
        return lineBg
    }

    /**
     * With mItem set, every position gets the same score background. Otherwise positions 1 to 3
     * get podium styles and any other position, including 0 or a negative value, gets the default,
     * so this never returns 0.
     */
    fun getScoreBgByViaItsPos(mItem: Boolean, pos: Int): Int {
        if (mItem) {
            return R.drawable.bg_color_f6f8fa_radius_6;
        } else {
            return when (pos) {
                1 -> {
                    R.drawable.teams_team_board_first_score_bg_style
                }
                2 -> {
                    R.drawable.teams_team_board_second_score_bg_style
                }
                3 -> {
                    R.drawable.teams_team_board_third_score_bg_style
                }
                else -> {
                    R.drawable.bg_color_26fec800_radius_6
                }
            }
        }
    }

    /**
     * Only positions 1 to 3 have a trophy; every other position returns 0.
     */
    fun getTrophyByItsPos(pos: Int): Int {
        return when (pos) {
            1 -> {
                R.drawable.teams_teamboard_first
            }
            2 -> {
                R.drawable.teams_teamboard_second
            }
            3 -> {
                R.drawable.teams_teamboard_third
            }
            else -> {
                0
            }
        }
    }
}
