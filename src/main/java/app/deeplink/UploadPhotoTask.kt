package app.deeplink

import com.welneria.app.gsv2.ui.upload.io.ToSwap
import com.welneria.app.gsv2.ui.upload.io.UploadPhotoIntent
import com.welneria.domain.features.challenges.models.OpenChallenge

/**
 * Opens the photo picker to swap the photo imageId in the challenge, as the image viewer asked.
 */
class UploadPhotoTask(
    private val presenter: MainPresenter,
    private val imageId: String,
    private val challenge: OpenChallenge
) : Runnable {
    override fun run() {
        presenter.view?.startUpload(
            UploadPhotoIntent.Challenge(ToSwap(prevPhotoId = imageId, openChallenge = challenge))
        )
    }
}
