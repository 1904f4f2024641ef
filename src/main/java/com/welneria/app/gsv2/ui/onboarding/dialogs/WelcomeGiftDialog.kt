/*
 * Shows a non-cancelable welcome gift dialog listing keys, swaps, fills and points from the
 * configuration repository, with a centre-cropped illustration rounded at the top. The claim
 * button is the only way to close it. It reports the claim to the listener supplied through
 * getInstance and then dismisses. The listener lives only in this instance, so a dialog created
 * without getInstance dismisses without reporting anything.
 */
package com.welneria.app.gsv2.ui.onboarding.dialogs

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import com.welneria.app.R
import com.welneria.app.gsv2.ui.common.glide.RoundedCornersTransformation
import com.welneria.app.gsv2.ui.onboarding.domain.repositories.ConfigurationRepository
import com.welneria.app.gsv2.utilities.extensions.loadImage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class WelcomeGiftDialog : Hilt_WelcomeGiftDialog() {

    @Inject
    lateinit var configurationRepository: ConfigurationRepository

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Setting this before the dialog is built makes back press and outside taps leave it open,
        // so the claim path below is the only exit.
        isCancelable = false
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The transparent window background lets the layout's rounded image corners show without
        // the default frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.dialog_welcome_gift, container, false)
    }

    private var listener: Listener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(R.id.imageView)
            .loadImage(
                resId = R.drawable.illustration_welcome_gift,
                centerCrop = true,
                transformations = listOf(
                    RoundedCornersTransformation(
                        resources.getDimensionPixelOffset(R.dimen.size_20),
                        0,
                        RoundedCornersTransformation.CornerType.TOP,
                    )
                ),
            )

        // The configuration is read synchronously whenever the view is created, so the four counts
        // match the values at that moment.
        val configuration = configurationRepository.getConfiguration()

        requireView().findViewById<AppCompatTextView>(R.id.keysTextView).text =
            String.format("X%d", configuration.welcomeGiftKeys)

        requireView().findViewById<AppCompatTextView>(R.id.swapsTextView).text =
            String.format("X%d", configuration.welcomeGiftSwaps)

        requireView().findViewById<AppCompatTextView>(R.id.fillTextView).text =
            String.format("X%d", configuration.welcomeGiftFills)

        // Points appear only in this dialog, and they use the same "X%d" format, so 50 shows as
        // "X50".
        requireView().findViewById<AppCompatTextView>(R.id.pointsTextView).text =
            String.format("X%d", configuration.welcomeGiftPoints)

        requireView().findViewById<AppCompatButton>(R.id.claimButton).setOnClickListener {
            // The listener is called before dismiss(), so its handler runs while this dialog is
            // still showing. When the listener is null, the click only closes the dialog.
            listener?.onClaimClicked()
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun getInstance(listener: Listener): WelcomeGiftDialog {
            val dialog = WelcomeGiftDialog()
            dialog.listener = listener
            return dialog
        }
    }

    interface Listener {
        fun onClaimClicked()
    }

}
