/*
 * Shows a bottom sheet describing a challenge or battle that the user can enter with photos. Both
 * factories store the upload intent under one Bundle key. onCreate turns that intent into a
 * JoinChallengeBtmSheetUiModel and takes the parent fragment as the listener, and onCreateView
 * then fills the views from the model. Challenges flagged to show a join button get a single join
 * action that reports to the listener. Any other intent is handed to the upload-buttons view
 * instead. The model must exist before the views are built, and onCreate always runs first.
 */
package com.welneria.app.gsv2.ui.upload.joinBottomSheet

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import com.welneria.app.R
import com.welneria.app.WebViewActivity
import com.welneria.app.gsv2.ui.common.base.views.BaseStatelessBottomSheet
import com.welneria.app.gsv2.ui.common.views.helpers.RoundCornerImageView
import com.welneria.app.gsv2.ui.upload.customviews.UploadPhotoBtnsCustomView
import com.welneria.app.gsv2.ui.upload.io.ToSuggest
import com.welneria.app.gsv2.ui.upload.io.UploadPhotoIntent
import com.welneria.app.gsv2.utilities.extensions.loadImage
import java.io.Serializable

class JoinChallengeBottomSheet : BaseStatelessBottomSheet(R.layout.btmsheet_join_chall) {

    /**
     * Assigned in onCreate, before initViews reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var joinChallengeBtmSheetUiModel: JoinChallengeBtmSheetUiModel
    /**
     * Stays null unless the parent fragment implements the interface; join clicks are then skipped
     * silently through the safe call.
     */
    private var listener: JoinChallengeBottomSheetListener? = null

    override val shouldFullyExpandWhenCreated: Boolean
        get() = true

    interface JoinChallengeBottomSheetListener : Serializable {
        fun onJoinClicked(intent: UploadPhotoIntent.Challenge, isOnBoarding: Boolean)
    }

    companion object {
        /**
         * Read back by isOnBoarding, which defaults to false when the key is absent.
         */
        private const val K_IS_ON_BOARDING: String = "IsOnBoarding"

        /**
         * Both factories use the same argument key, so onCreate and initViews can read the intent
         * without knowing its subtype.
         */
        @JvmStatic
        fun newInstance(
            toChallenge: UploadPhotoIntent.Challenge,
            isOnBoarding: Boolean = false,
        ): JoinChallengeBottomSheet = JoinChallengeBottomSheet().apply {
            arguments =
                Bundle().apply {
                    putParcelable("usageForUploadingPhotoDataBundle", toChallenge)
                    putBoolean(K_IS_ON_BOARDING, isOnBoarding)
                }
        }

        /**
         * No onboarding flag is stored here, so a battle sheet always reports isOnBoarding as
         * false.
         */
        @JvmStatic
        fun newInstance(toBattle: UploadPhotoIntent.Battle) = JoinChallengeBottomSheet().apply {
            arguments =
                Bundle().apply { putParcelable("usageForUploadingPhotoDataBundle", toBattle) }
        }
    }

    /**
     * Fills every view from the model and the stored intent, then chooses between the join button
     * and the upload-buttons view.
     */
    private fun initViews(rootView: View?) {
        rootView?.run {
            findViewById<AppCompatImageView>(R.id.ivClose).setOnClickListener {
                dismiss()
            }
            val uiModel = joinChallengeBtmSheetUiModel
            findViewById<RoundCornerImageView>(R.id.ivChallengePhoto).apply {
                loadImage(uiModel.coverUrl)
            }
            findViewById<TextView>(R.id.tvChallengeName).apply {
                text = uiModel.title
            }
            findViewById<TextView>(R.id.tvChallengeDesc).apply {
                text = uiModel.description
            }
            // For example, maxPhotosToSubmit 3 reveals the rule text. A value of 1, or the default
            // 0 for an unmatched intent, leaves the visibility set by the layout.
            if (uiModel.maxPhotosToSubmit > 1) {
                findViewById<TextView>(R.id.tvPhotosDistRule).visibility = View.VISIBLE
            }
            // The non-null assertion makes the stored intent a precondition; a sheet created
            // without that argument throws here.
            val toChallenge =
                arguments?.getParcelable<UploadPhotoIntent<*>>("usageForUploadingPhotoDataBundle")!!
            // Only a Challenge whose data is a ToSuggest with showJoin true takes this branch.
            // Battles and every other intent go to the upload-buttons path.
            if (toChallenge is UploadPhotoIntent.Challenge && showJoinButton(toChallenge)) {
                findViewById<AppCompatImageView>(R.id.ivClose).visibility =
                    if (isModal(toChallenge)) View.GONE else View.VISIBLE
                // In a modal suggestion the close icon is hidden and back or outside taps no
                // longer dismiss the sheet, leaving the join button as the exit this sheet offers.
                isCancelable = !isModal(toChallenge)
                findViewById<UploadPhotoBtnsCustomView>(R.id.uploadPhotoBtnsCustomView).visibility =
                    View.GONE
                findViewById<AppCompatButton>(R.id.joinButton).apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        // The listener is notified before dismiss, and the stored onboarding flag
                        // is passed along with the challenge.
                        listener?.onJoinClicked(toChallenge, isOnBoarding())
                        dismiss()
                    }
                }
                findViewById<AppCompatButton>(R.id.joinButton).visibility =
                    View.VISIBLE
            } else {
                findViewById<UploadPhotoBtnsCustomView>(R.id.uploadPhotoBtnsCustomView).apply {
                    // The upload-buttons view receives the raw intent from the arguments,
                    // whichever subtype it is.
                    setUsageParcelable(arguments?.getParcelable<Parcelable>("usageForUploadingPhotoDataBundle")!!)
                    visibility = View.VISIBLE
                }
                findViewById<AppCompatButton>(R.id.joinButton).visibility =
                    View.GONE
            }
            findViewById<TextView>(R.id.tvReadFullPolicy).setOnClickListener {
                startActivity(
                    WebViewActivity.createIntent(
                        activity,
                        "https://support.app.example/en/support/solutions/articles/13000086602-photo-submit-policy",
                        null,
                        null,
                        null,
                    ),
                )
            }
        }
    }

    /**
     * The safe cast yields null for data that is not a ToSuggest, and "== true" turns that null
     * into false.
     */
    private fun isModal(toChallenge: UploadPhotoIntent.Challenge) = (toChallenge.data as? ToSuggest)?.isModal == true

    private fun isOnBoarding(): Boolean = arguments?.getBoolean(K_IS_ON_BOARDING, false) ?: false

    /**
     * Accepts a null intent as well; any missing step resolves to false.
     */
    private fun showJoinButton(toChallenge: UploadPhotoIntent.Challenge?) = (toChallenge?.data as? ToSuggest)?.showJoin ?: false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        joinChallengeBtmSheetUiModel =
            JoinChallengeBtmSheetUiModel(arguments?.getParcelable("usageForUploadingPhotoDataBundle"))
        // Only the parent fragment is checked, so an activity host never becomes the listener.
        parentFragment?.let { fragment ->
            when (fragment) {
                is JoinChallengeBottomSheetListener -> listener = fragment
                else -> {}
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? =
        super.onCreateView(inflater, container, savedInstanceState).also {
            // If super returns no view, initViews does nothing because its body runs only on a
            // non-null root.
            initViews(it)
        }
}
