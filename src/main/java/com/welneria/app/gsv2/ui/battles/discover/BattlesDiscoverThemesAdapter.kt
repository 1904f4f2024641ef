/*
 * Feeds a RecyclerView from a mixed list in which an Idle item stands for the empty state and each
 * BattlesTheme is a joinable theme. getItemViewType maps each item's class to a view type,
 * onCreateViewHolder builds the matching holder with the shared listener, and onBindViewHolder
 * fills it; any other item or holder type throws. DiffCallback lets ListAdapter work out which
 * rows changed when a new list is submitted.
 */
package com.welneria.app.gsv2.ui.battles.discover

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.battle.ui.Idle
import com.welneria.domain.features.battles.models.remote.BattlesTheme

/**
 * View type for an Idle item; BATTLE_THEME is the type for a BattlesTheme row.
 */
private const val BATTLE_NO_THEMES = 0

private const val BATTLE_THEME = 1

class BattlesDiscoverThemesAdapter(
    val listener: OnBattlesDiscoverThemesAdapterListener?,
) :
    ListAdapter<Any, RecyclerView.ViewHolder>(DiffCallback()) {

    class DiffCallback : DiffUtil.ItemCallback<Any>() {

        /**
         * Themes match by id alone, so a theme whose fields change keeps its row; any two Idle
         * items match, and a theme never matches an Idle item.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return if (oldItem is BattlesTheme && newItem is BattlesTheme) {
                oldItem.id == newItem.id
            } else {
                (oldItem is Idle) && (newItem is Idle)
            }
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            // Content equality rests on BattlesTheme's equals, so a changed field in a theme with
            // the same id rebinds that row.
            return if (oldItem is BattlesTheme && newItem is BattlesTheme) {
                oldItem == newItem
            } else {
                (oldItem is Idle) && (newItem is Idle)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is Idle -> BATTLE_NO_THEMES
            is BattlesTheme -> BATTLE_THEME
            else -> throw IllegalStateException("Invalid position value")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is BattlesDiscoverNoThemesViewHolder -> holder.bind()
            is BattlesDiscoverThemeViewHolder -> holder.bind(getItem(position) as BattlesTheme)
            else -> {
                throw ClassCastException("holder must implement BattlesDiscoverThemesViewHolderBinding")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            BATTLE_NO_THEMES -> BattlesDiscoverNoThemesViewHolder.create(
                parent,
                listener = listener
            )
            BATTLE_THEME -> BattlesDiscoverThemeViewHolder.create(parent, listener = listener)
            else -> throw IllegalStateException("Invalid viewHolder value")
        }
    }

    interface OnBattlesDiscoverThemesAdapterListener {
        fun btnJoinBattleClicked(battlesTheme: BattlesTheme)
        fun btnGoToChallengesClicked()
    }
}
