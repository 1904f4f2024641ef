/*
 * Dialog shown before uploading to an open challenge. It displays the challenge title, its guru's
 * name and its welcome message. onCreate reads the challenge from the arguments, and onCreateView
 * depends on that value, because it dereferences challenge with !!. Continue asks the hosting
 * activity to start a join upload for this challenge and then dismisses. Close only dismisses.
 */
package app.autosubmit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.offers.BaseDialogFragment
import app.deeplink.MainScreenView
import com.welneria.app.R
import com.welneria.app.gsv2.ui.upload.io.ToJoin
import com.welneria.app.gsv2.ui.upload.io.UploadPhotoIntent
import com.welneria.app.util.AppCompatUtils
import com.welneria.domain.features.challenges.models.OpenChallenge

class SpeedPreSubmitDialog : BaseDialogFragment(), View.OnClickListener {

    /**
     * Filled from the "challenge" parcelable in onCreate. Both onCreateView and the Continue
     * handler depend on it.
     */
    var challenge: OpenChallenge? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            challenge = it.getParcelable("challenge")
            // the scope argument is read but not used
            it.getInt("scope")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.dialog_speed_pre_submit, container, false)

        v.findViewById<View>(R.id.btn_continue).setOnClickListener(this)
        v.findViewById<View>(R.id.close).setOnClickListener(this)

        v.findViewById<TextView>(R.id.title).text = challenge!!.title

        // The guru name is used as the format argument of R.string.challenge_by.
        v.findViewById<TextView>(R.id.guru_name).text = resources.getString(
            R.string.challenge_by,
            challenge?.guru?.name
        )

        // The welcome message goes through AppCompatUtils.fromHtml before it is shown.
        v.findViewById<TextView>(R.id.brief).text =
            AppCompatUtils.fromHtml(challenge?.welcomeMessage)

        return v
    }

    override fun onClick(v: View?) {
        // If the activity is not a MainScreenView, no upload starts, but the dialog still
        // dismisses.
        if (v!!.id == R.id.btn_continue) {
            (activity as? MainScreenView)?.startUpload(
                UploadPhotoIntent.Challenge(
                    ToJoin(
                        openChallenge = challenge!!
                    )
                )
            )
            dismiss()
        } else if (v.id == R.id.close) {
            dismiss()
        }
    }

}
