/*
 * Shows the final account-deletion warning and decorates it with the user's followers and
 * achievements. The warning resource is parsed from HTML, and its last ten characters become a
 * link to a help article. Continue calls deleteAccClicked and closes; the close and cancel
 * controls only dismiss. After setup, load fetches achievements. fillGridFollowers then takes
 * followees from the profile's FollowersFragment adapter when one exists, or requests them
 * otherwise. setFollowersGridData fills up to four avatars and a summary line, then hands off to
 * fillAchievementsGrid. Because achievements are filled only after follower data is handled, they
 * stay as laid out when the follower request is skipped, fails or returns no items.
 */
package com.welneria.app.fragments.more.deact_or_del_user

import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.welneria.app.AppManager
import com.welneria.app.MainActivity
import com.welneria.app.R
import com.welneria.app.WebViewActivity
import com.welneria.app.fragments.profile.FollowersFragment
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.app.models.Followee
import com.welneria.app.network.FollowResponse
import com.welneria.app.util.UiUtils
import com.welneria.data.features.achievements.json.responses.achievements.AchievementsResponse
import com.nostra13.universalimageloader.core.ImageLoader

import app.core.common.network.api.ApiClient
import app.core.common.network.api.ApiObserver

import io.reactivex.android.schedulers.AndroidSchedulers

import kotlinx.android.synthetic.main.delete_acc.*

class DeleteAccDialog(listener: OnDeleteAccDialogListener) {

    private val dialog = Dialog( AppManager.instance.currentActivity)

    init {
        dialog.setContentView(R.layout.delete_acc)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.ivClose.setOnClickListener { dialog.dismiss() }
        val warning = dialog.context.resources.getString(R.string.delete_acc_warning)
        // Html.fromHtml(String, Int) is only available from API 24
        val msg: Spanned = if (warning == null) {
            SpannableString("")
        } else if (Build.VERSION.SDK_INT >= 24) {
            Html.fromHtml(warning, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(warning)
        }
        // Copies the parsed Spanned into a SpannableString so a span can be attached to it.
        val spannable = SpannableString(msg)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                dialog.context.startActivity(WebViewActivity.newIntent(dialog.context, "https://support.photoapp.example/support/solutions/articles/13000047175-app-close-delete-account", null, null, null))
            }
        }
        // the last 10 characters of the warning open the help article
        spannable.setSpan(clickableSpan, msg.length - 10, msg.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        dialog.tvWarningCaption.text = spannable
        // Without LinkMovementMethod the ClickableSpan would never receive taps.
        dialog.tvWarningCaption.movementMethod = LinkMovementMethod.getInstance()
        dialog.btnContinue.setOnClickListener {
            listener.deleteAccClicked()
            dialog.dismiss()
        }
        dialog.tvCancel.setOnClickListener { dialog.dismiss() }
        // The request is asynchronous: the dialog is shown right away, and the grids fill in when
        // the response arrives.
        load()
        dialog.show()
    }

