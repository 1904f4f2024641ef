package com.welneria.app.gsv2.ui.battles.ftue

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import com.welneria.app.R

/**
 * A single page in the Battles paged FTUE. Each page has its own animation,
 * title and button label, and optionally its own button background.
 *
 * [Turbo] is the only data-class variant, so its button label and
 * background can be chosen when it is created. [Welcome] / [Vote] / [Freeze]
 * are plain `object`s.
 */
sealed class BattlesFtuePage(
    @RawRes val animRes: Int,
    @StringRes val titleRes: Int,
    @StringRes open val buttonTextRes: Int,
    /**
     * Optional drawable used as the button background.
     * `null` keeps the layout's background and the advancing tap.
     */
    @DrawableRes open val buttonBgRes: Int?
) {
    object Welcome : BattlesFtuePage(
        animRes = R.raw.anim_battles_ftue_welcome,
        titleRes = R.string.battles_ftue_welcome_title,
        buttonTextRes = R.string.next,
        buttonBgRes = null
    )

    object Vote : BattlesFtuePage(
        animRes = R.raw.anim_battles_ftue_vote,
        titleRes = R.string.battles_ftue_vote,
        buttonTextRes = R.string.next,
        buttonBgRes = null
    )

    /**
     * With the default null background the button keeps advancing pages; passing a background also
     * makes a tap dismiss the dialog.
     */
    data class Turbo(
        @StringRes override val buttonTextRes: Int = R.string.done,
        @DrawableRes override val buttonBgRes: Int? = null
    ) : BattlesFtuePage(
        animRes = R.raw.anim_battles_ftue_turbo,
        titleRes = R.string.battles_ftue_turbo,
        buttonTextRes = buttonTextRes,
        buttonBgRes = buttonBgRes
    )

    /**
     * Its non-null background makes BattlesFtueDialog dismiss on a button tap here instead of
     * advancing.
     */
    object Freeze : BattlesFtuePage(
        animRes = R.raw.anim_battles_ftue_freeze,
        titleRes = R.string.battles_ftue_freeze,
        buttonTextRes = R.string.done,
        buttonBgRes = R.drawable.base_button_background
    )
}
