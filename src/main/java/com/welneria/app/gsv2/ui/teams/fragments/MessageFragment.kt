/*
 * Shows one FeatureMessage, taken from its arguments, as a full-screen pop. onViewCreated marks
 * the message watched, logs an impression and fills the three texts, hiding the empty ones. It
 * then shows either the Lottie animation or the image, and wires the two buttons. The main button
 * claims a chest at most once through the activity listener, and both buttons log an action and
 * pop the fragment. The listener is held only between onAttach and onDetach.
 */
package com.welneria.app.gsv2.ui.teams.fragments

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.analytics2.AnalyticsEvent
import app.analytics2.MixpanelTracker
import com.airbnb.lottie.LottieAnimationView
import com.welneria.app.R
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.domain.common.models.remote.FeatureMessage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * A feature message over the screen (a league ended, a chest won): its texts, an animation or an
 * image, and a button. A message with a chest claims it through the host's MessageFragmentListener.
 * The host adds it to the back stack, so closing it pops it.
 */
@AndroidEntryPoint
class MessageFragment : Hilt_MessageFragment(R.layout.fragment_message) {

    /**
     * The host activity implements this; an activity that does not gets no claim callbacks.
     */
    interface MessageFragmentListener {
        /**
         * id is the chest's type and reward the entity it belongs to.
         */
        fun clickedClaim(id: String?, reward: Int)
    }

    @Inject
    lateinit var mixpanelAnalytics: MixpanelTracker

    private var listener: MessageFragmentListener? = null

    /**
     * Read once and then cached for the fragment's lifetime, so flag changes made through it
     * persist across view recreation. It is null when the fragment was built without newInstance.
     */
    private val message: FeatureMessage? by lazy { arguments?.getParcelable(KEY_MESSAGE) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Safe cast: listener stays null unless the activity implements the interface.
        listener = activity as? MessageFragmentListener
    }

    override fun onDetach() {
        // Cleared before super.onDetach so no claim reaches an activity the fragment has left.
        listener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no message there is nothing to show, so the fragment pops itself and skips the
        // tracking below.
        val message = message ?: return close()
        val data = message.data
        message.watched = true
        track(message, "impression")

        view.findViewById<TextView>(R.id.tvTitle).showText(data?.title)
        view.findViewById<TextView>(R.id.tvSubtitle).showText(data?.subtitle)
        view.findViewById<TextView>(R.id.tvCaption).showText(data?.caption)

        val lottieView = view.findViewById<LottieAnimationView>(R.id.lottieMessage)
        val imageView = view.findViewById<ImageView>(R.id.ivMessage)
        // The Lottie URL wins. With both URLs set only the animation shows; with neither, both
        // views keep their layout visibility.
        if (!data?.lottieUrl.isNullOrEmpty()) {
            lottieView.visibility = View.VISIBLE
            lottieView.setAnimationFromUrl(data?.lottieUrl)
            lottieView.playAnimation()
        } else if (!data?.imgUrl.isNullOrEmpty()) {
            imageView.visibility = View.VISIBLE
            imageView.loadImage(data?.imgUrl)
        }

        view.findViewById<Button>(R.id.btnMessage).apply {
            // A missing button or button text falls back to the app's OK string.
            text = data?.msgButton?.text ?: getString(R.string.message_ok)
            setOnClickListener {
                val chest = message.chest
                // The claimed check stops a second claim, for example after the view is recreated
                // over the same cached message.
                if (chest != null && !message.claimed) {
                    message.claimed = true
                    track(message, "claim")
                    // A chest with no typeId is claimed with reward 0.
                    listener?.clickedClaim(chest.type, chest.typeId ?: 0)
                }
                // The button closes the pop whether or not it claimed anything.
                close()
            }
        }
        view.findViewById<View>(R.id.ivClose).setOnClickListener {
            track(message, "close")
            close()
        }
    }

    private fun TextView.showText(value: String?) {
        text = value
        // Both null and "" collapse the view with GONE, so it takes no space.
        visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun track(message: FeatureMessage, action: String) {
        mixpanelAnalytics.trackEvent(
            AnalyticsEvent(
                "feature_message",
                mapOf("type" to message.type.orEmpty(), "ui_type" to "screen_pop", "ui_action" to action)
            )
        )
    }

    private fun close() {
        // Does nothing once the fragment is removed, so a late second click cannot pop some other
        // back stack entry.
        if (isAdded) parentFragmentManager.popBackStack()
    }

    companion object {
        private const val KEY_MESSAGE = "message"

        @JvmStatic
        fun newInstance(message: FeatureMessage): MessageFragment = MessageFragment().apply {
            // The message travels as a Parcelable under KEY_MESSAGE, which the lazy message
            // property reads back.
            arguments = Bundle().apply { putParcelable(KEY_MESSAGE, message) }
        }
    }
}
