/*
 * Inflates a rankings layout and fills its rank label, vote label and one photo from a
 * ChallengeRankings value. Only the first ranking entry is shown. It is passed to
 * PhotoView.setPhoto with a rounded-corners transformation followed by a photo mask.
 */
package com.welneria.app.gsv2.ui.challenges.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.welneria.app.R
import com.welneria.app.gsv2.ui.common.glide.PhotoMaskTransformation
import com.welneria.app.gsv2.ui.common.glide.RoundedCornersTransformation
import com.welneria.app.models.RankingEntry

class ChallengeRankingsView : ConstraintLayout {

    /**
     * votes and levelRank arrive as ready-made strings and are shown unchanged.
     */
    data class ChallengeRankings(
        val votes: String,
        val levelRank: String,
        val rankingEntries: List<RankingEntry>
    )

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initView()
    }

    /**
     * This four-argument form also passes a default style resource through to ConstraintLayout.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyle,
        defStyleRes
    ) {
        initView()
    }

    private fun initView() {
        inflate(context, R.layout.view_challenge_rankings, this)
    }

    fun setChallengeRankings(challengeRankings: ChallengeRankings) {
        findViewById<AppCompatTextView>(R.id.rankTextView).apply {
            text = challengeRankings.levelRank
        }
        findViewById<AppCompatTextView>(R.id.voteTextView).apply {
            text = challengeRankings.votes
        }
        // With no entries the photo is left untouched, so a reused view keeps its previous photo.
        if(challengeRankings.rankingEntries.isNotEmpty()) {
            // The transformations are listed with rounded corners first (size_8 offset, 0,
            // CornerType.ALL) and the mask second; how that order is applied is up to setPhoto.
            findViewById<PhotoView>(R.id.photoView)
                .setPhoto(
                    challengeRankings.rankingEntries.first(),
                    listOf(
                        RoundedCornersTransformation(
                            context.resources.getDimensionPixelOffset(R.dimen.size_8),
                            0,
                            RoundedCornersTransformation.CornerType.ALL
                        ),
                        PhotoMaskTransformation(context.getDrawable(R.drawable.view_single_photo_mask))
                    )
                )
        }
    }

}
