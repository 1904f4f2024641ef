/*
 * Dialog that shows up to four photos a member submitted to a challenge and lets the user report
 * some of them as similar. onViewCreated collects four slots, reads member_id and challenge_id
 * from the arguments, and fetches the photos. It loads each photo into the slot with the same
 * index, and a slot becomes clickable only after its bitmap arrives. Slot clicks flip entries in
 * selected. The similar and not-similar buttons call submitReport, which sends the photo ids with
 * allowed set to 1 or -1.
 */
package app.autosubmit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import app.ui.offers.BaseDialogFragment
import com.welneria.app.AppManager
import com.welneria.app.R
import com.welneria.app.gsv2.utilities.extensions.loadBitmap
import com.welneria.app.network.BaseCallback
import com.welneria.app.network.Response
import com.welneria.app.network.UserSubmittedPhotosResponse
import view.util.UiUtils2

class SimilarReportDialog : BaseDialogFragment(), View.OnClickListener {

    /**
     * Stays null until the fetch succeeds, and submitReport returns early while it is null.
     */
    var submittedPhotos: UserSubmittedPhotosResponse? = null
    var challengeId: Long? = null
    val thumbnails = arrayListOf<ImageView>()
    val selectionIcons = arrayListOf<ImageView>()
    /**
     * Entry i belongs to slot i and to response.items[i]. All entries start false.
     */
    val selected = BooleanArray(4)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_similar_report_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.close_button)?.setOnClickListener(this)
        // each slot holds the thumbnail at child 0 and the selection icon at child 1
        val imageView1 = view.findViewById<View>(R.id.imageView1) as ViewGroup
        thumbnails.add(imageView1.getChildAt(0) as ImageView)
        selectionIcons.add(imageView1.getChildAt(1) as ImageView)
        val imageView2 = view.findViewById<View>(R.id.imageView2) as ViewGroup
        thumbnails.add(imageView2.getChildAt(0) as ImageView)
        selectionIcons.add(imageView2.getChildAt(1) as ImageView)
        val imageView3 = view.findViewById<View>(R.id.imageView3) as ViewGroup
        thumbnails.add(imageView3.getChildAt(0) as ImageView)
        selectionIcons.add(imageView3.getChildAt(1) as ImageView)
        val imageView4 = view.findViewById<View>(R.id.imageView4) as ViewGroup
        thumbnails.add(imageView4.getChildAt(0) as ImageView)
        selectionIcons.add(imageView4.getChildAt(1) as ImageView)
        view.findViewById<View>(R.id.similar_button)?.setOnClickListener(this)
        view.findViewById<View>(R.id.not_similar_button)?.setOnClickListener(this)

        val memberId = arguments?.getString("member_id")
        // Bundle.getLong gives 0 when the key is absent.
        challengeId = arguments?.getLong("challenge_id")
        AppManager.instance.serverApi.getUsersChallengePhotos(challengeId!!,
            memberId).enqueue(object :
            BaseCallback<UserSubmittedPhotosResponse>() {
            override fun onSuccess(response: UserSubmittedPhotosResponse) {
                submittedPhotos = response

                // Photo i is drawn into slot i, which ties selected[i] to the same item that
                // submitReport later reads.
                for (i in 0 until response.items.size) {
                    val src = UiUtils2.buildPhotoUrl(
                        memberId!!,
                        response.items[i].id, 800, true
                    )
                    context?.let {
                        // The listener goes on the slot's parent, whose id is R.id.imageViewN, so
                        // onClick routes it to toggleSelection. A slot whose bitmap never loads
                        // cannot be selected.
                        it.loadBitmap(src) {
                            thumbnails[i].setImageBitmap(it)
                            (thumbnails[i].parent as View).setOnClickListener(this@SimilarReportDialog)
                        }
                    }
                }
            }
        })
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.similar_button -> submitReport(true)
            R.id.not_similar_button -> submitReport(false)
            R.id.close_button -> dismiss()
            // The slot ids map in order to indices 0 through 3.
            R.id.imageView1 -> toggleSelection(0)
            R.id.imageView2 -> toggleSelection(1)
            R.id.imageView3 -> toggleSelection(2)
            R.id.imageView4 -> toggleSelection(3)
        }
    }

    /**
     * Flips the flag and swaps the icon. Resource 0 leaves the slot without an icon.
     */
    fun toggleSelection(i: Int) {
        selected[i] = !selected[i]
        selectionIcons[i].setImageResource(if (selected[i]) R.drawable.select_icon else 0)
    }

    /**
     * For similar, only the selected photos are sent, with allowed = 1. For not similar, every
     * fetched photo is sent, with allowed = -1. Example: three photos with slots 0 and 2 selected,
     * then Similar, sends two ids. If only slot 0 is selected, the toast appears instead.
     */
    fun submitReport(similar: Boolean) {
        val photos = submittedPhotos ?: return

        val ids = arrayListOf<String>()
        var allowed: Int
        if (similar) {
            allowed = 1
            photos.items.forEachIndexed { index, photo ->
                if (selected[index]) {
                    ids.add(photo.id)
                }
            }
        } else {
            allowed = -1
            photos.items.forEach {
                ids.add(it.id)
            }
        }

        // At least two ids are required. The dialog closes before the request is enqueued, so the
        // toast only appears while the dialog is still open.
        if (ids.size >= 2) {
            dismiss()
            AppManager.instance.serverApi.reportSimilar(challengeId!!, ids.toTypedArray(), allowed).enqueue(ReportCallback())
        } else {
            Toast.makeText(activity, R.string.similar_report_minimum_message, Toast.LENGTH_LONG).show()
        }
    }

    class ReportCallback : BaseCallback<Response>() {
        override fun onSuccess(response: Response?) {

        }
    }
}
