/*
 * Animates a battle ranking list in a RecyclerView. recordPreLayoutInformation stores the
 * pre-change item from the first payload in a BattleItemHolderInfo. animateChange compares that
 * snapshot with the item now bound to the holder and starts the rank, icon, turbo and pulse
 * effects before handing over to DefaultItemAnimator. Moves bypass the default move: the view is
 * offset back to its old spot and then translated to zero. Other players' rows are blurred
 * vertically while they move.
 */
package com.welneria.app.gsv2.ui.battles.ranking

import androidx.recyclerview.widget.DefaultItemAnimator
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.util.Log
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.welneria.app.R
import com.welneria.app.gsv2.utilities.extensions.disableClipOnParents
import com.welneria.domain.features.battles.models.local.BattleRankingUI
import app.battle.ui.ItemUsageState
import kotlin.math.abs

/**
 * onStartAnimateMove runs each time a move animation actually starts; moves with zero distance
 * never call it.
 */
class BattlesRankingItemAnimator(val onStartAnimateMove: () -> Unit) : DefaultItemAnimator() {

    companion object {
        const val TAG = "BRItemAnimator"
        /**
         * Used only for the blur; the move itself runs for the inherited moveDuration.
         */
        const val MOVE_ANIMATION_DURATION = 500L
    }

    /**
     * battleRankingItem is null when the change arrived without a BattleRankingUI payload.
     */
    class BattleItemHolderInfo(val battleRankingItem: BattleRankingUI?) : RecyclerView.ItemAnimator.ItemHolderInfo() {

    }

