/*
 * Inflates a layout with three avatar circles and a total label, and fills them from a
 * ChallengeFriends value. setChallengeFriends loads avatars for up to three members and formats
 * the total into the label. setTotalTextColor changes only the colour of that same label.
 */
package com.welneria.app.gsv2.ui.challenges.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.welneria.app.R
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.app.models.Member
import de.hdodenhof.circleimageview.CircleImageView

class ChallengeFriendsView : ConstraintLayout {

    /**
     * total is shown as given and is not tied to friends.size; only the first three friends get
     * avatars.
     */
    data class ChallengeFriends(
        val friends: List<Member>,
        val total: Int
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

    private fun initView() {
        inflate(context, R.layout.view_challenge_friends, this)
    }

    fun setChallengeFriends(challengeFriends: ChallengeFriends) {
        // Avatars fill imageView3, imageView2 and imageView in that order. With two friends,
        // imageView keeps whatever it showed before, and friends beyond the third are ignored.
        val imageViews = listOf<CircleImageView>(
            findViewById(R.id.imageView3),
            findViewById(R.id.imageView2),
            findViewById(R.id.imageView)
        )
        imageViews.forEachIndexed { i, imageView ->
            if (i < challengeFriends.friends.size) {
                imageView.loadImage(challengeFriends.friends[i].avatar, dontAnimate = true)
            }
        }
        findViewById<AppCompatTextView>(R.id.textView).text = context.getString(
            R.string.challenge_friends_total_format,
            challengeFriends.total
        )
    }

    fun setTotalTextColor(color: Int) {
        // color is a colour resource id that is resolved here, not a packed ARGB value.
        findViewById<AppCompatTextView>(R.id.textView).setTextColor(ContextCompat.getColor(context, color))
    }

}
