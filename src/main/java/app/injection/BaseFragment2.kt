/*
 * Abstract base fragment that inflates the subclass's layoutId and binds ButterKnife views to it.
 * It keeps the host as a MainScreenView between onAttach and onDetach, and stays registered on the
 * default EventBus from onCreate to onDestroy. One ProgressDialog is made lazily and reused. The
 * two swap helpers open either the upload bottom sheet or a SwapDialog for an open challenge.
 */
package app.injection

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.autosubmit.ProgressDialog
import app.deeplink.MainScreenView
import butterknife.ButterKnife
import com.welneria.app.gsv2.ui.challenges.features.common.dialogs.SwapDialog
import com.welneria.app.gsv2.ui.upload.dialog.bottomsheet.UploadPhotoBottomSheet
import com.welneria.app.gsv2.ui.upload.io.ToSwap
import com.welneria.app.gsv2.ui.upload.io.UploadPhotoIntent
import com.welneria.domain.features.challenges.models.OpenChallenge
import com.welneria.domain.features.challenges.models.RankingEntry
import com.welneria.domain.features.photo.models.Photo
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseFragment2 : Fragment(), ImageLoadingListener {

    private var progressDialog: ProgressDialog? = null
    var mainView: MainScreenView? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BaseFragment2) {
    }

    abstract val layoutId: Int

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // mainView stays null when the host activity does not implement MainScreenView, so callers
        // must handle null.
        if (context is MainScreenView) {
            mainView = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(layoutId, container, false)
        ButterKnife.bind(this, view)

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    override fun onDetach() {
        super.onDetach()
        mainView = null
    }

    /**
     * Does nothing when no activity is attached. Otherwise the dialog is made on the first call
     * and reused by later show and dismiss calls.
     */
    fun showProgressDialog(show: Boolean) {
        if (activity == null) return

        if (progressDialog == null) {
            progressDialog = ProgressDialog(activity)
        }

        if (show) progressDialog?.show() else progressDialog?.dismiss()
    }

    /**
     * These empty listener callbacks let subclasses override only the image-loading events they
     * need.
     */
    override fun onLoadingStarted(imageUri: String?, view: View?) {

    }

    override fun onLoadingFailed(imageUri: String?, view: View?, failReason: FailReason?) {

    }

    override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {

    }

    override fun onLoadingCancelled(imageUri: String?, view: View?) {

    }

    fun showSwapAppChooseDialog(challenge: OpenChallenge?) {
        // The member's one entry is swapped for the photo chosen on the upload sheet, as a joined card's Swap does.
        val entry = challenge?.ranking?.entries?.firstOrNull() ?: return
        UploadPhotoBottomSheet.newInstance(UploadPhotoIntent.Challenge(ToSwap(prevPhotoId = entry.id, openChallenge = challenge))).show(childFragmentManager, "")
    }

    /**
     * Reads swapRankingEntry with a non-null assertion and reads challenge.ranking.entries[0], so
     * it needs a non-null entry and at least one ranking entry. The dialog gets the challenge,
     * that first entry as photo_first, and as photo_second a Photo built from the entry's image
     * id, member id and votes. The dialog cannot be cancelled and is shown only while an activity
     * is present.
     */
    fun showSwapSelectDialog(challenge: OpenChallenge, swapRankingEntry: RankingEntry?) {
        val photo = Photo()
        photo.id = swapRankingEntry!!.imageId
        photo.memberId = swapRankingEntry.memberId
        photo.votes = swapRankingEntry.votes
        val dialog = SwapDialog()
        val args = Bundle()
        args.putParcelable("challenge", challenge)
        args.putParcelable("photo_first", challenge.ranking.entries[0])
        args.putParcelable("photo_second", photo)
        dialog.arguments = args
        dialog.isCancelable = false
        if (activity != null) {
            dialog.show(activity!!.supportFragmentManager, "")
        }
    }
}
