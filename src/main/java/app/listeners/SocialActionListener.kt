/*
 * Callback contract for photo votes and likes, member selection and joining, dismissal, and
 * followee toggling and selection. Each method receives the affected photo, member, id or
 * followee, plus a boolean where one is declared.
 */
package app.listeners

import com.welneria.app.models.Followee
import com.welneria.domain.features.challenges.models.Member
import com.welneria.domain.features.photo.models.Photo

interface SocialActionListener {
    fun onPhotoVoted(photo: Photo, voted: Boolean)
    fun onMemberSelected(memberId: String)
    fun onMemberJoined(member: Member)
    fun onDismissed()
    fun onPhotoLiked(photo: Photo, liked: Boolean)

    fun onFolloweeToggled(followee: Followee, selected: Boolean)

    fun onFolloweeSelected(followee: Followee, selected: Boolean)
}
