/*
 * Forwards pending feature messages to the host activity when that activity is a MainView.
 * onAttach captures the host and onDetach clears it. handleFeatureMessage adds one MessageFragment
 * for each message, using the message type as the target.
 */
package com.welneria.app.gsv2.ui.common.base.views

import timber.log.Timber
import android.content.Context
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import app.deeplink.MainScreenView as MainView
import com.welneria.app.gsv2.ui.teams.fragments.MessageFragment
import com.welneria.domain.common.models.remote.FeatureMessage
open class BaseMessageFragment(@LayoutRes layoutRes: Int): Fragment(layoutRes) {

    var featureMessages: List<FeatureMessage>? = null
    var mainView: MainView? = null

    fun handleFeatureMessage() {

        featureMessages?.let {

            it.forEach { message ->

                val currentMainView = mainView
                val target = message.type

                // A message is skipped when there is no host or its type is null.
                if (currentMainView != null && target != null) {
                    currentMainView.addFragment(MessageFragment.newInstance(message), target)
                }

            }

        }

        // Cleared even if nothing was added, so each list is handled at most once.
        featureMessages = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            mainView = context as? MainView
        } catch (e: Exception) {
            Timber.d("${context.packageName} must implement MainView");
        }
    }

    override fun onDetach() {
        this.mainView = null
        super.onDetach()
    }

}
