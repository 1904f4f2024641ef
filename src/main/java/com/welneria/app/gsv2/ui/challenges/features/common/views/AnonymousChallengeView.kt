/*
 * Binds an open challenge into a card inflated from view_anonymous_challenge: cover image, title,
 * welcome text, vote and photo counts, guru credit, friends strip, an action button and an
 * optional photo preview. Callers build an AnonymousChallenge and pass it to
 * setAnonymousChallenge. That method fills each child view, looked up by id, and hands the guru
 * and friends parts to two private helpers. Practice challenges get extra spacing, elevation and a
 * taller image, and the button forwards taps to the supplied Listener.
 */
package com.welneria.app.gsv2.ui.challenges.features.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import com.welneria.app.R
import com.welneria.app.gsv2.ui.common.glide.RoundedCornersTransformation
import com.welneria.app.gsv2.ui.common.views.helpers.RoundCornerImageView
import com.welneria.app.gsv2.utilities.dpToPx
import com.welneria.app.gsv2.utilities.extensions.getUrl
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.app.gsv2.utilities.setMargins
import com.welneria.app.util.AppCompatUtils
import com.welneria.app.util.GuruUtil
import com.welneria.domain.features.challenges.models.ChallengeType
import com.welneria.domain.features.challenges.models.OpenChallenge
import com.welneria.domain.features.photo.models.Photo
import de.hdodenhof.circleimageview.CircleImageView

open class AnonymousChallengeView : RelativeLayout {

    /**
     * Receives taps on the card's action button; it is supplied through
     * AnonymousChallenge.listener.
     */
    interface Listener {

        fun onJoinClick()

    }

    /**
     * Every constructor inflates the layout at once, so child lookups by id work as soon as the
     * view exists.
     */
    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    /**
     * The friends strip is shown only when the challenge has a member record, pairing that
     * member's friends with the challenge players; otherwise it is removed from layout with GONE.
     */
    private fun bindChallengeFriends(challenge: OpenChallenge) {
        if (challenge.member != null) {
            findViewById<ChallengeFriendsView>(R.id.challengeFriendsView).apply {
                setChallengeFriends(
                    ChallengeFriendsView.ChallengeFriends(
                        challenge.member.friends,
                        challenge.players
                    )
                )
                visibility = View.VISIBLE
            }
        } else {
            findViewById<ChallengeFriendsView>(R.id.challengeFriendsView).visibility = View.GONE
        }
    }

    /**
     * Without a guru the method returns at once and touches neither the avatar nor the username
     * view. The avatar is loaded only for a non-empty URL, and the credit line picks the practice
     * or regular format by isPractice, with the guru name filled in.
     */
    private fun bindGuruInfo(challenge: OpenChallenge) {
        val guru = challenge.guru ?: return

        if (!guru.avatar.isNullOrEmpty()) {
            findViewById<CircleImageView>(R.id.avatarImageView).apply {
                loadImage(guru.avatar)
            }
        }

        findViewById<AppCompatTextView>(R.id.usernameTextView).apply {
            text = if (challenge.isPractice) {
                context.getString(
                    R.string.suggested_practice_challenge_guru_by_format,
                    guru.name
                )
            } else {
                context.getString(
                    R.string.suggested_challenge_guru_by_format,
                    guru.name
                )
            }
        }
    }

    private fun initView() {
        inflate(context, R.layout.view_anonymous_challenge, this)
    }

