/*
 * Shows at most one row, built from a single battle state that is fixed when the adapter is
 * created. A joined battle gives one row, an error state gives none, and any other state type
 * throws. The row's view type comes from the battle's status and picks the holder class for
 * active, finalizing or completed battles. Every holder gets the same listener, and binding hands
 * each one the whole state object, so showing a new state needs a new adapter.
 */
package com.welneria.app.gsv2.ui.battles.joined.deprecated

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.welneria.app.R
import com.welneria.domain.features.battles.models.remote.BattleJoined
import app.battle.ui.BattleEmptyBase
import app.battle.ui.GotErrorBattleJoinedData
import app.battle.ui.GotJoinedBattle
import app.battle.state.BattleStatus

import java.lang.ref.WeakReference

class BattleJoinedAdapter(
    private val battleJoinedStatesResponseSealed: BattleEmptyBase,
    val listener: OnBattleJoinedAdapterListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * WeakReference.get() is called right away, so this field holds the listener object itself,
     * and that object is what every holder receives.
     */
    private val listenerWeakRef: OnBattleJoinedAdapterListener? = WeakReference(listener).get()

    /**
     * Holders call these methods when the user taps something or a countdown ends.
     */
    interface OnBattleJoinedAdapterListener {
        fun swapClicked(battleJoined: BattleJoined)
        fun fillClicked(battleId: Long)
        fun voteClicked(battleId: Long)
        fun rankingClicked(battleId: Long, battleTitle: String)
        fun showAchievements()
        fun battleTimerFinished()
        fun photoClicked(imageId: String, imageUrl: String)
        fun resetMemberStatus()
        fun notifyItemChanged(pos: Int)
    }

    /**
     * For example, a GotJoinedBattle gives a count of 1, and the single position 0 is then typed
     * and bound.
     */
    override fun getItemCount(): Int {
        return when (battleJoinedStatesResponseSealed) {
            is GotJoinedBattle -> 1
            is GotErrorBattleJoinedData -> 0
            else -> {
                throw IllegalStateException("Invalid item value")
            }
        }
    }

    /**
     * The position is ignored because there is at most one row. For example, a battle with status
     * FINALIZING maps to 2 and gets the finalizing holder.
     */
    override fun getItemViewType(position: Int): Int = when (battleJoinedStatesResponseSealed) {
        is GotErrorBattleJoinedData -> BATTLE_NO_JOINED
        is GotJoinedBattle -> {
            when (battleJoinedStatesResponseSealed.battleJoined.statusTypes) {
                BattleStatus.ACTIVE -> BATTLE_JOINED
                BattleStatus.FINALIZING -> BATTLE_FINALIZING
                BattleStatus.COMPLETED -> BATTLE_COMPLETED
                else -> BATTLE_NO_JOINED
            }
        }
        else -> {
            throw IllegalStateException("Invalid position value")
        }
    }

    /**
     * Every holder type must implement BattleJoinedViewHolderInter; any other holder throws
     * ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is BattleJoinedViewHolderInter -> {
                holder.bind(battleJoinedStatesResponseSealed)
            }
            else -> throw ClassCastException("holder must implement BattleJoinedViewHolderBinding")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            // BATTLE_NO_JOINED has no holder. An error state has no row; an unmapped status
            // therefore throws when the view is created.
            BATTLE_NO_JOINED ->
                throw IllegalStateException("Invalid viewHolder value")
            // The layout is inflated with attachToRoot false because RecyclerView attaches the row
            // itself.
            BATTLE_JOINED ->
                BattleJoinedActiveViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.battles_joined_active_item, parent, false), listenerWeakRef
                )
            BATTLE_FINALIZING ->
                BattleJoinedFinalizingViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.battles_joined_finalizing_item, parent, false), listenerWeakRef
                )
            BATTLE_COMPLETED ->
                BattleJoinedCompletedViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.battles_joined_completed_item, parent, false), listenerWeakRef
                )
            else ->
                throw IllegalStateException("Invalid viewHolder value")
        }
    }
}

/**
 * These values are private to this file and only need to be distinct from one another.
 */
private const val BATTLE_NO_JOINED = 0
private const val BATTLE_JOINED = 1
private const val BATTLE_FINALIZING = 2
private const val BATTLE_COMPLETED = 3