    // The returned Disposable is discarded, and the error consumer ignores failures, so after an
    // error neither grid is filled.
    @SuppressLint("CheckResult")
    private fun load() {
        ApiClient.Companion.getServerApi()
            .userAchievements
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ achievementsResponse: AchievementsResponse -> fillGridFollowers(achievementsResponse) }, { _: Throwable -> })
    }

    // Requires the current activity to be MainActivity and its profile page at index 4 to be a
    // FollowersFragment; otherwise the casts throw ClassCastException. The grid starts hidden and
    // is shown only when followers exist.
    fun fillGridFollowers(response: AchievementsResponse) {
        dialog.friendsGrid.visibility = View.GONE
        val fragment = (AppManager.instance.currentActivity as MainActivity).mProfileFragment.pageFragments[4] as FollowersFragment
        val adapter = fragment.adapter
        // When the fragment already has an adapter, its followees are used directly and no request
        // is made.
        if (adapter != null) {
            val followerList = adapter.followees
            setFollowersGridData(followerList, response)
            return
        }
        getFollowers(response)
    }

    private fun setFollowersGridData(followerList: List<Followee>, response: AchievementsResponse) {
        if (followerList.size > 0) {
            dialog.friendsGrid.visibility = View.VISIBLE
            val size = followerList.size
            // counter is the index of the next grid cell and advances only when an avatar is
            // loaded, so a follower without an avatar leaves that cell to the next follower.
            var counter = 0
            var oneFollower = ""
            var twoFollowers = ""
            for (i in 0 until size) {
                val followerImage = dialog.friendsGrid.getChildAt(counter).findViewById<ImageView>(R.id.image)
                followerImage.visibility = View.VISIBLE
                if (size > i) {
                    val avatar = followerList[i].avatar
                    if (!TextUtils.isEmpty(avatar)) {
                        val follower = followerList[i].name
                        // Takes the first two names that come with an avatar, are non-empty and
                        // are not the literal "null". For example, with [A (no avatar), B, "null",
                        // C], oneFollower becomes B and twoFollowers becomes C.
                        if (TextUtils.isEmpty(oneFollower) && !TextUtils.isEmpty(follower) && follower != "null") {
                            oneFollower = follower
                        } else if (TextUtils.isEmpty(twoFollowers) && !TextUtils.isEmpty(follower) && follower != "null") {
                            twoFollowers = follower
                        }
                        counter++
                        followerImage.loadImage(avatar, circleCrop = true)
                    }
                }
                // At most four avatars are loaded.
                if (counter == 4) break
            }
            // Passes the full list size, not the number of avatars shown; seven followers give
            // "7", which selects the else branch in setFollowersText.
            setFollowersText("$size", oneFollower, twoFollowers)
        }
        fillAchievementsGrid(response)
    }

    // Only the first four achievements fill the first four photoGrid cells; the rest are ignored.
    // The bold span runs from 1 to the digit count plus 1, covering the number after "x": a count
    // of 12 gives "x12", bold over indices 1 to 3.
    private fun fillAchievementsGrid(response: AchievementsResponse) {
        for ((index, achievement) in response.achievements.withIndex()) {
            if (index < 4) {
                val layout = dialog.photoGrid.getChildAt(index)
                val builder = SpannableString("x${achievement.count}")
                builder.setSpan(StyleSpan(Typeface.BOLD), 1, achievement.count.toString().length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                layout.findViewById<TextView>(R.id.tvAchieveCount).text = builder
                val imageView = layout.findViewById<ImageView>(R.id.ivAchievement)
                imageView.loadImage(achievement.achievementIcon.pngUrl)
                layout.visibility = View.VISIBLE
            }
        }
    }

    // Without a userId, no request is made and the followers text is simply hidden.
    private fun getFollowers(response: AchievementsResponse) {
        if (!TextUtils.isEmpty(AppManager.instance.userSession.userId)) {
            ApiClient.Companion.getServerApi()
                .getUserFollowers(AppManager.instance.userSession.userId, 0, 100)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiObserver<FollowResponse>("suspend_member") {
                    override fun onSuccess(resp: FollowResponse) {
                        super.onSuccess(resp)
                        // An empty result hides the followers text, and the achievements grid is
                        // then left unfilled.
                        if (resp.items.size > 0) {
                            val followers = resp.items
                            setFollowersGridData(followers, response)
                        } else dialog.followers_text.visibility = View.GONE
                    }
                })
        } else {
            dialog.followers_text.visibility = View.GONE
        }
    }

    private fun loadFileFromAssets(path: String, target: ImageView) {
        ImageLoader.getInstance().displayImage("assets://$path", target)
    }

    private fun setFollowersText(count: String, name: String?, extraName: String?) {
        // The stored "Followers" preference wins over the list size, unless it is 0. It only
        // appears in the else branch. The last argument adds the name lengths plus separators;
        // with "Ann" and "Bo" in the else branch it is 3+2+2=7.
        var followersCount = AppManager.instance.userSession.preferences.getInt("Followers", 0).toString() + ""
        if (followersCount == "0") followersCount = count
        when (count) {
            "0" -> dialog.followers_text.visibility = View.GONE
            "1" -> UiUtils.setTextBold(dialog.followers_text, "$name is follower",
                    name?.length ?: 0)
            "2" -> UiUtils.setTextBold(dialog.followers_text, "$name and $extraName are followers",
                    (name?.length ?: 0) + (extraName?.length ?: 0) + 1)
            else -> UiUtils.setTextBold(dialog.followers_text, "$name, $extraName and $followersCount others followers",
                    (name?.length ?: 0) + (extraName?.length ?: 0) + 2)
        }
    }

    interface OnDeleteAccDialogListener {
        /**
         * Called from Continue, just before the dialog is dismissed.
         */
        fun deleteAccClicked()
    }
}
