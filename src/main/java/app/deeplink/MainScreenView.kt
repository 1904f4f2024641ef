/*
 * Declares the operations a main screen implementation must provide, on top of those it inherits
 * from MvpView and OnBoardingProcess. These cover messages and dialogs, adding, replacing and
 * removing fragments, and moving between tabs and pages. They also cover challenge, store, profile
 * and team screens, photo upload, onboarding steps and event logging. The interface holds no state
 * or logic. None of its methods has a default body, so every implementing class must define each
 * one.
 */
package app.deeplink

import android.os.Bundle

import androidx.fragment.app.Fragment

import app.injection.MvpView
import app.onboarding.model.OnBoardingStep
import app.onboarding.nav.ScreenType
import app.profile.ui.ProfileTab
import app.auth.state.LoginState

import com.welneria.app.gsv2.data.deeplinks.ChallengesPages
import com.welneria.app.gsv2.data.deeplinks.StorePages
import com.welneria.app.gsv2.data.deeplinks.TeamsPostJoinedPages
import com.welneria.app.gsv2.ui.onboarding.OnBoardingProcess
import com.welneria.app.gsv2.ui.onboarding.views.HeaderView
import com.welneria.app.gsv2.ui.upload.io.UploadPhotoIntent
import com.welneria.app.models.Followee
import com.welneria.app.models.Notification
import com.welneria.app.types.Scope
import com.welneria.domain.features.billing.models.Product
import com.welneria.domain.features.challenges.models.OpenChallenge
import com.welneria.domain.features.onboarding.models.OnBoarding
import com.welneria.domain.features.onboarding.models.OnBoardingSection
import com.welneria.domain.features.upload.models.UploadPhoto

/**
 * Extends both MvpView and OnBoardingProcess, so an implementer must also provide their members.
 */
interface MainScreenView : MvpView, OnBoardingProcess {
    fun showMessage(msg: String)

    fun showErrorMessage(msg: String)

    /**
     * The tag may be null here, while replaceFragment requires a non-null tag.
     */
    fun addFragment(fragment: Fragment, tag: String?)

    fun showConnectDialog()

    fun hideToolbar()

    fun showRetry()

    fun reloadData()

    fun updateMyChallenges()
    fun setProgressValue(progress: Float)

    fun hideLoading()

    fun dismissProgress()

    fun showChallengeDetails(challenge: OpenChallenge, preloadBackground: Boolean)

    /**
     * All filter inputs arrive in one call: id, filter and search may be null, and reset is a flag
     * separate from the three Boolean state filters.
     */
    fun showFilterDialog(
        id: Long?,
        filter: String?,
        currentOnly: Boolean,
        finished: Boolean,
        unsubmitted: Boolean,
        search: String?,
        reset: Boolean
    )

    fun removeChallenge(challengeId: Long)

    fun showNotification(notification: Notification)

    fun showWelcome()

    fun openTeamsPostJoined(accessFrom: TeamsPostJoinedPages)

    fun rollbackOnBoarding()

    fun selectTab(index: Int)

    fun showStore2()
    /**
     * storeTabType may be null here; setStoreTab takes the same nullable StorePages.
     */
    fun openStoreTab(page: Int, forceLoad: Boolean, storeTabType: StorePages?)
    fun openChallengesPage(pages: ChallengesPages)

    fun openHome()

    fun openUserProfile(user_id: Long)

    fun switchUserMode(login_state: LoginState)
    fun clearBackStack()
    fun showSplash()
    fun hideSplash()

    fun refreshFeed()

    /**
     * Receives the new and the previous followee lists together in one call.
     */
    fun updateFollowees(newFollowees: List<Followee>, oldFollowees: List<Followee>)

    fun setRefreshing(check: Boolean)

    fun setPageIndex(pos: Int)

    fun replaceFragment(fragment: Fragment, tag: String)

    fun openTeamDetails(teamID: Long)

    fun showPhotoPreview(type: ScreenType)

    fun resetScroll()

    fun purchaseProduct(product: Product)

    fun showBillingDialog(product: OnBoardingStep)

    fun openUrl(url: String)
    fun clearCache()
    fun closeDrawer()

    fun logEvent(event_name: String, value: String)
    fun setStoreTab(storeTabType: StorePages?)
    fun hideKeyboard()
    fun getHeaderView(): HeaderView
    fun setPhotoSelected(type: ScreenType, state: Boolean)
    /**
     * Only section is required; the next section, the challenge and the photo may each be null.
     */
    fun showOnBoardingSection(
        section: OnBoardingSection,
        section_next: OnBoardingSection?,
        challenge: OpenChallenge?,
        photo: UploadPhoto?
    )
    fun restoreState(bundle: Bundle)
    fun applyUploadMode(tab: ProfileTab, make_visible: Boolean)
    fun startUpload(intent: UploadPhotoIntent<*>)
    fun finishUpload()
    fun dismissDevicePermissionDialog()
    fun showOnBoarding(model: OnBoarding, callback: () -> Unit)
    fun hidePromptView()
    /**
     * The challenge may be null here, unlike showChallengeDetails, which requires one.
     */
    fun openChallengeWithScope(challenge: OpenChallenge?, event: String, showPrompt: Boolean, scope: Scope)
    fun scrollToUnknownStatusChallenge(challengeId: Long)
    fun openChallengesTab(pages: ChallengesPages)
    fun removeFragment(fragment: Fragment)
}
