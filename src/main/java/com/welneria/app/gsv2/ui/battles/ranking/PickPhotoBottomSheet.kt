/*
 * Shows a bottom sheet that describes a battle photo submission and passes an upload target to the
 * embedded upload-buttons view. newInstance packs a mode and a Parcelable payload into the
 * fragment arguments. onCreate reads both back and builds a PickPhotoUiModel, whose init works out
 * every display value. onViewCreated then copies that model into the bound views. The order
 * matters because the model is lateinit: it must exist before the view is created. Close and
 * policy-link clicks are debounced handlers set up alongside.
 */
package com.welneria.app.gsv2.ui.battles.ranking

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.welneria.app.R
import com.welneria.app.WebViewActivity
import com.welneria.app.databinding.BottomsheetPickPhotoBinding
import com.welneria.app.gsv2.ui.common.base.views.BaseStatelessBottomSheet
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.app.gsv2.utilities.extensions.onClickWithDebounce
import com.welneria.app.util.viewBinding.viewBindingFragment
import java.io.Serializable

/**
 * Argument key shared by newInstance, which writes the mode, and onCreate, which reads it back.
 */
const val K_PICK_PHOTO_MODE = "for_what_need"
/**
 * Argument key for the Parcelable payload, which the model later casts to a battle type depending
 * on the mode.
 */
const val K_DATA_HOLDER = "the_container_obj_required"


class PickPhotoBottomSheet : BaseStatelessBottomSheet(R.layout.bottomsheet_pick_photo) {

    /*
    ______________________________________________________________________________________________________
    Decleartions
    _____________________________________________________________________________________________________*/
    private val binding by viewBindingFragment(BottomsheetPickPhotoBinding::bind)

    /**
     * Set only inside onCreate's arguments block, so onViewCreated relies on the sheet having been
     * created through newInstance.
     */
    private lateinit var pickPhotoUiModel: PickPhotoUiModel


    /*
    ______________________________________________________________________________________________________
    override methods
    _____________________________________________________________________________________________________*/
    override val shouldFullyExpandWhenCreated = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.apply {
            val context = requireContext()

            // The mode travels through getSerializable, which is why PickPhotoModeSealed extends
            // Serializable. The payload uses !!, so a missing payload throws here rather than
            // later.
            val pickPhotoMode = getSerializable(K_PICK_PHOTO_MODE) as PickPhotoModeSealed
            val any = getParcelable<Parcelable>(K_DATA_HOLDER)!!

            // The model fills all its fields in its init block, so they are ready by the time
            // onViewCreated reads them.
            pickPhotoUiModel =
                PickPhotoUiModel(
                    context = context,
                    pickPhotoModeSealed = pickPhotoMode,
                    any = any
                )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ivClose.onClickWithDebounce {
            dismiss()
        }

        binding.tvReadFullPolicy.onClickWithDebounce {
            // Opens the policy page inside the app's WebViewActivity, passing null for the three
            // remaining arguments.
            val webViewIntent = WebViewActivity.createIntent(
                requireContext(),
                "https://support.photoapp.example/en/support/solutions/articles/13000086602-photo-submit-policy",
                null,
                null,
                null
            )

            startActivity(webViewIntent)
        }

        binding.apply {
            tvHeaderTitle.text = pickPhotoUiModel.headerTitle
            tvChallengeTitle.text = pickPhotoUiModel.challengeTitle
            ivCoverPhoto.loadImage(
                pickPhotoUiModel.coverPhotoUrl
            )
            tvChallengeDesc.text = pickPhotoUiModel.challengeDescription
            // The second rule is only ever made visible, never hidden. With maxPhotos of 1, as
            // both battle handlers set, it keeps the visibility the layout declares.
            if (pickPhotoUiModel.maxPhotos > 1)
                tvSecondRule.visibility = View.VISIBLE
            tvFirstRule.text = pickPhotoUiModel.firstRule
            joinButton.visibility =
                if (pickPhotoUiModel.showJoinBtn) View.VISIBLE else View.GONE
            // Hands over the join or swap intent built by the model, so the upload buttons know
            // which flow to start.
            uploadPhotoBtnsCustomView.setUsageParcelable(pickPhotoUiModel.intent)
        }
    }


    /*
    ______________________________________________________________________________________________________
    custom methods & classes
    _____________________________________________________________________________________________________*/
    enum class PickPhotoMode {
        JOIN,
        SWAP,
    }


    /**
     * Subclasses mark a battle or a challenge, and their data field picks JOIN or SWAP. Being
     * Serializable lets any instance go into the arguments Bundle.
     */
    sealed class PickPhotoModeSealed : Serializable

    data class Challenge(val data: PickPhotoMode) : PickPhotoModeSealed()
    data class Battle(val data: PickPhotoMode) : PickPhotoModeSealed()


    companion object {
        @JvmStatic
        fun newInstance(
            pickPhotoModeSealed: PickPhotoModeSealed,
            any: Parcelable
        ) =
            PickPhotoBottomSheet().apply {
                // Arguments are set before the fragment is shown, so onCreate can read them and
                // they survive recreation.
                arguments = Bundle().apply {
                    putSerializable(K_PICK_PHOTO_MODE, pickPhotoModeSealed)
                    putParcelable(K_DATA_HOLDER, any)
                }
            }
    }
}
