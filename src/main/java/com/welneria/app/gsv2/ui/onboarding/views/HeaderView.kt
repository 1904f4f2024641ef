/*
 * A header bar view that inflates its layout with an avatar, a level badge, notification and menu
 * icons and three store amount views, and sends taps to an optional Listener and to the injected
 * Navigator. setHeaderInfo fills these views and stores the level name in lvlName.
 * getLevelBackgroundId turns that name into a MemberStatus ordinal and then into a badge drawable
 * from a typed array. startLevelAnim uses that drawable's gradient to animate the badge and runs a
 * coroutine that swaps the badge text and later restores the name. Calling startLevelAnim before
 * setHeaderInfo has stored a matching level name does nothing.
 */
package com.welneria.app.gsv2.ui.onboarding.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import com.welneria.app.R
import com.welneria.app.gsv2.data.deeplinks.StorePages
import com.welneria.app.gsv2.data.navigation.Navigator
import com.welneria.app.gsv2.ui.common.views.customviews.ProfileAvatarCustomView
import com.welneria.app.types.MemberStatus
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class HeaderView : Hilt_HeaderView {

    @Inject
    lateinit var navigator: Navigator

    /**
     * initView calls these callbacks before it navigates. onLevelClicked is the only tap with no
     * navigation, and a menu tap calls no Listener method.
     */
    interface Listener {
        fun onLevelClicked()
        fun onStoreProductsClicked()
        fun onNotificationClicked()
        fun onAvatarClicked()
    }

    /**
     * Stays null until setListener and becomes null again after resetListener. The calls are
     * null-safe, so taps still navigate without a listener.
     */
    private var listener: Listener? = null
    /**
     * Holds the running badge text coroutine so that a new run, or detaching from the window, can
     * cancel it.
     */
    private var levelAnimJob: Job? = null
    /**
     * The level name from the last HeaderInfo, even when that name is null. The badge background
     * lookup reads it, and so does the text restore at the end of the animation.
     */
    internal var lvlName: String? = null

    data class HeaderInfo(val avatarUrl: String?,
                          val levelName: String?,
                          val statusPercentPoint: Int,
                          val leagueId: Int,
                          val fillAmount: Int? = null,
                          val swapAmount: Int? = null,
                          val keyAmount: Int? = null,
                          val memberId: String)

    fun enableAvatarImage(enable: Boolean) {
    }

    /**
     * All three constructors call initView, so the layout and click handlers exist whether the
     * view is built in code or inflated from XML.
     */
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    /**
     * Returns null when lvlName matches no MemberStatus or the array entry is not a resource.
     * Ordinals at or above GURU's all use the last array entry, and lower ordinals index the array
     * directly, so the array must follow MemberStatus order. For example, a status two places
     * after GURU still gets index length() - 1.
     */
    private fun getLevelBackgroundId(): Int? {
        val levelId = getMemberStatusOrdinal(lvlName)
        var lvlDrawableId: Int? = null
        levelId?.let { index ->
            val resIds = context.resources.obtainTypedArray(R.array.profile_member_status_lvl_types)
            val lvlIndex = if (index >= MemberStatus.GURU.ordinal) resIds.length() - 1 else index
            lvlDrawableId = resIds.getResourceId(lvlIndex, -1).takeIf { id -> id != -1 }
            // The TypedArray must be recycled after use. It is only obtained inside the let, when
            // a status matched.
            resIds.recycle()
        }
        return lvlDrawableId
    }

    /**
     * A name such as "rising star" becomes "RISING_STAR" before the lookup. A null name or one
     * with no matching constant gives null.
     */
    private fun getMemberStatusOrdinal(statusName: String?) = statusName
        ?.uppercase()
        ?.replace(" ", "_")
        ?.let { status ->
            enumValueOfOrNull<MemberStatus>(status)?.ordinal
        }

    /**
     * Searches the constants by exact name instead of calling valueOf, so an unknown name gives
     * null instead of throwing IllegalArgumentException.
     */
    private inline fun <reified T : Enum<T>> enumValueOfOrNull(name: String): T? =
        enumValues<T>().find { it.name == name }

    private fun handleLevelBackgroundAnim(gradientDrawable: GradientDrawable) {
        // Below API N the static background set by setHeaderInfo stays in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val levelTextView = findViewById<TextView>(R.id.levelTextView)
            // A gradient with no colors is passed on as an empty array. The new background is
            // started only if it is an AnimationDrawable.
            levelTextView.background = GradientAnimationDrawable(colors = gradientDrawable.colors ?: intArrayOf())
            (findViewById<TextView>(R.id.levelTextView).background as? AnimationDrawable)?.start()
        }
    }

    // Briefly shows the animation text on the level badge, then restores the level name.
    private fun handleLevelTextAnim() {
        // Cancelling the previous run first stops two runs from interleaving their text changes.
        levelAnimJob?.cancel()
        // The text swap happens 1.5 s after the start and the restore 3 s later, at 4.5 s. Each
        // view update is switched to the Main dispatcher.
        levelAnimJob = GlobalScope.launch {
            delay(1000 + 500)
            withContext(Dispatchers.Main) {
                findViewById<TextView>(R.id.levelTextView)?.text = context.getString(R.string.header_level_anim_txt)
                setLevelStyle(R.style.AppTheme_TextAppearance_SubHeadline)
            }
            delay(3000)
            withContext(Dispatchers.Main) {
                // lvlName may have been cleared since startLevelAnim; then the text is left as it
                // is. For example, "GURU" is shown as "Guru".
                lvlName?.let { name ->
                    findViewById<TextView>(R.id.levelTextView)?.text = name.lowercase().capitalize()
                }
                setLevelStyle(R.style.AppTheme_TextAppearance_SubHeadline)
            }
        }
    }

    private fun initView() {
        // The layout is attached to this view, so the findViewById calls below find its children.
        inflate(context, R.layout.view_header, this)

        findViewById<ProfileAvatarCustomView>(R.id.profileAvatarCv).setOnClickListener {
            listener?.onAvatarClicked()
            navigator.navigateToProfile()
        }
        findViewById<TextView>(R.id.levelTextView).setOnClickListener { listener?.onLevelClicked() }
        findViewById<AppCompatImageView>(R.id.notificationImageView).setOnClickListener {
            listener?.onNotificationClicked()
            navigator.navigateToNotifications()
        }

        findViewById<AppCompatImageView>(R.id.menuImageView).setOnClickListener {
            navigator.navigateToMore()
        }

        findViewById<AppCompatTextView>(R.id.fillAmountTextView).setOnClickListener {
            listener?.onStoreProductsClicked()
            navigator.navigateToStore(StorePages.FILL)
        }
        findViewById<AppCompatTextView>(R.id.swapAmountTextView).setOnClickListener {
            listener?.onStoreProductsClicked()
            navigator.navigateToStore(StorePages.SWAP)
        }
        findViewById<AppCompatTextView>(R.id.keyAmountTextView).setOnClickListener {
            listener?.onStoreProductsClicked()
            navigator.navigateToStore(StorePages.BOOST)
        }
    }

    /**
     * A text appearance style can carry its own text color, so white is set afterwards to keep the
     * badge text white.
     */
    internal fun setLevelStyle(res: Int) {
        TextViewCompat.setTextAppearance(findViewById<TextView>(R.id.levelTextView), res)
        findViewById<TextView>(R.id.levelTextView).setTextColor(Color.WHITE)
    }

    private fun setLevelText(levelName: String) {
        findViewById<TextView>(R.id.levelTextView).text = levelName
    }

    fun enableNotificationImage(enable: Boolean) {
        findViewById<AppCompatImageView>(R.id.notificationImageView).isEnabled = enable
    }

    override fun onDetachedFromWindow() {
        // Cancelled before detaching so that the coroutine does not update the views after they
        // leave the window.
        levelAnimJob?.cancel()
        levelAnimJob = null
        super.onDetachedFromWindow()
    }

    fun resetListener() {
        listener = null
    }

    fun setAvatarVisibility(visible: Boolean) {
        findViewById<ProfileAvatarCustomView>(R.id.profileAvatarCv).visibility = if (visible) VISIBLE else GONE
    }

    fun setHeaderInfo(headerInfo: HeaderInfo) {
        findViewById<ProfileAvatarCustomView>(R.id.profileAvatarCv).setAvatarData(headerInfo.memberId,
                                                                                  headerInfo.avatarUrl,
                                                                                  headerInfo.leagueId,
                                                                                  20f)

        // When levelName is null, the badge text and background below are left unchanged from the
        // previous call.
        lvlName = headerInfo.levelName
        headerInfo.levelName?.let { setLevelText(it) }

        getLevelBackgroundId()?.let { levelBackgroundId ->
            val layerDrawable = AppCompatResources.getDrawable(context, levelBackgroundId) as? LayerDrawable
            // Only the first layer of the level drawable is used. If it is not a GradientDrawable,
            // the badge keeps its current background.
            val gradientDrawable = layerDrawable?.getDrawable(0) as? GradientDrawable
            gradientDrawable?.let {
                it.cornerRadius = 34f
                findViewById<TextView>(R.id.levelTextView).background = it
            }
        }

        findViewById<AppCompatTextView>(R.id.fillAmountTextView).text = headerInfo.fillAmount.toString()
        findViewById<AppCompatTextView>(R.id.swapAmountTextView).text = headerInfo.swapAmount.toString()
        findViewById<AppCompatTextView>(R.id.keyAmountTextView).text = headerInfo.keyAmount.toString()
    }

    fun setLevelVisibility(visible: Boolean) {
        findViewById<TextView>(R.id.levelTextView).visibility = if (visible) VISIBLE else GONE
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setMenuIconVisibility(visible: Boolean) {
        findViewById<AppCompatImageView>(R.id.menuImageView).visibility = if (visible) View.VISIBLE else GONE
    }

    fun setNotificationBadgeVisibility(visible: Boolean) {
        findViewById<AppCompatImageView>(R.id.notificationBadgeImageView).visibility = if (visible) VISIBLE else GONE
    }

    fun setNotificationVisibility(visible: Boolean) {
        findViewById<AppCompatImageView>(R.id.notificationImageView).visibility = if (visible) VISIBLE else GONE
    }

    fun setStoreProductsVisibility(visible: Boolean) {
        // Uses INVISIBLE instead of GONE, unlike the other visibility setters, so the row keeps
        // its space in the layout.
        findViewById<LinearLayout>(R.id.llBundles).visibility = if (visible) VISIBLE else INVISIBLE
    }

    fun startLevelAnim() {
        // Both animations run only when the level drawable resolves to a LayerDrawable whose first
        // layer is a GradientDrawable. Otherwise nothing happens.
        getLevelBackgroundId()?.let { levelBackgroundId ->
            val layerDrawable = AppCompatResources.getDrawable(context, levelBackgroundId) as? LayerDrawable
            val gradientDrawable = layerDrawable?.getDrawable(0) as? GradientDrawable
            gradientDrawable?.let {
                handleLevelBackgroundAnim(it)
                handleLevelTextAnim()
            }
        }
    }

}
