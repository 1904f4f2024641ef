/*
 * Styles the teams screen's league header widgets from nullable league, bucket sub-state and
 * progression enums. Each function stands alone: it maps one enum value to drawable resources and
 * text colors and applies them straight to the views it is given, so callers may invoke them in
 * any order. In three of the four functions, a null or unmatched state skips the styling step. The
 * view then keeps whatever background or color it already had, which matters when a view is reused
 * for another item.
 */
package com.welneria.app.gsv2.ui.teams.helpers

import android.graphics.Color
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.welneria.app.AppManager
import com.welneria.app.R
import com.welneria.domain.features.teams.models.remote.BucketsSubStates
import com.welneria.domain.features.teams.models.remote.LeaguesStates
import com.welneria.domain.features.teams.models.remote.ProgressionState

object InitLeagueHeaderItem {
    /**
     * Colors a sub-level label by metal family. The three levels of one family share a background
     * and text color, so only the family changes the look: GOLD_LEVEL_II and GOLD_LEVEL_III style
     * identically.
     */
    fun setBucketSubView(
        textView: TextView,
        subState: BucketsSubStates?,
        subName: String?
    ) {
        when (subState) {
            BucketsSubStates.EMERALD_LEVEL_I,
            BucketsSubStates.EMERALD_LEVEL_II,
            BucketsSubStates.EMERALD_LEVEL_III -> {
                textView.setBackgroundResource(R.drawable.bg_color_cae6e9_dafbff_radius_9)
                textView.setTextColor(Color.parseColor("#278294"))
            }

            BucketsSubStates.GOLD_LEVEL_I,
            BucketsSubStates.GOLD_LEVEL_II,
            BucketsSubStates.GOLD_LEVEL_III -> {
                textView.setBackgroundResource(R.drawable.bg_color_fff5e5_radius_9)
                textView.setTextColor(Color.parseColor("#d4772d"))
            }
            BucketsSubStates.SILVER_LEVEL_I,
            BucketsSubStates.SILVER_LEVEL_II,
            BucketsSubStates.SILVER_LEVEL_III -> {
                textView.setBackgroundResource(R.drawable.bg_color_cccccc_ffffff_radius_9)
                textView.setTextColor(Color.parseColor("#49606b"))
            }

            BucketsSubStates.BRONZE_LEVEL_I,
            BucketsSubStates.BRONZE_LEVEL_II,
            BucketsSubStates.BRONZE_LEVEL_III -> {
                textView.setBackgroundResource(R.drawable.bg_color_ffe4dd_radius_9)
                textView.setTextColor(Color.parseColor("#d44e2d"))
            }

            else -> {}
        }
        // The text is assigned on every path, including a null sub-state or one with no branch
        // such as LEGENDS, where the styling step above is skipped.
        textView.text = subName
    }

    /**
     * Sets the header artwork and the rounded bordered frame for one league. The frame drawable is
     * loaded with the activity that AppManager reports as current rather than with the views' own
     * context.
     */
    fun setLeagueHeaderBgView(
        frameLayout: FrameLayout,
        imageView: ImageView,
        leagueState: LeaguesStates?,
    ) {
        when (leagueState) {
            LeaguesStates.LEGENDS -> {
                imageView.setImageResource(R.drawable.ic_teams_league_header_bg_legends)
                // Each branch sets the image and the frame together, so both always come from the
                // same league.
                frameLayout.background = ContextCompat.getDrawable(
                    AppManager.instance.currentActivity,
                    R.drawable.bg_border_bec0fa_radius_12
                )
            }

            LeaguesStates.EMERALD -> {
                imageView.setImageResource(R.drawable.ic_teams_league_header_bg_emerald)
                frameLayout.background = ContextCompat.getDrawable(
                    AppManager.instance.currentActivity,
                    R.drawable.bg_color_border_abe0f2_radius_12
                )
            }

            LeaguesStates.GOLD -> {
                imageView.setImageResource(R.drawable.ic_teams_league_header_bg_gold)
                frameLayout.background = ContextCompat.getDrawable(
                    AppManager.instance.currentActivity,
                    R.drawable.bg_color_border_ffe6c7_radius_12
                )
            }

            LeaguesStates.SILVER -> {
                imageView.setImageResource(R.drawable.ic_teams_league_header_bg_silver)
                frameLayout.background = ContextCompat.getDrawable(
                    AppManager.instance.currentActivity,
                    R.drawable.bg_color_border_cfddeb_radius_12
                )
            }

            LeaguesStates.BRONZE -> {
                imageView.setImageResource(R.drawable.ic_teams_league_header_bg_bronze)
                frameLayout.background = ContextCompat.getDrawable(
                    AppManager.instance.currentActivity,
                    R.drawable.bg_color_border_f9ceba_radius_12
                )
            }

            else -> {}
        }
    }

    fun setLeagueTitleView(
        textView: TextView,
        leagueState: LeaguesStates?,
        leagueName: String?
    ) {
        // A null league leaves the text color untouched; only the title text below is still
        // written.
        if (leagueState != null) {
            when (leagueState) {
                LeaguesStates.LEGENDS -> {
                    textView.setTextColor(Color.parseColor("#383a9d"))
                }

                LeaguesStates.EMERALD -> {
                    textView.setTextColor(Color.parseColor("#02666d"))
                }

                LeaguesStates.GOLD -> {
                    textView.setTextColor(Color.parseColor("#d4772d"))
                }

                LeaguesStates.SILVER -> {
                    textView.setTextColor(Color.parseColor("#49606b"))
                }

                LeaguesStates.BRONZE -> {
                    textView.setTextColor(Color.parseColor("#d4772d"))
                }
            }
        }
        // The name is interpolated directly, so a null name yields the literal text "null League".
        textView.text = "$leagueName League"
    }

    /**
     * Picks the icon, pill background and text color for the season countdown from the progression
     * state; it never sets the text itself.
     */
    fun setSeasonTimeLeftView(
        textView: TextView,
        progressionState: ProgressionState?,
    ) {
        when (progressionState) {
            // Null is the only case whose color comes from a resource resolved through the view's
            // context; the other cases parse fixed color strings.
            null -> {
                // Passing 0 for the top, right and bottom slots leaves those slots empty, so only
                // the left-side clock icon is shown.
                textView.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_teams_league_clock_neutral,
                    0,
                    0,
                    0
                )
                textView.setBackgroundResource(R.drawable.bg_color_f5f5f5_radius_4)
                textView.setTextColor(ContextCompat.getColor(textView.context, R.color.default_text))
            }
            ProgressionState.PROMOTE -> {
                textView.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_teams_league_clock_stay,
                    0,
                    0,
                    0
                )
                textView.setBackgroundResource(R.drawable.bg_color_d7f6ef_radius_9)
                textView.setTextColor(Color.parseColor("#009875"))
            }

            ProgressionState.STAY -> {
                textView.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_teams_league_clock_promote,
                    0,
                    0,
                    0
                )
                textView.setBackgroundResource(R.drawable.bg_color_e8f3f9_radius_9)
                textView.setTextColor(Color.parseColor("#3397d2"))
            }

            ProgressionState.DROP -> {
                textView.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_teams_league_clock_drop,
                    0,
                    0,
                    0
                )
                textView.setBackgroundResource(R.drawable.bg_color_ffe1e1_radius_9)
                textView.setTextColor(Color.parseColor("#ea4141"))
            }
        }
    }
}
