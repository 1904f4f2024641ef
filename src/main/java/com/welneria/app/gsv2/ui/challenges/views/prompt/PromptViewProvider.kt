/*
 * Builds the hidden prompt view that matches a PromptNotification. getPromptView is the only
 * public entry, and it hands each case to one private builder. Every builder sizes its view to
 * fill the parent's width and wrap its content height inside a ConstraintLayout, and starts it as
 * GONE, so the caller decides when it appears. Only the login prompt takes a listener; any other
 * notification ignores the listener argument.
 */
package com.welneria.app.gsv2.ui.challenges.views.prompt

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.welneria.app.gsv2.ui.challenges.features.common.views.prompt.LoginAwardPromptView
import com.welneria.app.gsv2.ui.challenges.features.common.views.prompt.LoginPromptView
import com.welneria.app.gsv2.ui.challenges.features.common.views.prompt.PointsPromptView
import com.welneria.app.gsv2.ui.challenges.domain.models.PromptNotification
import javax.inject.Inject

class PromptViewProvider @Inject constructor() {

    /**
     * Default for getPromptView's listener parameter, so a LOGIN prompt built without a listener
     * still has one set; its click does nothing.
     */
    private val stubLoginPromptListener = object : LoginPromptView.Listener {
        override fun onLoginClick() { }
    }

    private fun getLoginAwardPromptView(context: Context): LoginAwardPromptView {
        return LoginAwardPromptView(context).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            // GONE also takes the view out of layout, so it claims no space until the caller
            // changes its visibility.
            visibility = View.GONE
        }
    }

    private fun getLoginPromptView(context: Context, listener: LoginPromptView.Listener): LoginPromptView {
        return LoginPromptView(context).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            visibility = View.GONE
            // The listener passed in, or the do-nothing default, is the one whose onLoginClick
            // fires for this view.
            setListener(listener)
        }
    }

    private fun getPointPromptView(context: Context): PointsPromptView {
        return PointsPromptView(context).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            visibility = View.GONE
        }
    }

    fun getPromptView(context: Context, notification: PromptNotification, listener: LoginPromptView.Listener = stubLoginPromptListener): PromptView {
        // This when has no else branch, so a new PromptNotification value will not compile here
        // until it gets its own builder.
        return when (notification) {
            PromptNotification.LOGIN -> getLoginPromptView(context, listener)
            PromptNotification.ON_BOARDING_POINTS -> getPointPromptView(context)
            PromptNotification.LOGIN_AWARD -> getLoginAwardPromptView(context)
        }
    }
}
