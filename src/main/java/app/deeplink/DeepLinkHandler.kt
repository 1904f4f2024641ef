/*
 * Routes an incoming deep-link Intent to an app screen by testing the URI's path segments against
 * an ordered chain of patterns, where the first matching branch wins. An email wrapper is
 * unwrapped first, and any tracking code is reported before routing starts. Most branches act
 * through the nullable MainScreenView, or through AppManager's current activity when that is a
 * MainActivity. Some branches defer their work with Handler posts or network calls, whose nested
 * callback classes reach the same screen later. The companion holds a pending payment item,
 * written when a purchase cannot start at once, and the profile-tab parser used by the user
 * branches.
 */
package app.deeplink

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.Toast

import com.welneria.app.gsv2.data.storages.remote.RxRetroBaseCallback
import app.network.api.ServerApiProvider
import app.autosubmit.AutoSubmitDialog
import app.onboarding.nav.ScreenType
import app.profile.ui.ProfileTab
import app.ui.fullimage.DebugLog

import com.welneria.app.AppManager
import com.welneria.app.ImageActivity
import com.welneria.app.MainActivity
import com.welneria.app.fragments.more.ArticleFragment
import com.welneria.app.fragments.more.ArticlesFragment
import com.welneria.app.fragments.profile.ProfileFragment
import com.welneria.app.fragments.profile.UserProfileFragment
import com.welneria.app.gsv2.data.deeplinks.ChallengesPages
import com.welneria.app.gsv2.data.deeplinks.Footer
import com.welneria.app.gsv2.data.deeplinks.HandleDeepLink
import com.welneria.app.gsv2.data.deeplinks.MemberBoardTabs
import com.welneria.app.gsv2.data.deeplinks.ProfileCTA
import com.welneria.app.gsv2.ui.voting.activities.VotingActivity
import com.welneria.app.mvp.challenges.ChallengeFragment
import com.welneria.app.network.BaseCallback
import com.welneria.app.network.ProfileResponse
import com.welneria.app.network.Response
import com.welneria.app.util.Constants
import com.welneria.app.util.GuruUtil
import com.welneria.app.util.ServerDeeplinks
import com.welneria.data.features.photos.models.PhotosResponse
import com.welneria.domain.features.challenges.models.Challenge
import com.welneria.domain.features.challenges.models.OpenChallenge
import com.welneria.domain.features.billing.models.local.PurchaseMode
import com.welneria.domain.features.photo.models.Photo

