/*
 * Shows up to three friend avatars and a total count inside the inflated view_challenge_friends
 * layout. setChallengeFriends fills the avatars and the count text, and setTotalTextColor only
 * recolors that text.
 */
package com.welneria.app.gsv2.ui.challenges.features.common.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.welneria.app.R
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.domain.features.challenges.models.Member
import de.hdodenhof.circleimageview.CircleImageView

class ChallengeFriendsView : ConstraintLayout {

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        inflate(context, R.layout.view_challenge_friends, this)
    }

    /**
     * Avatars fill imageView3, imageView2 and imageView in that order. With fewer than three
     * friends, the leftover views are untouched and keep any earlier image. Friends past the third
     * are ignored, and total is shown as given, not counted from the list.
     */
    fun setChallengeFriends(challengeFriends: ChallengeFriends) {
        listOf<CircleImageView>(
            findViewById(R.id.imageView3),
            findViewById(R.id.imageView2),
            findViewById(R.id.imageView)
        ).forEachIndexed { index, view ->
            if (index < challengeFriends.friends.size) {
                view.loadImage(challengeFriends.friends[index].avatar, dontAnimate = true)
            }
        }
        findViewById<AppCompatTextView>(R.id.textView).text = context.getString(R.string.challenge_friends_total_format,
            challengeFriends.total)
    }

    /**
     * colorId is a color resource id, resolved through the view's context.
     */
    fun setTotalTextColor(colorId: Int) {
        findViewById<AppCompatTextView>(R.id.textView).setTextColor(ContextCompat.getColor(context, colorId))
    }

    data class ChallengeFriends(val friends: List<Member>, val total: Int)
}
