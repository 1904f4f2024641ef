/*
 * Builds and fills one list row for a battle theme: create inflates the row layout without
 * attaching it to the parent, and bind writes the theme's cover image, title, duration and welcome
 * message into it and reports join taps to the adapter's listener along with that theme.
 */
package com.welneria.app.gsv2.ui.battles.discover

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welneria.app.R
import com.welneria.app.databinding.BattlesDiscoverThemeItemBinding
import com.welneria.app.gsv2.ui.battles.discover.BattlesDiscoverThemesAdapter.OnBattlesDiscoverThemesAdapterListener
import com.welneria.app.gsv2.utilities.TextGenerator
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.app.gsv2.utilities.extensions.onClickWithDebounce
import app.board.mapper.BoardMapper
import com.welneria.domain.features.battles.models.remote.BattlesTheme

class BattlesDiscoverThemeViewHolder(
    private val binding: BattlesDiscoverThemeItemBinding,
    private val listener: OnBattlesDiscoverThemesAdapterListener?
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(battlesTheme: BattlesTheme) {
        binding.apply {
            ivBattlesDiscoverThemeCover.loadImage(BoardMapper.buildImageUrl(battlesTheme.imageByIdAndMembId))
            tvBattlesDiscoverTitle.text = battlesTheme.title
            // The duration is placed into a string resource and the result is then parsed as HTML,
            // so markup in that resource is shown as formatting.
            tvBattlesDiscoverThemeDuration.text = TextGenerator.fromHtml(
                itemView.resources.getString(
                    R.string.battles_discover_theme_duration_txt,
                    battlesTheme.duration
                )
            )
            challengeContentTvBattlesDiscoverThemeDescription.setText(battlesTheme.welcomeMessage)
            // The click handler is set again on every bind so a recycled row reports the theme it
            // now shows, not the one it showed before.
            btnBattlesDiscoverThemeJoin.onClickWithDebounce {
                listener?.btnJoinBattleClicked(battlesTheme = battlesTheme)
            }
            lockedBadgeView.setKeysAmount(1, R.drawable.battle_join_battery_btn_ic)
        }
    }

    companion object {
        fun create(
            parent: ViewGroup,
            listener: OnBattlesDiscoverThemesAdapterListener?
        ): BattlesDiscoverThemeViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val view = layoutInflater.inflate(R.layout.battles_discover_theme_item, parent, false)
            val binding = BattlesDiscoverThemeItemBinding.bind(view)
            return BattlesDiscoverThemeViewHolder(binding, listener)
        }
    }
}
