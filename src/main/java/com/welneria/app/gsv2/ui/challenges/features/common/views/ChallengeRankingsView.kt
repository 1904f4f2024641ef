/*
 * Shows a challenge's rank, vote count and first ranking photo in a layout inflated into this
 * ConstraintLayout. Each constructor inflates the layout, and only after that can
 * setChallengeRankings reach the child views it fills. The isPractice flag picks both the rank
 * label string and the vote icon, while the two text values are shown exactly as given.
 */
package com.welneria.app.gsv2.ui.challenges.features.common.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.welneria.app.R
import com.welneria.app.gsv2.ui.common.glide.PhotoMaskTransformation
import com.welneria.app.gsv2.ui.common.glide.RoundedCornersTransformation
import com.welneria.domain.features.challenges.models.RankingEntry
import kotlinx.android.synthetic.main.view_challenge_rankings.view.*

class ChallengeRankingsView : ConstraintLayout {

    // Holds display-ready values: votes and levelRank go straight into text views, and only the
    // first element of rankingEntries is ever used.
    data class ChallengeRankings(
        val votes: String,
        val levelRank: String,
        val rankingEntries: List<RankingEntry>,
        val isPractice: Boolean
    )

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        initView()
    }

    private fun initView() {
        // Adds the layout's children to this view; the synthetic accessors used by
        // setChallengeRankings look up their ids among these children, so every constructor has to
        // run this.
        inflate(context, R.layout.view_challenge_rankings, this)
    }

    fun setChallengeRankings(challengeRankings: ChallengeRankings) {
        with(challengeRankings) {
            // Practice challenges get the my-rank label and the practice vote icon; every other
            // challenge gets the level-rank label and ic_votes_2.
            rankLabelTextView.text = context.getString(
                if (isPractice) {
                    R.string.rankings_my_rank
                } else {
                    R.string.rankings_level_rank
                }
            )

            rankTextView.text = levelRank
            voteTextView.text = votes

            voteImageView.setImageDrawable(
                AppCompatResources.getDrawable(
                    context,
                    if (isPractice) {
                        R.drawable.ic_practice_challenge_votes
                    } else {
                        R.drawable.ic_votes_2
                    }
                )
            )

            // With an empty list photoView is left as it was. Otherwise the first entry is shown
            // with the size_8 dimension as the radius on all four corners and no margin, followed
            // by the single-photo mask, in that list order.
            if (rankingEntries.isNotEmpty()) {
                // The corner and mask transformations apply to practice and regular challenges.
                photoView.setPhoto(
                    rankingEntry = rankingEntries.first(),
                    transformations = listOf(
                        RoundedCornersTransformation(
                            radius = context.resources.getDimensionPixelOffset(R.dimen.size_8),
                            margin = 0,
                            cornerType = RoundedCornersTransformation.CornerType.ALL
                        ),
                        PhotoMaskTransformation(ContextCompat.getDrawable(context, R.drawable.view_single_photo_mask))
                    )
                )
            }
        }
    }
}
