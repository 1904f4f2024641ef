/*
 * Inflates the voting-screen ranking row into this ConstraintLayout and gathers its child views
 * into a binding object at construction, failing at once if any required id is absent.
 * initBattleInfo sets up the embedded timer from a joined battle. updateMyRankingInfo fills the
 * avatar, country icon, rank number, photo and vote count from a ranking model.
 */
package com.welneria.app.gsv2.ui.battles.ranking

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.board.mapper.BoardMapper
import app.databinding.BattleRankingBinding3
import com.welneria.app.R
import com.welneria.app.gsv2.ui.common.views.helpers.RoundCornerImageView
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.domain.features.battles.models.local.BattleRankingUI
import com.welneria.domain.features.battles.models.remote.BattleJoined
import de.hdodenhof.circleimageview.CircleImageView

class BattleRankingItemInVotingScreenCv(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    /**
     * With attachToRoot set to true, inflate returns the parent it was given, so view is this
     * ConstraintLayout; that is why the cast in the binding constructor succeeds.
     */
    private val view = LayoutInflater.from(context).inflate(
        R.layout.cv_battle_ranking_item_votingscreen,
        this, true
    )
    /**
     * Property initializers run in declaration order, so view must stay declared above binding;
     * every child lookup happens once here, and a missing id throws during construction rather
     * than later.
     */
    private val binding = BattleRankingBinding3(
        view as ConstraintLayout,
        requireView<BattleRankingTimerCv>(R.id.cvBattleRankingTimer),
        requireView<CircleImageView>(R.id.ivMemberAvatar),
        requireView<CircleImageView>(R.id.ivMemberCountry),
        requireView<RoundCornerImageView>(R.id.ivMemberPhoto),
        requireView<TextView>(R.id.tvPhotoVotes),
        requireView<TextView>(R.id.tvRank),
        requireView<View>(R.id.viewBg)
    )

    // Throws when a required child view is missing from the inflated layout
    private fun <T : View> requireView(id: Int): T =
        view.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

    /**
     * Puts the timer in VOTES mode and hands it the battle's status types, close time and the
     * listener that receives timer callbacks.
     */
    fun initBattleInfo(
        battleJoined: BattleJoined,
        listener: BattleRankingTimerCv.OnBattleRankingTimerCvListener
    ) {
        binding.battleTimer.initView(
            BattleRankingTimerCvUiModel.BattleTimerMode.VOTES,
            false, battleJoined.statusTypes, battleJoined.closeTime, listener
        )
    }

    /**
     * Each call overwrites all five views, so it can be repeated whenever the member's ranking
     * changes.
     */
    fun updateMyRankingInfo(battleRanking: BattleRankingUI) {
        binding.cvProfileUser.loadImage(
            url = battleRanking.member.avatarUrl
        )
        // The safe call passes a null URL to loadImage when the country has no icon.
        binding.cvVs.loadImage(
            url = battleRanking.member.country.icon?.pngUrl
        )
        binding.tvScoreTotal.text = battleRanking.ranking.toString()
        binding.ivChallenge.loadImage(
            url = BoardMapper.buildImageUrl(battleRanking.image, true)
        )
        // %,d groups digits with the default locale's separator, so 12345 votes shows as 12,345 in
        // an English locale.
        binding.tvName.text = String.format("%,d", battleRanking.votes)
    }
}
