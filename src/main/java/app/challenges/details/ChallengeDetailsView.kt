/*
 * MVP contract the challenge details presenter drives to render each part of the screen: media,
 * description, guru, sponsors, social links, styled header and subtitle, and followees. It also
 * carries the follow state and the result of a follow request, plus empty and hidden states for
 * when there is no content.
 */
package app.challenges.details

import android.text.SpannableString

import com.welneria.app.models.Followee
import com.welneria.app.models.GuruSocialLink
import com.welneria.app.network.FollowResponse
import com.welneria.domain.features.challenges.models.ChallengeMedia
import com.welneria.domain.features.challenges.models.Guru
import com.welneria.domain.features.challenges.models.Sponsor

import app.injection.MvpView

interface ChallengeDetailsView : MvpView {
    fun showMedia(media: List<ChallengeMedia>)
    fun showDescription(description: String?)
    fun showGuru(guru: Guru)
    fun showSponsors(sponsors: List<Sponsor>)
    fun showFollowees(isFollowed: Boolean, followees: java.util.ArrayList<Followee>)
    fun showFollowState(isFollowed: Boolean)
    fun showEmptyState()
    fun showSubtitle(subtitle: SpannableString)
    fun showHeader(header: SpannableString)
    fun showSocialLinks(links: ArrayList<GuruSocialLink>)
    fun hideContent()
    fun showFollowResponse(followResponse: FollowResponse)
}