    /**
     * A null challenge makes this call do nothing. Otherwise it binds in this order: image, texts
     * and counts, guru, friends, button, badge, practice adjustments, listener, then the photo
     * preview.
     */
    fun setAnonymousChallenge(anonymousChallenge: AnonymousChallenge) {
        if (anonymousChallenge.challenge == null) {
            return
        }

        // The cover URL is built by GuruUtil from the challenge's member and image ids and is
        // center-cropped into the rounded image view.
        val imageUrl = GuruUtil.getImageUrl(
            anonymousChallenge.challenge.memberId,
            anonymousChallenge.challenge.imageId,
            800,
            false
        )
        findViewById<RoundCornerImageView>(R.id.imageView).apply {
            loadImage(imageUrl, centerCrop = true)
        }
        findViewById<AppCompatTextView>(R.id.titleTextView).apply {
            text = anonymousChallenge.challenge.title
        }
        findViewById<ChallengeContentTextView>(R.id.contentTextView).apply {
            isExpandingEnabled = false
            val welcomeMessage = anonymousChallenge.challenge.welcomeMessage
            setText(welcomeMessage)
        }
        // The count text from GuruUtil is placed into a format string and rendered through
        // fromHtml, so markup in either shows as styled text.
        val votesText =
            GuruUtil.getVotesText(context, anonymousChallenge.challenge.votes)
        findViewById<AppCompatTextView>(R.id.votesTextView).apply {
            text = AppCompatUtils.fromHtml(
                context.getString(
                    R.string.anonymous_challenge_votes_format,
                    votesText
                )
            )

            val challengeType = anonymousChallenge.challenge.type

            // Only practice challenges get the practice votes icon on the start side.
            if (challengeType == ChallengeType.Practice) {
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_practice_challenge_votes, 0, 0, 0
                )
            }
        }
        val photosText =
            GuruUtil.getPhotosText(context, anonymousChallenge.challenge.entries)
        findViewById<AppCompatTextView>(R.id.photosTextView).apply {
            text = AppCompatUtils.fromHtml(
                context.getString(
                    R.string.anonymous_challenge_photos_format,
                    photosText
                )
            )
        }
        bindGuruInfo(anonymousChallenge.challenge)
        bindChallengeFriends(anonymousChallenge.challenge)
        findViewById<AppCompatButton>(R.id.button).apply {
            text = context.getString(anonymousChallenge.buttonTextId)
        }
        findViewById<AppCompatImageView>(R.id.photoChallengeImageView).apply {
            visibility = if (anonymousChallenge.showPhotoChallengeBadge) View.VISIBLE else View.GONE
        }

        // Practice layout: the card gains a bottom margin and elevation from 14dp, the image
        // height is set to 268dp, and the separator and button are re-spaced. The badge gets 64dp
        // of elevation against the card's 14dp.
        if (anonymousChallenge.challenge.type == ChallengeType.Practice) {
            val space = 14
            findViewById<CardView>(R.id.cardView).apply {
                setMargins(bottom = 64)
            }

            findViewById<CardView>(R.id.cardView).apply {
                elevation = dpToPx(space).toFloat()
            }

            findViewById<RoundCornerImageView>(R.id.imageView).apply {
                layoutParams.height = dpToPx(268)
            }

            findViewById<View>(R.id.separator).apply {
                setMargins(top = 20, bottom = 12)
            }

            findViewById<AppCompatButton>(R.id.button).apply {
                setMargins(top = 46)
            }

            findViewById<AppCompatImageView>(R.id.photoChallengeImageView).apply {
                elevation = dpToPx(64).toFloat()
            }
        }

        // A click listener is attached only when one is supplied.
        anonymousChallenge.listener?.let { listener ->
            findViewById<AppCompatButton>(R.id.button).apply {
                setOnClickListener { listener.onJoinClick() }
            }
        }

        // With no photo, both the preview and its separator are hidden. With a photo, getUrl(true)
        // must yield a non-empty URL before the image is loaded center-cropped with corners
        // rounded by R.dimen.size_12, and both views are then made visible.
        if (anonymousChallenge.photo == null) {
            findViewById<View>(R.id.photoSeparator).apply {
                visibility = View.GONE
            }
            findViewById<ImageView>(R.id.photoImageView).apply {
                visibility = View.GONE
            }
        } else {
            anonymousChallenge.photo.getUrl(true)?.let {
                if (it.isNotEmpty()) {
                    findViewById<ImageView>(R.id.photoImageView).apply {
                        loadImage(
                            it,
                            centerCrop = true,
                            transformations = listOf(
                                RoundedCornersTransformation(
                                    context.resources.getDimensionPixelOffset(R.dimen.size_12),
                                    0
                                )
                            )
                        )
                    }
                    findViewById<View>(R.id.photoSeparator).apply {
                        visibility = View.VISIBLE
                    }
                    findViewById<ImageView>(R.id.photoImageView).apply {
                        visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Everything one bind needs. A null challenge turns setAnonymousChallenge into a no-op, and
     * buttonTextId is a string resource id read through context.getString.
     */
    data class AnonymousChallenge(
        val challenge: OpenChallenge?,
        val buttonTextId: Int,
        val showPhotoChallengeBadge: Boolean,
        val photo: Photo? = null,
        val listener: Listener? = null
    )

}
