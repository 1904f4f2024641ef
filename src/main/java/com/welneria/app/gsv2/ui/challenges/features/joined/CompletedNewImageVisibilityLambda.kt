/*
 * Shows or hides the completed-new image in the holder's item view whenever this one-argument
 * function is called with a boolean.
 */
package com.welneria.app.gsv2.ui.challenges.features.joined

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.welneria.app.R
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class CompletedNewImageVisibilityLambda(private val holder: JoinedChallengesAdapter.ActiveCompletedTabViewHolder) : Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(visible: Boolean) {
        // The image is looked up by id on each call; false uses GONE rather than INVISIBLE, so the
        // image also gives up its layout space.
        getAndroidContainerView().findViewById<AppCompatImageView>(R.id.completedNewImageView).visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun getAndroidContainerView() = holder.containerView
}