class DeepLinkHandler {
    /**
     * Expects intent.data to be non-null, since the !! throws otherwise; a link with no path
     * segments does nothing beyond the tracking report. Several branches build Handler() without a
     * looper argument, which binds to the calling thread's Looper, so this method must run on a
     * thread that has one.
     */
    fun handleDeepLink(
        intent: Intent,
        screen: MainScreenView?
    ) {
        // Declared as var because the email branch replaces it with the wrapped URL.
        var deeplink = intent.data!!
        // Read before any unwrapping, so for email links it keeps the outer host, which the https
        // branch later compares with the inner URL's host.
        val linkHost = deeplink.host
        // The tc code is reported whenever it is present and non-empty, whether or not any route
        // matches; TrackingCallback ignores the success result.
        val trackingCode = deeplink.getQueryParameter("tc")
        if (!TextUtils.isEmpty(trackingCode)) {
            AppManager.instance.serverApi.reportTrackingCodeClicked(trackingCode).enqueue(TrackingCallback())
        }
        var pathSegments = deeplink.pathSegments
        if (pathSegments != null && !pathSegments.isEmpty()) {
            if (pathSegments.size > 0 && "email" == pathSegments[0]) {
                val url = deeplink.getQueryParameter("url")
                try {
                    if (TextUtils.isEmpty(url)) {
                        return
                    }
                    deeplink = Uri.parse(url)
                    pathSegments = deeplink.pathSegments
                    if (pathSegments.isEmpty()) {
                        return
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
            }
            // Taken after unwrapping, so it counts the inner URL's segments.
            val pathSize = pathSegments.size
            DebugLog.logMessage("deeplink pathSegments: $pathSegments")
            // This test runs before every other branch and returns, so a link whose first segment
            // is one of these words goes only to DeepLinkTask.
            val newGSDeeplinks = listOf(
                "teams",
                "profile",
                "invoke",
                "boards",
                "battles",
                "challenges",
                "learn",
                "boards"
            )
            if (newGSDeeplinks.contains(pathSegments[0])) {
                val finalPathSegments = pathSegments
                // these links are handed over to the new navigation after a delay
                Handler(Looper.getMainLooper()).postDelayed(
                    DeepLinkTask(newGSDeeplinks, finalPathSegments),
                    2500
                )
                return
            } else if (pathSize == 3 && pathSegments[0] == "challenges" && pathSegments[1] == "completed") {
                val challengeId: Long
                challengeId = try {
                    pathSegments[2].toLong()
                } catch (ex: NumberFormatException) {
                    ex.printStackTrace()
                    return
                }
                if (screen != null) {
                    screen.showFilterDialog(challengeId, null, false, false, false, null, false)
                }
            } else if (pathSize == 2 && pathSegments[0] == "onboarding" && pathSegments[1] == "connect") {
                if (screen != null) {
                    screen.showConnectDialog()
                }
            } else if (pathSize == 1 && pathSegments[0] == "eventslb") {
                // The single segment eventslb is expanded into the enum names CHALLENGES, BOARDS
                // and EVENTS. This is the same list-of-names form that HandleDeepLink.handle
                // receives for store links.
                HandleDeepLink.handle(
                    listOf(
                        Footer.CHALLENGES.name,
                        ChallengesPages.BOARDS.name,
                        MemberBoardTabs.EVENTS.name
                    )
                )
            } else if (pathSize == 2 && pathSegments[0] == "boards" && pathSegments[1] == "events") {
                HandleDeepLink.handle(pathSegments)
            } else if (pathSize == 2 && pathSegments[0] == "boards" && pathSegments[1] == "leagues") {
                HandleDeepLink.handle(pathSegments)
            } else if (pathSize == 2 && pathSegments[0] == "trigger_invite" && pathSegments[1] == "facebook") {
                ServerDeeplinks.get("invite", "")
            } else if (pathSize == 2 && pathSegments[1] == "path") {
                if (screen != null) {
                    screen.applyUploadMode(ProfileTab.ACHIEVEMENTS, true)
                }
            } else if (pathSize == 3 && pathSegments[0] == "challenges" && pathSegments[1] == "challenges_tab") {
                try {
                    val activity = AppManager.instance.currentActivity
                    val mainActivity = if (activity is MainActivity) activity else null
                    if (mainActivity != null) {
                        // toInt throws NumberFormatException on non-numeric text, which is caught
                        // below and shown as a toast. Only 1 selects DISCOVER; 0, 2 and every
                        // other number select JOINED.
                        val challengesTab = pathSegments[2].toInt()
                        mainActivity.openChallengesTab(
                            when (challengesTab) {
                                0 -> ChallengesPages.JOINED
                                1 -> ChallengesPages.DISCOVER
                                2 -> ChallengesPages.JOINED
                                else -> ChallengesPages.JOINED
                            }
                        )
                        // Runs only after the tab switch; a parse failure skips all three calls.
                        mainActivity.setRefreshing(true)
                        mainActivity.setPhotoSelected(
                            ScreenType.CHALLENGE_SCREEN,
                            false
                        )
                    }
                } catch (ex: NumberFormatException) {
                    Toast.makeText(
                        AppManager.instance,
                        "this deep contains invalid data",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else if (pathSize == 3 && pathSegments[0] == "active" && pathSegments[2] == "shortvoting") {
                val activity = AppManager.instance.currentActivity
                val mainActivity = if (activity is MainActivity) activity else null
                if (mainActivity != null) {
                    // For example, active/42/shortvoting starts VotingActivity with challengeId
                    // 42L and startShortVoting true. A non-numeric id returns silently, and
                    // nothing happens when the current activity is not a MainActivity.
                    val id = pathSegments[1].toLongOrNull() ?: return
                    val i = Intent(mainActivity, VotingActivity::class.java)
                    i.putExtra("startShortVoting", true)
                    i.putExtra("challengeId", id)
                    mainActivity.startActivity(i)
                }
            } else if (pathSize == 2 && pathSegments[1] == "refresh") {
                // Matches any first segment followed by refresh, and only hides the splash when
                // MainActivity is current.
                val activity = AppManager.instance.currentActivity
                val mainActivity = if (activity is MainActivity) activity else null
                mainActivity?.hideSplash()
            } else if (pathSize == 2 && pathSegments[0] == "payment" && AppManager.instance.currentActivity != null) {
                // When MainActivity is in front, the purchase of the product id in the second
                // segment starts at once with OLD_STORE; payment/abc buys abc. Otherwise the id is
                // kept in pendingPaymentItem and MainActivity is started instead.
                if (AppManager.instance.currentActivity is MainActivity) {
                    (AppManager.instance.currentActivity as MainActivity).billingViewModel.purchase(
                        AppManager.instance.currentActivity,
                        pathSegments[1],
                        PurchaseMode.OLD_STORE,
                        null,
                        null
                    )
                } else {
                    // Set before startActivity, so the value is already in place when MainActivity
                    // is launched.
                    pendingPaymentItem = pathSegments[1]
                    val intent =
                        Intent(AppManager.instance.currentActivity, MainActivity::class.java)
                    AppManager.instance.currentActivity.startActivity(intent)
                }
            } else if (pathSegments.contains("leaderboard")) {
                // contains checks every segment, of any count, so foo/leaderboard/bar lands here
                // unless an earlier branch matched first.
                val activity = AppManager.instance.currentActivity
                val mainActivity = if (activity is MainActivity) activity else null
                if (mainActivity != null) {
                    mainActivity.openChallengeEvents(true)
                }
            } else if (pathSize == 3 && pathSegments[0] == "active" && Constants.DEEP_LINKING_CHALLENGE_ACTIONS_NEW.contains(
                    pathSegments[2]
                )
            ) {
                // Segment 1 goes to showFilterDialog as a string, unlike the branches that parse a
                // numeric id. Each action sets one flag position: exhibit the third argument,
                // boost the fourth, swap the fifth and fill the seventh. An action that is in the
                // constant list but missing from this when opens no dialog, yet still gets the
                // preview and setPhotoSelected calls below.
                val action = pathSegments[2]
                when (action) {
                    "swap" -> if (screen != null) {
                        screen.showFilterDialog(
                            null,
                            pathSegments[1],
                            false,
                            false,
                            true,
                            null,
                            false
                        )
                    }

                    "boost" -> if (screen != null) {
                        screen.showFilterDialog(
                            null,
                            pathSegments[1],
                            false,
                            true,
                            false,
                            null,
                            false
                        )
                    }

                    "exhibit" -> if (screen != null) {
                        screen.showFilterDialog(
                            null,
                            pathSegments[1],
                            true,
                            false,
                            false,
                            null,
                            false
                        )
                    }

                    "fill" -> if (screen != null) {
                        screen.showFilterDialog(
                            null,
                            pathSegments[1],
                            false,
                            false,
                            false,
                            null,
                            true
                        )
                    }
                }
                // Runs for every action admitted by the branch condition, after the dialog call.
                if (screen != null) {
                    screen.showPhotoPreview(ScreenType.CHALLENGE_SCREEN)
                }
                if (screen != null) {
                    screen.setPhotoSelected(
                        ScreenType.CHALLENGE_SCREEN,
                        false
                    )
                }
            } else if (pathSize == 4 && pathSegments[0] == "challenge" && pathSegments[2] == "rank") {
                // Runs OpenChallengeTask 1000 ms later on the calling thread's looper. Only links
                // of exactly four segments, such as challenge/a/rank/b, take this path; other
                // challenge links fall through to the generic challenge branch.
                Handler().postDelayed(OpenChallengeTask(pathSegments, screen), 1000)
            } else if (pathSize == 3 && pathSegments[0] == "active" && pathSegments[2] == "votes") {
                val id: Long
                id = try {
                    // A non-numeric second segment returns without opening anything;
                    // active/42/votes calls openUserProfile(42).
                    pathSegments[1].toLong()
                } catch (ex: NumberFormatException) {
                    ex.printStackTrace()
                    return
                }
                if (screen != null) {
                    screen.openUserProfile(id)
                }
            } else if (pathSize == 2 && pathSegments[0] == "profile") {
                if (pathSegments[1] != "uploaddialog") {
                    if (pathSegments[1] == "achievements") {
                        ProfileFragment.shouldReloadProfile = true
                        ProfileFragment.openAchievementsTab = true
                    }
                }
                if (screen != null) {
                    screen.hideToolbar()
                }
            } else if (pathSize == 3 && pathSegments[0] == "photo" && pathSegments[2] == "comment") {
                // Requests the current user's photos, with arguments 0 and 200, on the io
                // scheduler. The result is delivered on the main thread to PhotoLookupCallback,
                // which searches it for the id in segment 1. This branch must stay above the
                // generic photo branch, which would otherwise also match photo/id/comment.
                ServerApiProvider.serverApi
                    .getUserPhotos(AppManager.instance.userSession.userId, 0, 200, null)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(PhotoLookupCallback(pathSegments, screen))
            } else if (pathSize >= 2 && "challenge" == pathSegments[0] && !TextUtils.isEmpty(
                    pathSegments[1]
                )
            ) {
                // A numeric second segment becomes the challenge id, and anything else becomes its
                // url. For example, challenge/123 sets id 123, while challenge/summer-hunt sets
                // url summer-hunt. Segment 1 also serves as the fragment tag.
                val challenge: Challenge = OpenChallenge()
                try {
                    challenge.id = pathSegments[1].toLong()
                } catch (ex: NumberFormatException) {
                    challenge.url = pathSegments[1]
                }
                val args = Bundle()
                val challengeFragment = ChallengeFragment()
                args.putParcelable("challenge", challenge)
                challengeFragment.arguments = args
                if (screen != null) {
                    screen.addFragment(challengeFragment, pathSegments[1])
                }
            } else if (pathSize >= 3 && "user" == pathSegments[0] && !TextUtils.isEmpty(
                    pathSegments[1]
                ) && parseProfileTab(pathSegments[2]) != null
            ) {
                //user profile screen
                val username = pathSegments[1]
                // The condition has already checked that parseProfileTab is non-null, so the
                // PHOTOS fallback only satisfies the type. A link with an unknown tab, such as
                // user/bob/xyz, skips this branch and reaches the plain user branch further down.
                val tabNumber = parseProfileTab(pathSegments[2]) ?: ProfileTab.PHOTOS
                // The signed-in user's own name goes to TabSelectTask, posted on the calling
                // thread's looper. Any other name opens UserProfileFragment directly on the chosen
                // tab.
                if (username == AppManager.instance.userSession.username) {
                    //open yourself tab
                    Handler().post(
                        TabSelectTask(screen, tabNumber)
                    )
                } else {
                    //open other profile
                    if (screen != null) {
                        val userProfileFragment =
                            UserProfileFragment.newInstanceByUsername(username, tabNumber)
                        screen.addFragment(userProfileFragment, username)
                    }
                }
            } else if (pathSize >= 1 && "articles" == pathSegments[0]) {
                if (screen != null) {
                    screen.replaceFragment(
                        ArticlesFragment.newInstance(),
                        "ArticlesFragment"
                    )
                }
            } else if (pathSize >= 2 && "article" == pathSegments[0] && !TextUtils.isEmpty(
                    pathSegments[1]
                )
            ) {
                if (screen != null) {
                    // Segment 1 is passed to ArticleFragment.newInstance as its second argument,
                    // with null as the first.
                    screen.replaceFragment(
                        ArticleFragment.newInstance(
                            null,
                            pathSegments[1]
                        ),
                        "ArticleFragment"
                    )
                }
            } else if (pathSize >= 1 && "invite" == pathSegments[0]) {
                if (screen != null) {
                    screen.clearCache()
                }
            } else if (pathSize >= 2 && "photo" == pathSegments[0] && !TextUtils.isEmpty(
                    pathSegments[1]
                )
            ) {
                // Builds a one-item list holding a Photo whose only field set is its id. For
                // example, photo/abc restores a state with photos [abc], position 0, reporting
                // hidden and event_location link; the lookup callback uses deeplink instead.
                val bundle = Bundle()
                bundle.putString("event_location", "link")
                val photo = Photo()
                photo.id = pathSegments[1]
                val photos = ArrayList<Photo>(1)
                photos.add(photo)
                bundle.putParcelableArrayList("photos", photos)
                bundle.putBoolean("hide_reporting", true)
                bundle.putInt("position", 0)
                if (screen != null) {
                    screen.restoreState(bundle)
                }
            } else if (pathSize >= 3 && "achievements" == pathSegments[0] && !TextUtils.isEmpty(
                    pathSegments[1]
                ) && !TextUtils.isEmpty(
                    pathSegments[2]
                )
            ) {
                val challengeUrl = pathSegments[1]
                val username = pathSegments[2]
                if (screen != null) {
                    val userProfileFragment = UserProfileFragment.newInstanceByUsername(
                        username,
                        ProfileTab.LIKES
                    )
                    // The !! relies on newInstanceByUsername having set arguments. The
                    // challenge_url extra is added to that bundle before the fragment is shown on
                    // the LIKES tab.
                    userProfileFragment.arguments!!.putString("challenge_url", challengeUrl)
                    screen.addFragment(userProfileFragment, username)
                }
            } else if (pathSize >= 1 && "challenges" == pathSegments[0]) {
                if (screen != null) {
                    screen.setPhotoSelected(
                        ScreenType.CHALLENGE_SCREEN,
                        false
                    )
                    screen.hideLoading()
                }
                Handler().postDelayed(DiscoverTabTask(screen), 10)
            } else if (pathSize > 1 && "store" == pathSegments[0] && pathSegments.getOrNull(1)
                    ?.contains("p_shelf") == true
            ) {
                // Strips the p_shelf= prefix, so store/p_shelf=summer passes summer to
                // showErrorMessage. This branch must come before the generic store branch, which
                // would otherwise take these links.
                var shelfNameFromDeeplink = pathSegments[1]
                shelfNameFromDeeplink = shelfNameFromDeeplink.replace("p_shelf=", "")
                if (screen != null) {
                    screen.setPhotoSelected(
                        ScreenType.STORE_SCREEN,
                        false
                    )
                    screen.hideLoading()
                    screen.showErrorMessage(shelfNameFromDeeplink)
                }
            } else if (pathSize > 1 && "store" == pathSegments[0]) {
                // Every other store link with at least two segments is passed raw to
                // HandleDeepLink.handle.
                HandleDeepLink.handle(pathSegments)
            } else if (pathSize >= 2 && Constants.DEEP_LINKING_CHALLENGE_ACTIONS_LIST.contains(
                    pathSegments[0]
                ) && !TextUtils.isEmpty(pathSegments[1])
            ) {
                // The first segment names the action, and the second must parse as a Long
                // challenge id; otherwise handling stops before anything is posted.
                val action = pathSegments[0]
                val challengeId: Long
                challengeId = try {
                    pathSegments[1].toLong()
                } catch (ex: NumberFormatException) {
                    ex.printStackTrace()
                    return
                }
                // The work runs 100 ms later on the calling thread's looper. It first opens the
                // joined tab and calls removeChallenge, then performs the action. Exceptions
                // inside are caught and printed, because at that point they would be thrown from
                // the Handler callback rather than from this method.
                Handler().postDelayed({
                    try {
                        if (screen != null) {
                            //opening joined tab
                            screen.openChallengesTab(ChallengesPages.JOINED)
                            screen.removeChallenge(challengeId)
                        }
                        when (action) {
                            "submit" -> (screen as? MainActivity)?.let {
                                AutoSubmitDialog().apply { arguments = Bundle().apply { putLong("challenge_id", challengeId) } }.show(it.supportFragmentManager, "AutoSubmitDialog")
                            }
                            "vote" -> {
                                if (screen != null) {
                                    screen.openUserProfile(challengeId)
                                }
                            }

                            "swap" -> if (pathSize > 2) {
                                if (screen != null) {
                                    screen.showFilterDialog(
                                        challengeId,
                                        null,
                                        false,
                                        false,
                                        true,
                                        pathSegments[2],
                                        false
                                    )
                                }
                            }

                            "boost" -> if (screen != null) {
                                screen.showFilterDialog(
                                    challengeId,
                                    null,
                                    false,
                                    true,
                                    false,
                                    null,
                                    false
                                )
                            }

                            "exhibit" -> if (screen != null) {
                                screen.showFilterDialog(
                                    challengeId,
                                    null,
                                    true,
                                    false,
                                    false,
                                    null,
                                    false
                                )
                            }
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }, (100).toLong())
            } else if (pathSize >= 2 && "user" == pathSegments[0] && !TextUtils.isEmpty(
                    pathSegments[1]
                )
            ) {
                //user profile screen
                val username = pathSegments[1]
                // For the user's own name, this only selects the profile screen. For any other
                // name, the profile is looked up by name first, and the fragment opens only from
                // ProfileLookupCallback.onSuccess, so a failed lookup opens nothing.
                if (username == AppManager.instance.userSession.username) {
                    //open yourself tab
                    if (screen != null) {
                        screen.setPhotoSelected(
                            ScreenType.PROFILE_SCREEN,
                            true
                        )
                    }
                } else {
                    //open other profile
                    AppManager.instance.serverApi.getProfileByUsername(username)
                        .enqueue(ProfileLookupCallback(screen, username))
                }
            } else if ("https" == deeplink.scheme) {
                // linkHost was read before email unwrapping, so for a plain link the two hosts
                // match whenever the host is non-null. For an email-wrapped link, the inner URL
                // opens only when its host equals the outer one, ignoring case.
                if (linkHost != null && linkHost.equals(deeplink.host, ignoreCase = true)) {
                    GuruUtil.showWebPage(AppManager.instance.currentActivity, deeplink.toString())
                } else {
                    DebugLog.logMessage("deeplink host not opened: ${deeplink.host}")
                }
            } else {
                //open other profile
                HandleDeepLink.handle(
                    listOf(
                        Footer.PROFILE.name,
                        ProfileCTA.ENTERUSER.name,
                        "username",
                        pathSegments[0],
                        "WHEN_ALLOWING_NAV_WITHOUT_UPDATING_BOTTOMBAR"
                    )
                )
            }
        }
    }

    /**
     * Keeps the segments and screen captured when the photo comment link arrived, and passes
     * get_photos_public to RxRetroBaseCallback.
     */
    class PhotoLookupCallback(
        private val pathSegments: List<String>,
        private val screen: MainScreenView?
    ) : RxRetroBaseCallback<PhotosResponse>("get_photos_public") {
        override fun onSuccess(photosResponse: PhotosResponse) {
            var photo: Photo? = null
            // Searches the returned list for the id in segment 1, so only photos in this response
            // can match; the first match wins.
            for (p in photosResponse.items) {
                if (p.id == pathSegments[1]) {
                    photo = p
                    break
                }
            }
            if (photo == null) {
                DebugLog.logMessage("USER DOES NOT CONTAIN THIS PHOTO")
            } else {
                // Sets ImageActivity.pendingRefresh and refreshes the feed before restoring the
                // one-photo state. Unlike the direct photo branch, the Photo here is the full
                // object returned by the server.
                ImageActivity.pendingRefresh = true
                val items = ArrayList<Photo>()
                items.add(photo)
                val bundle = Bundle()
                bundle.putString("event_location", "deeplink")
                bundle.putBoolean("hide_reporting", true)
                bundle.putParcelableArrayList("photos", items)
                if (screen != null) {
                    screen.refreshFeed()
                }
                if (screen != null) {
                    screen.restoreState(bundle)
                }
            }
        }
    }

    /**
     * Callback for the tracking-code report; success is ignored, and any other handling is left to
     * BaseCallback.
     */
    internal class TrackingCallback : BaseCallback<Response>() {
        override fun onSuccess(response: Response) {}
    }

    /**
     * Created per lookup with the requested username. Once the server answers successfully, it
     * opens that user's profile on the PHOTOS tab without reading the response fields.
     */
    internal class ProfileLookupCallback(
        private val screen: MainScreenView?,
        private val username: String
    ) : BaseCallback<ProfileResponse>() {
        override fun onSuccess(response: ProfileResponse) {
            if (screen != null) {
                val userProfileFragment =
                    UserProfileFragment.newInstanceByUsername(username, ProfileTab.PHOTOS)
                screen.addFragment(userProfileFragment, username)
            }
        }
    }

    companion object {
        @JvmField
        var pendingPaymentItem: String = ""

        /**
         * Matching is exact and case-sensitive, so Photos yields null. A null result makes the
         * user branch skip to the plain user branch.
         */
        @JvmStatic
        fun parseProfileTab(tab: String): ProfileTab? {
            return when (tab) {
                "achievements" -> ProfileTab.ACHIEVEMENTS
                "photos" -> ProfileTab.PHOTOS
                "likes" -> ProfileTab.LIKES
                "followers" -> ProfileTab.FOLLOWERS
                "following" -> ProfileTab.FOLLOWING
                else -> null
            }
        }
    }
}
