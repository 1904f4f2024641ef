/*
 * Shows a titleless, transparent-framed dialog for the first challenge's welcome gift, listing the
 * key, swap and fill counts read from the configuration repository. Create it through getInstance
 * so a listener is attached. That listener is held only in this instance's memory, not in the
 * fragment arguments. It is told about every dismissal, whether from the claim button or, because
 * the dialog stays cancelable, from back press or an outside tap.
 */
package com.welneria.app.gsv2.ui.onboarding.dialogs

import android.app.Dialog
import android.content.DialogInterface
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
class MyFirstChallengeWelcomeGiftDialog : Hilt_MyFirstChallengeWelcomeGiftDialog() {

    @Inject
    lateinit var configurationRepository: ConfigurationRepository

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Clearing the window background leaves only the inflated layout's own shapes visible,
        // with no default dialog frame behind them.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the DialogFragment places the returned view into its
        // dialog itself.
        return inflater.inflate(R.layout.dialog_my_first_challenge_welcome_gift, container, false)
    }

    private var listener: Listener? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // onDismiss runs for every way the dialog closes, so this is the single point where the
        // listener hears about it.
        listener?.onDismissed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The illustration is centre-cropped, and only its top corners are rounded, by the size_20
        // dimension in pixels with a zero margin.
        requireView().findViewById<ImageView>(R.id.imageView)
            .loadImage(
                resId = R.drawable.illustration_my_first_challenge,
                centerCrop = true,
                transformations = listOf(
                    RoundedCornersTransformation(
                        resources.getDimensionPixelOffset(R.dimen.size_20),
                        0,
                        RoundedCornersTransformation.CornerType.TOP,
                    )
                ),
            )

        // The configuration is read synchronously each time the view is created, so the counts
        // shown reflect the values at that moment.
        val configuration = configurationRepository.getConfiguration()

        // "X%d" turns a count such as 3 into "X3". String.format uses the default locale, so the
        // digits follow that locale.
        requireView().findViewById<AppCompatTextView>(R.id.keysTextView).text =
            String.format("X%d", configuration.welcomeGiftKeys)

        requireView().findViewById<AppCompatTextView>(R.id.swapsTextView).text =
            String.format("X%d", configuration.welcomeGiftSwaps)

        requireView().findViewById<AppCompatTextView>(R.id.fillsTextView).text =
            String.format("X%d", configuration.welcomeGiftFills)

        // The claim button only dismisses, and the listener is notified afterwards through
        // onDismiss.
        requireView().findViewById<AppCompatButton>(R.id.claimButton).setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun getInstance(listener: Listener): MyFirstChallengeWelcomeGiftDialog {
            val dialog = MyFirstChallengeWelcomeGiftDialog()
            dialog.listener = listener
            return dialog
        }
    }

    interface Listener {
        fun onDismissed()
    }

}
