/*
 * Draws a circular profile avatar framed by a league stroke and badge, sized from XML attributes
 * and kept in step with league changes. The constructor inflates the layout and reads the sizes.
 * setAvatarData stores the member id, loads the image, applies the sizes and then the league look.
 * While attached, the view listens on the default EventBus and redraws the league look when an
 * update names the same member.
 */
package com.welneria.app.gsv2.ui.common.views.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.board.mapper.BoardMapper
import app.events.ProfileLeagueUpdateEvent
import com.welneria.app.R
import com.welneria.app.gsv2.utilities.ProfileAvatarMapper
import com.welneria.app.gsv2.utilities.dpToPx
import com.welneria.app.gsv2.utilities.extensions.loadCircularImage
import de.hdodenhof.circleimageview.CircleImageView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ProfileAvatarCustomView(context: Context, attrs: AttributeSet?)
    : ConstraintLayout(context, attrs) {

    private var memberId: String? = null
    private var avatarUrl: String? = null

    private var leagueStrokeSize = 0
    private var avatarMargin = 0
    private var leagueBadgeSize = 0
    private var leagueBadgeMarginBottom = 0
    private var leagueBadgeMarginEnd = 0

    init {
        LayoutInflater.from(context).inflate(
            R.layout.profile_avatar_cutom_view, this, true)
        // Attributes are read by index into the styleable array: 0 avatar margin, 1 badge size, 2
        // badge bottom margin, 3 badge end margin, 4 stroke size. Each defaults to 0 and is later
        // passed to dpToPx or applyMargins.
        context.obtainStyledAttributes(attrs, R.styleable.ProfileAvatarCustomView, 0, 0).apply {
            // LeagueStroke
            leagueStrokeSize = getInt(4, 0)
            // Avatar
            avatarMargin = getInt(0, 0)
            // Badge
            leagueBadgeSize = getInt(1, 0)
            leagueBadgeMarginBottom = getInt(2, 0)
            leagueBadgeMarginEnd = getInt(3, 0)
            // Recycle
            recycle()
        }
    }

    /**
     * Registered only while attached. Until setAvatarData runs, memberId is null, so only events
     * with a null memberId match.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // EventBus throws if the same subscriber is registered twice, so this check covers
        // repeated attaches.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDetachedFromWindow() {
        EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }

    private fun adjustViewsByLeague(leagueId: Int?) {
        // A league id missing from the mapper, including null unless the map holds a null key,
        // clears both stroke and badge. The let block always yields the badge view, so the
        // fallback runs only on a miss.
        ProfileAvatarMapper.profileAvatarMapper[leagueId]?.let { data ->
            // Stroke
            findViewById<View>(R.id.viewAvatarLeagueStroke).background =
                data.stroke.run {
                    AppCompatResources.getDrawable(context, this)
                }
            // Badge
            findViewById<AppCompatImageView>(R.id.ivAvatarLeagueBadge).apply {
                setImageDrawable(data.badge)
            }
        } ?: also {
            // Stroke
            findViewById<View>(R.id.viewAvatarLeagueStroke).background = null
            // Badge
            findViewById<AppCompatImageView>(R.id.ivAvatarLeagueBadge).apply {
                setImageDrawable(null)
            }
        }
    }

    /**
     * Uses only the values read in init, so every call gives the same sizes and margins.
     */
    private fun adjustViewsByUsage() {
        // Stroke
        findViewById<View>(R.id.viewAvatarLeagueStroke).layoutParams.apply {
            width = dpToPx(leagueStrokeSize)
            height = dpToPx(leagueStrokeSize)
        }.also { requestLayout() }
        // Avatar margin
        findViewById<CircleImageView>(R.id.ivAvatar).run {
            BoardMapper.applyMargins(
                this,
                avatarMargin,
                avatarMargin,
                avatarMargin,
                avatarMargin)
        }
        // Badge size
        findViewById<AppCompatImageView>(R.id.ivAvatarLeagueBadge).layoutParams.apply {
            width = dpToPx(leagueBadgeSize)
            height = dpToPx(leagueBadgeSize)
        }.also { requestLayout() }
        // Badge margin
        findViewById<AppCompatImageView>(R.id.ivAvatarLeagueBadge).run {
            // Only end and bottom margins are given for the badge; start and top are passed as
            // null.
            BoardMapper.applyMargins(
                this,
                null,
                null,
                leagueBadgeMarginEnd,
                leagueBadgeMarginBottom)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ProfileLeagueUpdateEvent) {
        // Events for other members are ignored, so many avatars can listen on the same bus.
        if (memberId == event.memberId) {
            adjustViewsByLeague(event.leagueId)
        }
    }

    fun setAvatarData(
        memberId: String,
        avatarUrl: String?,
        leagueId: Int?,
        borderSize: Float = 0f
    ) {
        this.memberId = memberId
        this.avatarUrl = avatarUrl
        // A blank or null URL leaves whatever image the avatar view already shows.
        if (avatarUrl.isNullOrBlank()) {
            // No implementation needed
        } else {
            findViewById<CircleImageView>(R.id.ivAvatar).apply {
                loadCircularImage(avatarUrl, borderSize)
            }
        }
        // adjust views
        adjustViewsByUsage()
        // The league given here holds until a matching ProfileLeagueUpdateEvent arrives or
        // setAvatarData is called again.
        adjustViewsByLeague(leagueId)
    }

}
