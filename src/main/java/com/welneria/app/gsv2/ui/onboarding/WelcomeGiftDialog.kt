/*
 * Shows a welcome-gift dialog that the user cannot dismiss except by tapping the claim button.
 * Hilt injects the configuration repository, and the dialog reads the four gift counts from it
 * once when the view is created. A tap on claim tells the listener given to getInstance and then
 * closes the dialog. If no listener is set, the tap only closes it.
 */
package com.welneria.app.gsv2.ui.onboarding

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.welneria.app.R
import com.welneria.app.gsv2.ui.common.glide.RoundedCornersTransformation
import com.welneria.app.gsv2.ui.onboarding.repositories.ConfigurationRepository
import com.welneria.app.gsv2.utilities.extensions.loadImage
import javax.inject.Inject

class WelcomeGiftDialog: Hilt_WelcomeGiftDialog() {

    interface Listener {
        fun onClaimClicked()
    }

    private var listener: Listener? = null

    @Inject
    lateinit var configurationRepository: ConfigurationRepository

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With this false, neither back nor a tap outside closes the dialog, so the claim button
        // is the only way out.
        isCancelable = false
        return super.onCreateDialog(savedInstanceState).apply {
            // The dialog was just built and has no content yet, which is required for
            // requestWindowFeature to succeed.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // A transparent window lets the layout's own shape, such as the rounded image top,
            // show at the edges.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_welcome_gift, container, false)
    }

    @SuppressLint("DefaultLocale")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.imageView).apply {
            // Only the top corners are rounded, using the size_20 dimension as the radius with a
            // margin of 0; the bottom corners stay square.
            loadImage(
                resId = R.drawable.illustration_welcome_gift,
                centerCrop = true,
                transformations = listOf(RoundedCornersTransformation(resources.getDimensionPixelOffset(com.welneria.app.R.dimen.size_20), 0, RoundedCornersTransformation.CornerType.TOP))
            )
        }
        // This read runs on the main thread, and its values are set once here; later changes to
        // the configuration do not refresh the text.
        val configuration = configurationRepository.getConfiguration()

        // With welcomeGiftKeys = 3 the text is "X3". The default locale decides how the digits are
        // formatted, which is why the lint warning is suppressed.
        requireView().findViewById<TextView>(R.id.keysTextView).text = String.format("X%d", configuration.welcomeGiftKeys)
        requireView().findViewById<TextView>(R.id.swapsTextView).text = String.format("X%d", configuration.welcomeGiftSwaps)
        requireView().findViewById<TextView>(R.id.fillTextView).text = String.format("X%d", configuration.welcomeGiftFills)
        requireView().findViewById<TextView>(R.id.pointsTextView).text = String.format("X%d", configuration.welcomeGiftPoints)

        requireView().findViewById<AppCompatButton>(R.id.claimButton).setOnClickListener {
            // The listener is called before dismiss, so it runs while the dialog is still showing.
            listener?.onClaimClicked()
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * The listener is kept only in a field on this instance and is not stored in the
         * arguments.
         */
        fun getInstance(listener: Listener): WelcomeGiftDialog {
           return WelcomeGiftDialog().apply {
               this.listener = listener
           }
        }
    }

}