    /**
     * Runs only on API 31 and above, where RenderEffect exists. The blur radius rises from 0 to
     * amount and falls back to 0 over 500 ms. The X radius is 0, so the blur is vertical only.
     */
    private fun addBlurEffect(view: View, amount: Float) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ValueAnimator.ofFloat(0f, amount, 0f).apply {
                interpolator = AccelerateInterpolator()
                duration = MOVE_ANIMATION_DURATION
                addUpdateListener {
                    var blurValue: Float = amount
                    val value: Float? = (it.animatedValue as? Float)
                    if (value != null) {
                        blurValue = value
                    }
                    // Frames with a zero radius are skipped; the end listener below removes the
                    // effect entirely.
                    if (blurValue != 0f) {
                        val blurEffect: RenderEffect =
                            RenderEffect.createBlurEffect(
                                0f,
                                blurValue,
                                Shader.TileMode.MIRROR
                            )
                        view.setRenderEffect(blurEffect)
                    }
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        view.setRenderEffect(null)
                    }
                })

            }.start()
        }
    }

    /**
     * 0.97087383 is about 1/1.03, so once both scales are combined the view returns to its
     * original size at 500 ms.
     */
    private fun animateMyScale(view: View) {
        // Grows slightly, then shrinks back to the original size
        val scaleAnimation = ScaleAnimation(
            1f, 1.03f,
            1f, 1.03f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 250L
        }
        val scaleBackAnimation = ScaleAnimation(
            1f, 0.97087383f,
            1f, 0.97087383f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 250L
            // The shrink starts when the grow ends, so the two play one after the other inside the
            // set.
            startOffset = 250L
        }
        val animation = AnimationSet(true).apply {
            addAnimation(scaleAnimation)
            addAnimation(scaleBackAnimation)
            interpolator = AccelerateInterpolator()
        }


        view.startAnimation(animation)
    }

    /**
     * Shows the old state, fades it out over 500 ms and swaps in the new state at the end. The
     * fade-in is delayed by 500 ms, so it starts roughly as the fade-out finishes.
     */
    private fun animateViewTurboState(
        turboStateView: ImageView,
        oldTurboState: ItemUsageState,
        newTurboState: ItemUsageState
    ) {
        setTurboState(oldTurboState, turboStateView)
        ObjectAnimator.ofFloat(turboStateView, View.ALPHA, 1f, 0f).apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    setTurboState(newTurboState, turboStateView)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            duration = 500L
            start()
        }
        ObjectAnimator.ofFloat(turboStateView, View.ALPHA, 0f, 1f).apply {
            duration = 500L
            startDelay = 500L
            start()
        }

    }

    /**
     * NA hides the icon; IN_USE shows it enabled; any other state shows it disabled.
     */
    private fun setTurboState(turboState: ItemUsageState, view: ImageView) {
        view.apply {
            visibility = if (turboState == ItemUsageState.NA) View.GONE else View.VISIBLE
            isEnabled = turboState == ItemUsageState.IN_USE
        }

    }

    /**
     * The view's own grow-and-fade animation runs alongside the default add animation queued by
     * super.
     */
    override fun animateAdd(holder: RecyclerView.ViewHolder?): Boolean {
        val itemShowAnimationId: Int = R.anim.abc_grow_fade_in_from_bottom
        holder?.itemView?.animation =
            AnimationUtils.loadAnimation(holder?.itemView?.context!!, itemShowAnimationId)
        holder?.itemView?.animation?.start()
        Log.d(TAG, "animateAdd: ${getBattleRankingItem(holder)}")
        return super.animateAdd(holder)
    }

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder,
        preInfo: RecyclerView.ItemAnimator.ItemHolderInfo,
        postInfo: RecyclerView.ItemAnimator.ItemHolderInfo
    ): Boolean {
        // 0 means no snapshot was recorded, which later counts as "ranking changed" for the pulse.
        val oldRanking: Int = if (preInfo is BattleItemHolderInfo) {
            preInfo.battleRankingItem?.ranking ?: 0
        } else {
            0
        }
        val newRanking: Int = getBattleRankingItem(newHolder)?.ranking ?: 0
        // Without a snapshot the ghost label would show "0".
        val oldDescription: Any =
            (preInfo as? BattleItemHolderInfo)?.battleRankingItem?.rankingDescription ?: 0
        if (getBattleRankingItem(newHolder)?.isMe == true) {
            // For example, going from 5 to 3 shows the old description growing away, while going
            // from 2 to 1 pulses the icon instead.
            if (newRanking != 1 && newRanking != oldRanking) {
                val rankGhostView = (newHolder as BattleRankingRunningItemViewHolder).binding.tv4
                // The ghost label gets the previous ranking description, then grows and
                // fades out.
                rankGhostView.text = oldDescription.toString()
                animateViewScale(rankGhostView)
            } else if (newRanking == 1 && newRanking != oldRanking) {
                val icon = (newHolder as BattleRankingRunningItemViewHolder).binding.icon
                animateViewScale(icon)
            }
        }
        val oldTurbo: ItemUsageState =
            if (preInfo is BattleItemHolderInfo)
                preInfo.battleRankingItem?.turboState ?: ItemUsageState.NA
            else
                ItemUsageState.NA
        val newTurbo: ItemUsageState =
            getBattleRankingItem(newHolder)?.turboState ?: ItemUsageState.NA
        // Checked for every row, not just the player's own.
        if (oldTurbo != newTurbo) {
            val leftIcon = (newHolder as BattleRankingRunningItemViewHolder).binding.ivArrowLeft
            animateViewTurboState(leftIcon, oldTurbo, newTurbo)
        }
        // Pulses the player's own row when its ranking changed, or when there was no earlier
        // ranking to compare against.
        if (getBattleRankingItem(newHolder)?.isMe == true && (newRanking != oldRanking || oldRanking == 0)) {
            (newHolder as? BattleRankingRunningItemViewHolder)?.binding?.bottom?.let { animateMyScale(it) }
        }
        // canReuseUpdatedViewHolder returns true, so oldHolder and newHolder are the same.
        // DefaultItemAnimator then sends the change to this class's animateMove.
        return super.animateChange(oldHolder, newHolder, preInfo, postInfo)
    }

    override fun canReuseUpdatedViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ): Boolean {
        // Keeping the same holder lets the animations above run on views that are still on screen.
        return true
    }

    override fun recordPreLayoutInformation(
        state: RecyclerView.State,
        viewHolder: RecyclerView.ViewHolder,
        changeFlags: Int,
        payloads: MutableList<Any>
    ): RecyclerView.ItemAnimator.ItemHolderInfo {
        // The first payload carries the ranking item as it was before the change
        val battleRanking = (payloads.getOrNull(0)) as? BattleRankingUI
        // setFrom records the view's bounds, which DefaultItemAnimator later uses for any position
        // change.
        val info = BattleItemHolderInfo(battleRanking).setFrom(viewHolder)
        return info
    }

    fun getBattleRankingItem(viewHolder: RecyclerView.ViewHolder?): BattleRankingUI? {
        return (viewHolder as? BattleRankingRunningItemViewHolder)?.battleRanking
    }

    override fun animateMove(
        holder: RecyclerView.ViewHolder?,
        fromX: Int,
        fromY: Int,
        toX: Int,
        toY: Int
    ): Boolean {
        Log.d(TAG, "animateMove: ${getBattleRankingItem(holder)}")
        // The player's own row is lifted slightly in Z so it draws above the rows it passes.
        if (getBattleRankingItem(holder)?.isMe == true) holder?.itemView?.translationZ = 0.1f else holder?.itemView?.translationZ = 0f
        myAnimateMove(holder!!, fromX, fromY, toX, toY)
        // Other players' items are blurred in proportion to the distance they move
        if (getBattleRankingItem(holder)?.isMe != true) {
            // If the holder has no binding, the method returns before blurring.
            addBlurEffect(
                (holder as? BattleRankingRunningItemViewHolder)?.binding?.bottom ?: return true,
                abs((toY - fromY).toFloat()) / 10
            )
        }

        return true
    }

    /**
     * Includes any translation still in progress. For example, with fromY 100 and translationY 20,
     * fromYi is 120; with toY 300, deltaY is 180. The view is then set to translationY -180 so it
     * appears where it was, and animateMoveImpl brings it back to 0.
     */
    fun myAnimateMove(holder: RecyclerView.ViewHolder, fromX: Int, fromY: Int, toX: Int, toY: Int) {

        val item = holder.itemView
        val fromXi = fromX + holder.itemView.translationX.toInt()
        val fromYi = fromY + holder.itemView.translationY.toInt()
        val deltaX = toX - fromXi
        val deltaY = toY - fromYi

        // With no distance to cover, the move is reported finished without animating.
        if (deltaX == 0 && deltaY == 0) {
            dispatchMoveFinished(holder)
            return
        }

        if (deltaX != 0) {
            item.translationX = -deltaX.toFloat()
        }

        if (deltaY != 0) {
            item.translationY = -deltaY.toFloat()
        }

        animateMoveImpl(holder, fromXi, fromYi, toX, toY)
    }

    /**
     * Queues both translations on the view's single ViewPropertyAnimator and then configures it.
     * If cancelled, the translations snap to 0 so the row lands in its final slot.
     */
    fun animateMoveImpl(
        holder: RecyclerView.ViewHolder,
        fromX: Int,
        fromY: Int,
        toX: Int,
        toY: Int
    ) {
        val view = holder.itemView
        val deltaX = toX - fromX
        val deltaY = toY - fromY

        if (deltaX != 0) {
            view.animate().translationX(0f)
        }
        if (deltaY != 0) {
            view.animate().translationY(0f)
        }
        val animation = view.animate()
        animation.setInterpolator(AccelerateInterpolator())
        animation.setDuration(moveDuration).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animator: Animator) {
                dispatchMoveStarting(holder)
            }

            override fun onAnimationCancel(animator: Animator) {
                if (deltaX != 0) {
                    view.translationX = 0f
                }
                if (deltaY != 0) {
                    view.translationY = 0f
                }
            }

            override fun onAnimationEnd(animator: Animator) {
                // Clearing the listener stops later view.animate() calls from dispatching again
                // for this holder.
                animation.setListener(null)
                dispatchMoveFinished(holder)
            }
        }).start()
        onStartAnimateMove.invoke()
    }

    /**
     * Clipping is disabled so the view can draw outside its parents at twice its size. After 750
     * ms it grows to 2x and fades from 0.7 to 0 over one second.
     */
    fun animateViewScale(view: View) {
        view.disableClipOnParents()
        val objectAnimatorX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 2f)
        val objectAnimatorY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 2f)
        val objectAnimatorAlpha = ObjectAnimator.ofFloat(view, View.ALPHA, 0.7f, 0.0f)
        AnimatorSet().apply {
            duration = 1000L
            startDelay = 750L
            interpolator = DecelerateInterpolator()
            playTogether(objectAnimatorX, objectAnimatorY, objectAnimatorAlpha)
            start()
        }
        objectAnimatorX.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // The view is shown only once the delayed animation begins, and hidden again when
                // it ends.
                view.visibility = View.VISIBLE

            }

            override fun onAnimationEnd(animation: Animator) {
                view.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
    }
}
