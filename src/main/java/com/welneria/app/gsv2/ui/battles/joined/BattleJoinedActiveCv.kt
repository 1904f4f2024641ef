/*
 * Shows one joined, active battle as a card. The card inflates its layout into itself and fills it
 * with the battle's cover, title, summary countdown, first ranking photo, boost button and
 * exposure meter. Every user action and the timer end are forwarded to a listener held through a
 * weak reference. Swap, vote and ranking taps first send an ActiveBattleClickEvent to that
 * listener and then their own callback. Nothing is bound until initView runs.
 */
package com.welneria.app.gsv2.ui.battles.joined

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.battle.ui.ActiveBattleClickEvent
import app.board.mapper.BoardMapper
import com.welneria.app.R
import com.welneria.app.gsv2.ui.challenges.ChallengeCountDownTimer
import com.welneria.app.gsv2.ui.challenges.features.common.views.BoostButtonCustomView
import com.welneria.app.gsv2.ui.common.glide.PhotoMaskTransformation
import com.welneria.app.gsv2.ui.common.glide.RoundedCornersTransformation
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.app.gsv2.utilities.extensions.onClickWithDebounce
import com.welneria.domain.common.models.remote.Boost
import com.welneria.domain.common.models.remote.Entry
import com.welneria.domain.features.battles.models.remote.BattleJoined
import com.welneria.domain.features.challenges.models.Popup
import kotlinx.android.synthetic.main.battles_joined_active_item.*
import kotlinx.android.synthetic.main.battles_joined_active_item.view.*
import java.lang.ref.WeakReference

class BattleJoinedActiveCv(
    context: Context,
    attrs: AttributeSet?
) : CardView(context, attrs) {

    /**
     * Stays null until initView, so every callback below does nothing before then, and also once
     * the listener has been collected.
     */
    private var listenerWeakRef: WeakReference<OnBattleJoinedStateListener>? = null

    /**
     * With attachToRoot true, inflate returns this card, so root is the card itself and the
     * layout's views become its children.
     */
    private val root: View? = LayoutInflater.from(context).inflate(
        R.layout.battles_joined_active_item,
        this,
        true
    )

    private fun bindBattleJoinedSummary(battleJoined: BattleJoined) {
        // Each countdown tick is written back into the same summary view, and only the finish
        // event goes out to the card's listener.
        challBattleJoinedActiveSummaryCv.setData(battleJoined, WeakReference(object: ChallengeCountDownTimer.Listener {
            override fun getTimeLeft(days: Long, hours: Long, minutes: Long, seconds: Long) {
                challBattleJoinedActiveSummaryCv.setTimeLeft(days, hours, minutes, seconds)
            }

            override fun onTimerFinished() {
                listenerWeakRef?.get()?.battleTimerFinished()
            }
        }))
    }

    private fun bindBoostButton(battleJoined: BattleJoined) {
        speedBoostBtnCv.initViews(object: BoostButtonCustomView.OnBoostButtonCustomViewListener {
            override fun boostClicked(id: Long, boost: Boost, popup: Popup?) {
                // The id and boost handed over by the button are ignored. The battle id and the
                // first ranking entry's image id are reported, and that is the same entry
                // bindOnePhotoChallenge displays.
                listenerWeakRef?.get()?.boostClicked(battleJoined.id, battleJoined.member.ranking.entries.first().photo.imageId)
            }

            override fun boostMissed(challengeId: Long) {
            }
        }, id = battleJoined.id, boost = battleJoined.member.boost, true)
    }

    private fun bindExposureMeter(exposure: Int) {
        fillMeterView.setExposureMeter(exposure = exposure, startFromZero = false)
    }

    private fun bindOnePhotoChallenge(entry: Entry) {
        // root is the inflated card, so the !! holds once construction is done.
        val context = root!!.context
        val radius = context.resources.getDimensionPixelOffset(R.dimen.size_8)
        val cornerType = RoundedCornersTransformation.CornerType.ALL
        // Rounding on all corners and the mask drawable are both passed to setPhoto. A tap reports
        // the entry's image id and a URL built from that same photo.
        speedPhotoView.setPhoto(
            entry,
            listOf(
                RoundedCornersTransformation(radius, 0, cornerType),
                PhotoMaskTransformation(ContextCompat.getDrawable(context, R.drawable.view_single_photo_mask))
            ),
            {
                listenerWeakRef?.get()?.photoClicked(entry.photo.imageId, BoardMapper.buildImageUrl(entry.photo))
            }
        )
    }

    private fun setActiveBattleClickEvent(battleJoined: BattleJoined, mixpanelUiAction: String) {
        // The event carries the battle's close time and the member's total rank, votes and
        // exposure. mixpanelUiAction names the tapped control, for example "button_vote".
        listenerWeakRef?.get()?.joinedBattleClickEvent(
            ActiveBattleClickEvent(
                uiAction = mixpanelUiAction,
                timeLeft = battleJoined.closeTime,
                rank = battleJoined.member.ranking.total.rank,
                votes = battleJoined.member.ranking.total.votes,
                exposure = battleJoined.member.ranking.total.exposure
            )
        )
    }

    /**
     * member.ranking.entries must not be empty, because the first entry is both the photo shown and
     * the one boosted. Calling this again replaces the listener.
     */
    fun initView(battleJoined: BattleJoined, listener: OnBattleJoinedStateListener) {
        listenerWeakRef = WeakReference(listener)

        root?.let { rootView ->
            rootView.ivBattleJoinedActiveCover.loadImage(BoardMapper.buildImageUrl(battleJoined.cover))
            rootView.tvBattlesJoinedActiveTitle.text = battleJoined.title
            bindBattleJoinedSummary(battleJoined)
            bindOnePhotoChallenge(battleJoined.member.ranking.entries.first())
            bindBoostButton(battleJoined)
            bindExposureMeter(battleJoined.member.ranking.total.exposure)
            // Each handler reads listenerWeakRef when it is tapped, so it reaches whichever
            // listener the latest initView stored.
            rootView.speedSwapButton.onClickWithDebounce {
                setActiveBattleClickEvent(battleJoined, "button_swap")
                listenerWeakRef?.get()?.swapClicked(battleJoined)
            }
            rootView.voteButton.onClickWithDebounce {
                setActiveBattleClickEvent(battleJoined, "button_vote")
                listenerWeakRef?.get()?.voteClicked(battleJoined.id)
            }
            rootView.flBattleJoinedRanking.onClickWithDebounce {
                setActiveBattleClickEvent(battleJoined, "view_ranking")
                // The ranking callback gets the title as well as the id, while vote gets only the
                // id and swap gets the whole battle.
                listenerWeakRef?.get()?.rankingClicked(battleJoined.id, battleJoined.title)
            }
            // Because root is this card, this line makes the card itself visible, and only after
            // every part has been bound.
            rootView.visibility = View.VISIBLE
        }
    }
}
