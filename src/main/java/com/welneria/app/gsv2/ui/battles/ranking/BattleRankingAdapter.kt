/*
 * Shows BattleRankingUI items as rows, creating a running-item view holder per row that receives
 * the click callback. Each row is bound with its item plus one power-up state shared by the whole
 * adapter. DiffUtil matches rows by member id and treats them as unchanged only when the items are
 * equal.
 */
package com.welneria.app.gsv2.ui.battles.ranking

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.welneria.domain.features.battles.models.local.BattleRankingUI
import app.battle.ui.PowerUpState

class BattleRankingAdapter(
    private val onClickListener: (BattleRankingUI) -> Unit,
) : ListAdapter<BattleRankingUI, BattleRankingRunningItemViewHolder>(DiffCallback()) {

    /**
     * Read at every bind; assigning it does not by itself rebind rows already on screen.
     */
    var battleUiState: PowerUpState = PowerUpState.NoPowerUp

    override fun onBindViewHolder(holder: BattleRankingRunningItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, battleUiState)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BattleRankingRunningItemViewHolder.create(parent, onClickListener)

    class DiffCallback : DiffUtil.ItemCallback<BattleRankingUI>() {

        override fun areItemsTheSame(
            oldItem: BattleRankingUI,
            newItem: BattleRankingUI,
        ) = oldItem.member.id == newItem.member.id

        override fun areContentsTheSame(
            oldItem: BattleRankingUI,
            newItem: BattleRankingUI,
        ) = oldItem == newItem

        // A non-null payload lets the existing holder be reused for a content change; the
        // two-argument onBindViewHolder still rebinds the whole row.
        override fun getChangePayload(oldItem: BattleRankingUI, newItem: BattleRankingUI) = oldItem
    }
}
