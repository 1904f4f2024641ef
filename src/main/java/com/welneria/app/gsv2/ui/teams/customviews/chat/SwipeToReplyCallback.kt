/*
 * Lets a chat message row be dragged to the right to start a reply. getMovementFlags allows a
 * right swipe only for view holders that implement SwipePolicy and report canBeSwiped(), and it
 * caches that row's itemView and msgContainer, which onChildDraw and drawReplyButton then read. So
 * getMovementFlags has to run before any drawing. onChildDraw moves only the message container and
 * draws a reply icon that fades in behind it. When the finger lifts with the container moved at
 * least 50dp, a touch listener calls onReply, and convertToAbsoluteDirection then reports no
 * direction so the row returns to place instead of being swiped away.
 */
package com.welneria.app.gsv2.ui.teams.customviews.chat

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.welneria.app.R
import com.welneria.app.gsv2.ui.teams.recyclerviews.viewholders.SwipePolicy
import com.welneria.app.util.GuruUtil

import kotlin.math.absoluteValue
import kotlin.math.min

class SwipeToReplyCallback(private val context: Context, private val onReply: (position: Int) -> Unit) :
    ItemTouchHelper.Callback(){

    /**
     * Reply icon. If the drawable is null, drawReplyButton draws nothing.
     */
    private var imageDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_reply)
    /**
     * Fade progress of the icon, kept between 0 and 1.
     */
    private var replyButtonProgress = 0f
    /**
     * Time of the previous icon frame, used to step the fade by the time that has passed.
     */
    private var lastReplyButtonAnimationTime: Long = 0
    private var startTracking = false
    private var currentItemViewHolder : RecyclerView.ViewHolder?=null
    /**
     * Set by the touch listener on ACTION_UP or ACTION_CANCEL, and cleared again by
     * convertToAbsoluteDirection.
     */
    private var swipeBack = false
    /**
     * Shared by all rows: it holds the last row whose flags were asked for. Reading it before
     * getMovementFlags has run throws UninitializedPropertyAccessException.
     */
    private lateinit var itemView: View
    private lateinit var messageContainer:View

    /**
     * Last horizontal offset applied to the container, compared against the next frame's dX.
     */
    private var dX = 0f

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Rows cannot be dragged to reorder.
        return false
    }

    /**
     * No work is done here: the reply is started from the touch listener instead.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        if (viewHolder is SwipePolicy && viewHolder.canBeSwiped()){
            itemView = viewHolder.itemView
            messageContainer = itemView.findViewById(R.id.msgContainer)
            // Right swipe only, no drag.
            ItemTouchHelper.Callback.makeMovementFlags(0,ItemTouchHelper.RIGHT)
        }else{
            ItemTouchHelper.Callback.makeMovementFlags(0,0)
        }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        if(actionState== ItemTouchHelper.ACTION_STATE_SWIPE){
            // The listener is set again on every swipe frame and replaces the previous one, so it
            // always refers to the row currently being swiped.
            setTouchListener(recyclerView,viewHolder)
        }
        // The container follows the finger until it is 70dp out. Past that point only frames with
        // a smaller dX are applied, so it stops near 70dp but can still move back. For example, at
        // 75dp, a frame with dX 90dp is skipped while a frame with dX 60dp is drawn.
        if(messageContainer.translationX < GuruUtil.dpToPixel(context,70) || dX<this.dX){
            val view = viewHolder.itemView.findViewById<View>(R.id.msgContainer)
            onDraw(view, dX, dY)
            this.dX = dX
            startTracking = true
        }
        currentItemViewHolder = viewHolder


       // The icon is drawn on every frame, including the frames where the container did not move.
       drawReplyButton(c)



    }


    private fun onDraw(view: View, dX: Float, dY: Float) {
        view.translationX = dX
        view.translationY = dY
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setTouchListener(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ) {
        recyclerView.setOnTouchListener { _, event ->
            swipeBack = event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP
            if (swipeBack) {
                val position = viewHolder.adapterPosition
                // The reply needs at least 50dp of travel and a valid adapter position; -1 is
                // RecyclerView.NO_POSITION.
                if (messageContainer.translationX.absoluteValue>=GuruUtil.dpToPixel(context, 50) && position != -1) {
                    onReply(position)
                }
            }
            // Returning false leaves the event to the RecyclerView and ItemTouchHelper.
            false
        }
    }

    override fun convertToAbsoluteDirection(flags: Int, layoutDirection: Int): Int {
        // After a release, returns 0 once so ItemTouchHelper sees no swipe direction.
        if (swipeBack) {
            swipeBack = false
            return 0
        }
        return super.convertToAbsoluteDirection(flags, layoutDirection)
    }

    private fun drawReplyButton(canvas: Canvas) {
        currentItemViewHolder?: return
        val translationX = messageContainer.translationX

        val newTime = System.currentTimeMillis()
        // dt is capped at 17ms, so the first frame or a frame after a long pause moves the
        // progress by at most 17/180 ≈ 0.094.
        val dt = min(17L, newTime - lastReplyButtonAnimationTime)
        lastReplyButtonAnimationTime = newTime
        // The icon fades in once the container is 30dp out. At 0 it resets, and in between it
        // fades out.
        val showing = translationX >= GuruUtil.dpToPixel(context, 30)
        if (showing) {
            if (replyButtonProgress < 1.0f) {
                // A full fade takes about 180ms of frames. invalidate asks for another frame while
                // the fade is still running.
                replyButtonProgress += dt / 180.0f
                if (replyButtonProgress > 1.0f) {
                    replyButtonProgress = 1.0f
                } else {
                    messageContainer.invalidate()
                }
            }
        } else if (translationX <= 0.0f) {
            replyButtonProgress = 0f
            startTracking = false
        } else {
            if (replyButtonProgress > 0.0f) {
                replyButtonProgress -= dt / 180.0f
                // Progress below 0.1 snaps to 0, which ends the fade-out.
                if (replyButtonProgress < 0.1f) {
                    replyButtonProgress = 0f
                } else {
                    messageContainer.invalidate()
                }
            }
        }

        val alpha: Int
        if (showing) {
            // While showing, full opacity is reached at progress 0.8. For example, progress 0.4
            // gives 255 × 0.5 = 127.
            alpha = min(255f, 255 * (replyButtonProgress / 0.8f)).toInt()
        } else {
            alpha = min(255f, 255 * (replyButtonProgress)).toInt()
        }

        // Centers the icon in the gap left by the container: half the translation, capped at 35dp.
        // For example, 40dp of travel puts the center at 20dp.
        val x = if(messageContainer.translationX>GuruUtil.dpToPixel(context, 70)) GuruUtil.dpToPixel(context, 70)/2 else (messageContainer.translationX/2).toInt()
        // Vertical center of the container in RecyclerView coordinates, taken from the cached row.
        val yPositionOfDrawable = (itemView.top+messageContainer.top + messageContainer.measuredHeight/2).toFloat()

        imageDrawable?.let { drawable ->
            drawable.alpha = alpha
            // The icon is a square 28dp on a side.
            val sz = GuruUtil.dpToPixel(context, 14)
            drawable.setBounds(
                x - sz,
                (yPositionOfDrawable - sz).toInt(),
                x + sz,
                (yPositionOfDrawable + sz).toInt()
            )
            drawable.draw(canvas)
        }
    }


}
