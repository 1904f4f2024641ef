package app.deeplink

import app.profile.ui.ProfileTab
import com.welneria.app.fragments.profile.UserProfileFragment
import com.welneria.domain.features.challenges.models.Member

/**
 * Opens the profile of the member an ImageActivity result names, over the current tab.
 */
class UserProfileTask(
    private val member: Member,
    private val presenter: MainPresenter
) : Runnable {
    override fun run() {
        presenter.view?.addFragment(
            UserProfileFragment.newInstance("user_id", member.id, ProfileTab.PHOTOS),
            null
        )
    }
}
