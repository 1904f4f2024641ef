/*
 * Maps each LevelType to Android resource IDs for its progression background, colour, icon, name
 * string and a wider background. Each mapping is a when without else, so adding a LevelType value
 * stops compilation until every mapping handles it. Resource names spell PREMIERE as premier.
 */
package com.welneria.app.gsv2.utilities.extensions

import com.welneria.app.R
import com.welneria.app.types.LevelType

/**
 * Returns a drawable resource ID, not a Drawable, so callers must resolve it through Resources.
 */
val LevelType.background: Int
    get() = when (this) {
        LevelType.NOT_RANKED -> R.drawable.progression_not_ranked
        LevelType.POPULAR -> R.drawable.progression_popular
        LevelType.SKILLED -> R.drawable.progression_skilled
        LevelType.PREMIERE -> R.drawable.progression_premier
        LevelType.ELITE -> R.drawable.progression_elite
        LevelType.ALLSTAR -> R.drawable.progression_all_star
    }

/**
 * Returns a colour resource ID, which must be resolved (for example with ContextCompat.getColor)
 * before it can be used as an ARGB value.
 */
val LevelType.color: Int
    get() = when (this) {
        LevelType.NOT_RANKED -> R.color.not_ranked
        LevelType.POPULAR -> R.color.popular
        LevelType.SKILLED -> R.color.skilled
        LevelType.PREMIERE -> R.color.premier
        LevelType.ELITE -> R.color.elite
        LevelType.ALLSTAR -> R.color.all_star
    }

val LevelType.image: Int
    get() = when (this) {
        LevelType.NOT_RANKED -> R.drawable.not_ranked
        LevelType.POPULAR -> R.drawable.popular
        LevelType.SKILLED -> R.drawable.skilled
        LevelType.PREMIERE -> R.drawable.premier
        LevelType.ELITE -> R.drawable.elite
        LevelType.ALLSTAR -> R.drawable.all_star
    }

/**
 * A function rather than a property. It returns a string resource ID to pass to getString.
 */
fun LevelType.getName(): Int =
    when (this) {
        LevelType.NOT_RANKED -> R.string.rank_not_ranked
        LevelType.POPULAR -> R.string.rank_popular
        LevelType.SKILLED -> R.string.rank_skilled
        LevelType.PREMIERE -> R.string.rank_premier
        LevelType.ELITE -> R.string.rank_elite
        LevelType.ALLSTAR -> R.string.rank_all_star
    }

/**
 * ALLSTAR maps here to a resource named allstar without the underscore, unlike the all_star names
 * used above.
 */
val LevelType.widerBackground: Int
    get() = when (this) {
        LevelType.NOT_RANKED -> R.drawable.progression_not_ranked_wider
        LevelType.POPULAR -> R.drawable.progression_popular_wider
        LevelType.SKILLED -> R.drawable.progression_skilled_wider
        LevelType.PREMIERE -> R.drawable.progression_premier_wider
        LevelType.ELITE -> R.drawable.progression_elite_wider
        LevelType.ALLSTAR -> R.drawable.progression_allstar_wider
    }
