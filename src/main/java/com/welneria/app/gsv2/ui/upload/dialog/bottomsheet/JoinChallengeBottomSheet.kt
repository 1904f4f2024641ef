/*
 * Bottom sheet that shows a challenge's photo, title and short description, then offers either a
 * join button or the photo-upload buttons. The challenge arrives as a Parcelable argument from
 * newInstance, is read back in onCreate, and drives all view setup done by initViews once the base
 * class returns the view. A join click is forwarded to the parent fragment when that fragment
 * implements the listener interface, and the sheet then dismisses itself.
 */
package com.welneria.app.gsv2.ui.upload.dialog.bottomsheet

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.welneria.app.R
import com.welneria.app.WebViewActivity
import com.welneria.app.gsv2.ui.common.base.views.BaseStatelessBottomSheet
import com.welneria.app.gsv2.ui.common.views.helpers.RoundRectCornerImageView
import com.welneria.app.gsv2.ui.upload.customviews.UploadPhotoBtnsCustomView
import com.welneria.app.gsv2.ui.upload.io.ToSuggest
import com.welneria.app.gsv2.ui.upload.io.UploadPhotoIntent
import com.welneria.app.gsv2.utilities.extensions.loadImage
import java.io.Serializable

class JoinChallengeBottomSheet : BaseStatelessBottomSheet(R.layout.btmsheet_join_chall) {
    /**
     * Set in onCreate from the arguments and read by every view helper, so view setup must come
     * after onCreate.
     */
    private lateinit var toChallenge: UploadPhotoIntent.Challenge
    override val shouldFullyExpandWhenCreated = true
    private var listener: JoinChallengeBottomSheetListener? = null
    private lateinit var parentView: ViewGroup

    interface JoinChallengeBottomSheetListener : Serializable {
        fun onJoinClicked(challenge: UploadPhotoIntent.Challenge)
    }

    companion object {
        @JvmStatic
        fun newInstance(toChallenge: UploadPhotoIntent.Challenge): JoinChallengeBottomSheet {
            return JoinChallengeBottomSheet().apply {
                arguments = Bundle().apply {
                    // The same key is read twice: as the typed challenge in onCreate and as a
                    // plain Parcelable handed to the upload buttons.
                    putParcelable("usageForUploadingPhotoDataBundle", toChallenge)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the sheet was created without newInstance, since the argument is then
        // absent.
        toChallenge = arguments?.getParcelable<UploadPhotoIntent.Challenge>("usageForUploadingPhotoDataBundle")!!
        val parent = parentFragment
        // Only a parent fragment can become the listener; when hosted elsewhere, a join click just
        // dismisses the sheet.
        if (parent is JoinChallengeBottomSheetListener)
            listener = parent
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState).also {
            initViews(it)
        }
    }

    private fun initViews(view: View?) {
        if (view == null) return
        parentView = view as ViewGroup
        challenge(view)
        // Join mode hides the upload buttons; otherwise the upload buttons receive the challenge
        // argument and the join button is hidden.
        if (showJoinButton()) {
            uploadPhotoBtnsCustomView(view).visibility = View.GONE
            joinButton(view).apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    listener?.onJoinClicked(toChallenge)
                    dismiss()
                }
            }
            joinButton(view).apply { visibility = View.VISIBLE }
        } else {
            uploadPhotoBtnsCustomView(view).apply {
                val usageForPhotoDataModel = arguments?.getParcelable<Parcelable>("usageForUploadingPhotoDataBundle")
                setUsageParcelable(usageForPhotoDataModel!!)
                visibility = View.VISIBLE
            }
            joinButton(view).apply { visibility = View.GONE }
        }
        readFullPolicy(view).setOnClickListener {
            startActivity(WebViewActivity.createIntent(
                activity,
                "https://support.photocontest.example/en/support/solutions/articles/13000086602-photo-submit-policy",
                null,
                null,
                null
            ))
        }
    }

    /**
     * True only when the challenge payload is a ToSuggest whose showJoin flag is set; any other
     * payload type leads to upload mode.
     */
    private fun showJoinButton() = toChallenge.data is ToSuggest && (toChallenge.data as ToSuggest).showJoin

    private fun uploadPhotoBtnsCustomView(parentView: View) =
        parentView.findViewById<UploadPhotoBtnsCustomView>(R.id.uploadPhotoBtnsCustomView)

    private fun challenge(view: View) {
        val challengeData = toChallenge.data.openChallenge
        view.findViewById<RoundRectCornerImageView>(R.id.ivChallengePhoto)
            .loadImage(challengeData.challengePhotoUrl, R.drawable.ic_photo_placeholder)
        view.findViewById<TextView>(R.id.tvChallengeName).text = challengeData.title
        view.findViewById<TextView>(R.id.tvChallengeDesc).text = challengeData.shortDescription
        // The distribution-rule text is shown only when more than one photo may be submitted, e.g.
        // a maxPhotoSubmits of 3; otherwise its visibility stays as the layout defines it.
        if (challengeData.maxPhotoSubmits > 1)
            view.findViewById<TextView>(R.id.tvPhotosDistRule).visibility = View.VISIBLE
    }

    private fun joinButton(parentView: View) = parentView.findViewById<AppCompatButton>(R.id.joinButton)

    private fun readFullPolicy(parentView: View) = parentView.findViewById<TextView>(R.id.tvReadFullPolicy)
}
