/*
 * Binds one active joined battle row: it shows the cover and title, passes the battle to a summary
 * view that runs a countdown, shows the member's first entry photo and the exposure meter, and
 * sends taps back to the adapter's listener. The views are looked up once, when the holder is
 * built, and some of them sit inside included layouts. Each call to bind casts the state it gets
 * to GotJoinedBattle, sets the click handlers for that battle, and then fills in the data.
 */
package com.welneria.app.gsv2.ui.battles.joined.deprecated

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.welneria.app.R
import com.welneria.app.gsv2.ui.challenges.ChallengeCountDownTimer
import com.welneria.app.gsv2.ui.challenges.features.common.views.ChallengeBattlesJoinedSummaryCustomView
import com.welneria.app.gsv2.ui.challenges.features.common.views.FillMeterView
import com.welneria.app.gsv2.ui.challenges.features.common.views.PhotoView
import com.welneria.app.gsv2.ui.common.glide.PhotoMaskTransformation
import com.welneria.app.gsv2.ui.common.glide.RoundedCornersTransformation
import com.welneria.app.gsv2.ui.common.views.helpers.RoundCornerImageView
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.app.gsv2.utilities.extensions.onClickWithDebounce
import com.welneria.app.utilities.mappers.buildImageUrl
import com.welneria.domain.common.models.remote.Entry
import com.welneria.domain.features.battles.models.remote.BattleJoined
import app.battle.ui.BattleEmptyBase
import app.battle.ui.GotJoinedBattle

import java.lang.ref.WeakReference

class BattleJoinedActiveViewHolder(
    itemView: View,
    private val listenerWeakRef: BattleJoinedAdapter.OnBattleJoinedAdapterListener?
) : RecyclerView.ViewHolder(itemView), BattleJoinedViewHolderInter {

    /**
     * The view is looked up as RoundCornerImageView but stored as a plain ImageView, because only
     * loadImage is called on it.
     */
    private val ivBattleJoinedActiveCover: ImageView = itemView.findViewById<RoundCornerImageView>(R.id.ivBattleJoinedActiveCover)
    private val tvBattlesJoinedActiveTitle: TextView = itemView.findViewById<AppCompatTextView>(R.id.tvBattlesJoinedActiveTitle)
    private val challBattleJoinedActiveSummaryCv: ChallengeBattlesJoinedSummaryCustomView = itemView.findViewById<ChallengeBattlesJoinedSummaryCustomView>(R.id.challBattleJoinedActiveSummaryCv)

    /**
     * The included layout is found first so that the child id is resolved inside that container
     * only; the two fields that follow repeat the same lookup.
     */
    private val speedPhotoView: PhotoView = itemView.findViewById<View>(R.id.layoutSinglePhotoBattleJoined).findViewById<PhotoView>(R.id.speedPhotoView)
    private val speedSwapButton: Button = itemView.findViewById<View>(R.id.layoutSinglePhotoBattleJoined).findViewById<AppCompatButton>(R.id.speedSwapButton)
    /**
     * These three views all come from the included fill and vote bar.
     */
    private val fillButton: ConstraintLayout = itemView.findViewById<View>(R.id.layoutBattleFillVoteBar).findViewById<ConstraintLayout>(R.id.fillButton)
    private val fillMeterView: FillMeterView = itemView.findViewById<View>(R.id.layoutBattleFillVoteBar).findViewById<FillMeterView>(R.id.fillMeterView)
    private val voteButton: ConstraintLayout = itemView.findViewById<View>(R.id.layoutBattleFillVoteBar).findViewById<ConstraintLayout>(R.id.voteButton)
    private val flBattleJoinedRanking: FrameLayout = itemView.findViewById<FrameLayout>(R.id.flBattleJoinedRanking)

    /**
     * The anonymous countdown listener is given to the summary view inside a WeakReference; ticks
     * update that same view, and the end of the countdown is passed on to the adapter's listener.
     */
    private fun bindBattleJoinedSummary(battleJoined: BattleJoined) {
        challBattleJoinedActiveSummaryCv.setData(battleJoined, WeakReference<ChallengeCountDownTimer.Listener>(object : ChallengeCountDownTimer.Listener {

                // The countdown reports the time left as separate day, hour, minute and second
                // parts, and they are passed on unchanged.
                override fun getTimeLeft(d: Long, h: Long, m: Long, s: Long) {
                    challBattleJoinedActiveSummaryCv.setTimeLeft(d, h, m, s)
                }

                // If no listener was given, the end of the countdown is ignored.
                override fun onTimerFinished() {
                    listenerWeakRef?.battleTimerFinished()
                }
            }
        ))
    }

    private fun bindExposureMeter(exposure: Int) {
        fillMeterView.setExposureMeter(exposure)
    }

    /**
     * The transformations are applied in list order: first corners rounded by the size_8
     * dimension, with a margin of 0, on all corners, and then the single-photo mask.
     */
    private fun bindOnePhotoChallenge(entry: Entry) {
        speedPhotoView.setPhoto(
            entry,
            listOf(
                RoundedCornersTransformation(
                    itemView.context.resources.getDimensionPixelOffset(R.dimen.size_8),
                    0,
                    RoundedCornersTransformation.CornerType.ALL
                ),
                PhotoMaskTransformation(ContextCompat.getDrawable(itemView.context, R.drawable.view_single_photo_mask)!!)
            ),
            {
                // A tap reports both the image id and the URL built from the same photo.
                val imageByIdAndMembId = entry.photo
                listenerWeakRef?.photoClicked(
                    imageByIdAndMembId.imageId,
                    imageByIdAndMembId.buildImageUrl()
                )
            }
        )
    }

    /**
     * The adapter passes its whole state here whatever the position.
     */
    override fun bind(battleJoinedStatesResponseSealed: BattleEmptyBase) {
        // The cast throws ClassCastException for any other state; the adapter only builds this
        // holder for a GotJoinedBattle whose status is ACTIVE.
        val battleEventStatesResponseSealed = battleJoinedStatesResponseSealed as GotJoinedBattle
        ivBattleJoinedActiveCover.loadImage(battleEventStatesResponseSealed.battleJoined.cover.buildImageUrl())
        tvBattlesJoinedActiveTitle.text = battleEventStatesResponseSealed.battleJoined.title

        // Click listeners
        speedSwapButton.onClickWithDebounce {
            // Swap gets the whole battle object, while fill, vote and ranking get only its id.
            // Each handler captures the battle from this bind call.
            listenerWeakRef?.swapClicked(battleEventStatesResponseSealed.battleJoined)
        }
        fillButton.onClickWithDebounce {
            listenerWeakRef?.fillClicked(battleEventStatesResponseSealed.battleJoined.id)
        }
        voteButton.onClickWithDebounce {
            listenerWeakRef?.voteClicked(battleEventStatesResponseSealed.battleJoined.id)
        }
        flBattleJoinedRanking.onClickWithDebounce {
            // Ranking also needs the title, which is read from the same battle.
            listenerWeakRef?.rankingClicked(battleEventStatesResponseSealed.battleJoined.id, battleEventStatesResponseSealed.battleJoined.title)
        }

        // Bind data
        bindBattleJoinedSummary(battleEventStatesResponseSealed.battleJoined)
        // first() needs at least one entry; an empty entries list throws NoSuchElementException.
        bindOnePhotoChallenge(battleEventStatesResponseSealed.battleJoined.member.details.entries.first())
        // The exposure value is passed to the meter as it is, without scaling.
        bindExposureMeter(battleEventStatesResponseSealed.battleJoined.member.details.stats.exposure)
    }
}
