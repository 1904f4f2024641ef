/*
 * Fills a list row for a joined battle that is still being finalized: cover image, title, a
 * summary view given the whole battle, and the member's first ranked entry photo. bind casts the
 * item, sets the cover and title, then runs the summary and photo helpers. Photo taps go to the
 * optional listener through a null-safe call, so with no listener they do nothing.
 */
package com.welneria.app.gsv2.ui.battles.joined.deprecated

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.battle.ui.BattleEmptyBase
import app.battle.ui.GotJoinedBattle
import app.board.mapper.buildImageUrl
import com.welneria.app.R
import com.welneria.app.gsv2.ui.challenges.features.common.views.ChallengeBattlesJoinedSummaryCustomView
import com.welneria.app.gsv2.ui.challenges.features.common.views.PhotoView
import com.welneria.app.gsv2.ui.common.glide.PhotoMaskTransformation
import com.welneria.app.gsv2.ui.common.glide.RoundedCornersTransformation
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.domain.common.models.remote.Entry
import com.welneria.domain.features.battles.models.remote.BattleJoined

class BattleJoinedFinalizingViewHolder(
    itemView: View,
    private val listenerWeakRef: BattleJoinedAdapter.OnBattleJoinedAdapterListener?
) : RecyclerView.ViewHolder(itemView),
    BattleJoinedViewHolderInter {

    private val ivBattleJoinedFinalizingCover = itemView.findViewById<ImageView>(R.id.ivBattleJoinedFinalizingCover)
    private val tvBattlesJoinedFinalizingTitle = itemView.findViewById<TextView>(R.id.tvBattlesJoinedFinalizingTitle)
    private val challBattleJoinedFinalizingSummaryCv =
        itemView.findViewById<ChallengeBattlesJoinedSummaryCustomView>(R.id.challBattleJoinedFinalizingSummaryCv)
    /**
     * This photo view and the swap/boost container below are both looked up inside the same
     * included layout, so their ids resolve within it rather than across the whole row.
     */
    private val layoutSinglePhotoBattleJoinedFinalizing =
        itemView.findViewById<View>(R.id.layoutSinglePhotoBattleJoinedFinalizing).findViewById<PhotoView>(R.id.speedPhotoView)
    private val llSwapBoostContainer =
        itemView.findViewById<View>(R.id.layoutSinglePhotoBattleJoinedFinalizing).findViewById<LinearLayout>(R.id.llSwapBoostContainer)

    private fun bindBattleJoinedSummary(battleJoined: BattleJoined) {
        challBattleJoinedFinalizingSummaryCv.setData(battleJoined)
    }

    private fun bindOnePhotoChallenge(entry: Entry) {

        // The swap/boost controls are hidden on every bind, so this row never shows them.
        llSwapBoostContainer.visibility = View.GONE
        layoutSinglePhotoBattleJoinedFinalizing.setPhoto(
            entry,
            listOf(
                RoundedCornersTransformation(
                    itemView.context.resources.getDimensionPixelOffset(R.dimen.size_8),
                    0,
                    RoundedCornersTransformation.CornerType.ALL
                ),
                PhotoMaskTransformation(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.view_single_photo_mask
                    )
                )
            ),
            {
                listenerWeakRef?.photoClicked(entry.photo.imageId, entry.photo.buildImageUrl())
            }
        )
    }

    override fun bind(battleJoinedStatesResponseSealed: BattleEmptyBase) {
        // Any item other than GotJoinedBattle makes this cast throw ClassCastException.
        val battleJoined = (battleJoinedStatesResponseSealed as GotJoinedBattle).battleJoined

        ivBattleJoinedFinalizingCover.loadImage(battleJoined.cover.buildImageUrl())
        tvBattlesJoinedFinalizingTitle.text = battleJoined.title

        bindBattleJoinedSummary(battleJoined)
        // first() throws NoSuchElementException if the ranking holds no entries.
        bindOnePhotoChallenge(battleJoined.member.ranking.entries.first())
    }
}
