/*
 * A RelativeLayout that inflates a fixed layout into itself and fills it from an
 * AnonymousChallenge value. Every constructor calls initView, so the child views exist before
 * setAnonymousChallenge looks them up by id. setAnonymousChallenge fills the background image,
 * title, message, vote and photo counts, button and badge. It hands the guru and friends sections
 * to private helpers, then shows or hides an optional photo row.
 */
package com.welneria.app.gsv2.ui.challenges.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import com.welneria.app.R
import com.welneria.app.gsv2.ui.common.glide.RoundedCornersTransformation
import com.welneria.app.gsv2.utilities.extensions.getUrl
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.app.models.OpenChallenge
import com.welneria.app.util.AppCompatUtils
import com.welneria.app.util.GuruUtil
import com.welneria.domain.features.photo.models.Photo
import de.hdodenhof.circleimageview.CircleImageView

open class AnonymousChallengeView: RelativeLayout {

    /**
     * Input for setAnonymousChallenge; a null challenge makes the call do nothing, buttonTextId is
     * a string resource id, and leaving photo null hides the photo row.
     */
    data class AnonymousChallenge(val challenge: OpenChallenge?,
                             val buttonTextId: Int,
                             val showPhotoChallengeBadge: Boolean,
                             val photo: Photo? = null)

    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    /**
     * The friends section needs the challenge's member, whose friends are paired with the
     * challenge's players. Without a member the section is hidden, so a rebind clears a list shown
     * earlier.
     */
    private fun bindChallengeFriends(challenge: OpenChallenge) {
        if (challenge.member != null) {
            val challengeFriendsView = findViewById<ChallengeFriendsView>(R.id.challengeFriendsView)
            val member = challenge.member!!
            val challengeFriends = ChallengeFriendsView.ChallengeFriends(member.friends,
                challenge.players)
            challengeFriendsView.setChallengeFriends(challengeFriends)
            challengeFriendsView.isVisible = true
        } else {
            val challengeFriendsView = findViewById<ChallengeFriendsView>(R.id.challengeFriendsView)
            challengeFriendsView.isVisible = false
        }
    }

    /**
     * Nothing is changed when there is no guru, and the avatar is loaded only when non-empty. In
     * both cases the affected views keep their current content.
     */
    private fun bindGuruInfo(challenge: OpenChallenge) {
        val guru = challenge.guru
        if (guru != null) {
            if (!TextUtils.isEmpty(guru.avatar)) {
                val avatarImageView = findViewById<CircleImageView>(R.id.avatarImageView)
                avatarImageView.loadImage(guru.avatar)
            }
            val usernameTextView = findViewById<AppCompatTextView>(R.id.usernameTextView)
            usernameTextView.text = context.getString(R.string.suggested_challenge_guru_by_format, guru.name)
        }
    }

    private fun initView() {
        // Passing this as the root attaches the layout's views directly as children of this view.
        inflate(context, R.layout.view_anonymous_challenge, this)
    }

    fun setAnonymousChallenge(anonymousChallenge: AnonymousChallenge) {
        // Returning here leaves every child view as it was.
        if (anonymousChallenge.challenge == null) {
            return
        }
        val backgroundImage = findViewById<AppCompatImageView>(R.id.imageView)
        // The URL is built from the challenge's member id and image id, plus the fixed arguments
        // 800 and false.
        val imageUrl = GuruUtil.getImageUrl(
            anonymousChallenge.challenge.memberId,
            anonymousChallenge.challenge.imageId, 800, false)
        backgroundImage.loadImage(imageUrl, centreInside = true)
        val titleTextView = findViewById<AppCompatTextView>(R.id.titleTextView)
        titleTextView.text = anonymousChallenge.challenge.title
        val contentTextView = findViewById<ChallengeContentTextView>(R.id.contentTextView)
        // Expansion is turned off before the message is set, so the text is shown without
        // expanding.
        contentTextView.setExpandingEnabled(false)
        val welcomeMessage = anonymousChallenge.challenge.welcomeMessage
        contentTextView.setText(welcomeMessage)
        // GuruUtil formats the count, which is then put into a format string and parsed as HTML.
        // The format resource may therefore carry markup.
        val votesText = GuruUtil.getVotesText(context, anonymousChallenge.challenge.votes)
        val votesTextView = findViewById<AppCompatTextView>(R.id.votesTextView)
        val votes = context.getString(R.string.anonymous_challenge_votes_format, votesText)
        votesTextView.text = AppCompatUtils.fromHtml(votes)
        val photosText = GuruUtil.getPhotosText(context, anonymousChallenge.challenge.entries)
        val photosTextView = findViewById<AppCompatTextView>(R.id.photosTextView)
        val photos = context.getString(R.string.anonymous_challenge_photos_format, photosText)
        photosTextView.text = AppCompatUtils.fromHtml(photos)
        bindGuruInfo(anonymousChallenge.challenge)
        bindChallengeFriends(anonymousChallenge.challenge)
        val button = findViewById<AppCompatButton>(R.id.button)
        // buttonTextId is resolved with getString, so it must name an existing string resource.
        button.text = context.getString(anonymousChallenge.buttonTextId)
        val photoChallengeBadge = findViewById<AppCompatImageView>(R.id.photoChallengeImageView)
        // The flag sets visibility both ways, hiding a badge left from an earlier bind.
        photoChallengeBadge.isVisible = anonymousChallenge.showPhotoChallengeBadge

        // With a photo whose URL is non-empty, the image is loaded with rounded corners and shown
        // together with its separator.
        if (anonymousChallenge.photo != null) {
            val url = anonymousChallenge.photo.getUrl(true)

            if (!TextUtils.isEmpty(url)) {
                val photoImageView = findViewById<ImageView>(R.id.photoImageView)
                // The corner radius comes from a dimension resource, already converted to whole
                // pixels.
                val cornerRadius = context.resources.getDimensionPixelOffset(R.dimen.size_12)
                photoImageView.loadImage(url,
                    transformations = listOf(RoundedCornersTransformation(cornerRadius, 0)),
                    centreInside = true)
                val separator = findViewById<View>(R.id.photoSeparator)
                separator.isVisible = true
                photoImageView.isVisible = true
            }
        } else {
            // With no photo, both the separator and the image are hidden, so no gap or stale
            // picture is left behind.
            val separator = findViewById<View>(R.id.photoSeparator)
            separator.isVisible = false
            val photoImageView = findViewById<ImageView>(R.id.photoImageView)
            photoImageView.isVisible = false
        }
    }
}
