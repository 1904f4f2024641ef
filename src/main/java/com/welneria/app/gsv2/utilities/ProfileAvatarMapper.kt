/*
 * Maps a league id to a pair of drawables. The stroke is kept as a resource id, while the badge is
 * resolved into a Drawable from the application context each time it is read.
 */
package com.welneria.app.gsv2.utilities

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import com.welneria.app.AppManager
import com.welneria.app.R

/**
 * The avatar stroke and badge of each individual league, by league id (1 bronze up to 5 legends).
 */
object ProfileAvatarMapper {

    /**
     * The badge is looked up anew on every read rather than cached, so each caller gets its own
     * Drawable.
     */
    class LeagueAvatar(@DrawableRes val stroke: Int, @DrawableRes private val badgeRes: Int) {
        val badge: Drawable?
            get() = AppCompatResources.getDrawable(AppManager.getInstance(), badgeRes)
    }

    /**
     * Keys are typed Int? so a nullable league id can be looked up directly. Null, or any id
     * outside 1 to 5, finds no entry.
     */
    val profileAvatarMapper: Map<Int?, LeagueAvatar> = mapOf(
        1 to LeagueAvatar(R.drawable.avatar_league_stroke_bronze, R.drawable.ic_teams_league_bronze_level_i),
        2 to LeagueAvatar(R.drawable.avatar_league_stroke_silver, R.drawable.ic_teams_league_silver_level_i),
        3 to LeagueAvatar(R.drawable.avatar_league_stroke_gold, R.drawable.ic_teams_league_gold_level_i),
        4 to LeagueAvatar(R.drawable.avatar_league_stroke_emerald, R.drawable.ic_teams_league_emerald_level_i),
        5 to LeagueAvatar(R.drawable.avatar_league_stroke_legends, R.drawable.ic_teams_league_level_legends),
    )
}
