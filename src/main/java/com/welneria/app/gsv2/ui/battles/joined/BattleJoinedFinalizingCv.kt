/*
 * Renders a joined battle that is being finalized as a card. initViews loads the cover and title,
 * hands the whole battle to the summary view, shows the first ranked entry's photo and wires the
 * ranking tap. The listener is held weakly, so each tap is forwarded only while the listener is
 * still reachable. The card is made visible only after every part is bound.
 */
package com.welneria.app.gsv2.ui.battles.joined

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.welneria.app.R
import com.welneria.app.gsv2.ui.challenges.features.common.views.ChallengeBattlesJoinedSummaryCustomView
import com.welneria.app.gsv2.ui.challenges.features.common.views.PhotoView
import com.welneria.app.gsv2.ui.common.glide.PhotoMaskTransformation
import com.welneria.app.gsv2.ui.common.glide.RoundedCornersTransformation
import com.welneria.app.gsv2.ui.common.views.helpers.RoundCornerImageView
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.app.gsv2.utilities.extensions.onClickWithDebounce
import app.board.mapper.BoardMapper
import com.welneria.domain.common.models.remote.Entry
import com.welneria.domain.features.battles.models.remote.BattleJoined
import java.lang.ref.WeakReference

class BattleJoinedFinalizingCv(
    context: Context,
    attrs: AttributeSet?
) : CardView(context, attrs) {

    /**
     * Null until initViews runs; callbacks go through ?.get()?., so they are dropped if the
     * listener has been collected.
     */
    private var listenerWeakRef: WeakReference<OnBattleJoinedStateListener>? = null

    /**
     * With attachToRoot true, inflate returns this card itself, so root and findViewById on this
     * see the same children.
     */
    private val root: View? = LayoutInflater.from(context).inflate(
        R.layout.battles_joined_finalizing_item,
        this,
        true
    )

    private fun bindBattleJoinedSummary(battleJoined: BattleJoined) {
        val battleSummary = findViewById<ChallengeBattlesJoinedSummaryCustomView>(R.id.challBattleJoinedFinalizingSummaryCv)
        battleSummary.setData(battleJoined)
    }

    /**
     * Hides the swap/boost row. It then looks up speedPhotoView inside the single-photo include,
     * which scopes the search to that layout. The photo gets rounded corners from the size_8
     * dimension plus the single-photo mask, and a tap sends the imageId and its built URL.
     */
    private fun bindOnePhotoChallenge(entry: Entry) {
        findViewById<LinearLayout>(R.id.llSwapBoostContainer).visibility = View.GONE
        findViewById<View>(R.id.layoutSinglePhotoBattleJoinedFinalizing)
            .findViewById<PhotoView>(R.id.speedPhotoView)
            .setPhoto(
                entry,
                listOf(
                    RoundedCornersTransformation(
                        context.resources.getDimensionPixelOffset(R.dimen.size_8),
                        0,
                        RoundedCornersTransformation.CornerType.ALL
                    ),
                    PhotoMaskTransformation(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.view_single_photo_mask
                        )
                    )
                ),
                onClick = {
                    listenerWeakRef?.get()?.photoClicked(
                        entry.photo.imageId,
                        BoardMapper.buildImageUrl(entry.photo)
                    )
                }
            )
    }

    fun initViews(battleJoined: BattleJoined, listener: OnBattleJoinedStateListener) {
        listenerWeakRef = WeakReference(listener)
        val view = root ?: return
        view.findViewById<RoundCornerImageView>(R.id.ivBattleJoinedFinalizingCover)
            .loadImage(
                BoardMapper.buildImageUrl(battleJoined.cover)
            )
        view.findViewById<AppCompatTextView>(R.id.tvBattlesJoinedFinalizingTitle).text =
            battleJoined.title
        bindBattleJoinedSummary(battleJoined)
        // first() requires member.ranking.entries to be non-empty. An empty list throws
        // NoSuchElementException before the ranking tap is wired or the card is shown.
        bindOnePhotoChallenge(battleJoined.member.ranking.entries.first())
        // The ranking click passes id and title, the same pair the completed card sends.
        view.findViewById<FrameLayout>(R.id.flBattleJoinedFinalizingRanking).onClickWithDebounce {
            listenerWeakRef?.get()?.rankingClicked(battleJoined.id, battleJoined.title)
        }
        view.visibility = View.VISIBLE
    }
}
