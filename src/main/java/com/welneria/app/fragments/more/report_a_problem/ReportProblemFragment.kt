/*
 * Lets the user type a problem description, attach device photos into five slots and send both
 * through the view model's reportTypeTextProblem. The photo list starts as five placeholder
 * DevicePhoto entries with empty fields. Tapping a slot asks MainActivity for permission, then
 * opens UploadPhotoActivity with the number of free slots, and the returned photos are written
 * into the empty placeholders in place. The view model answers through resultSuccess, which hides
 * the keyboard and turns the report button into a back button, or through resultFailure, which
 * relabels the button so another tap resends. setLoading shows or hides the progress overlay.
 */
package com.welneria.app.fragments.more.report_a_problem

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.welneria.app.MainActivity
import com.welneria.app.R
import com.welneria.app.databinding.FragmentReportProblemBinding
import com.welneria.app.gsv2.ui.challenges.domain.models.LoadingStatus
import com.welneria.app.gsv2.ui.common.base.interfaces.OnBaseActivityListener
import com.welneria.app.gsv2.ui.common.base.views.DisplayProgressTypes
import com.welneria.app.gsv2.ui.upload.activities.UploadPhotoActivity
import com.welneria.app.gsv2.ui.upload.io.ToReportLogs
import com.welneria.app.gsv2.ui.upload.io.UploadPhotoIntent
import com.welneria.app.gsv2.utilities.extensions.onClickWithDebounce
import com.welneria.app.util.GuruUtil
import com.welneria.app.util.viewBinding.viewBindingFragment
import photo.model.DevicePhoto
import app.onboarding.model.PhotoSource
import com.welneria.domain.features.upload.models.UploadPhoto
import dagger.hilt.android.AndroidEntryPoint

/**
 * The lint check is suppressed for the header's touch listener, which never calls performClick.
 */
@SuppressLint("ClickableViewAccessibility")
@AndroidEntryPoint
class ReportProblemFragment :
    Hilt_ReportProblemFragment<ReportProblemViewModel>(R.layout.fragment_report_problem) {
    override val viewModel: ReportProblemViewModel by viewModels<ReportProblemViewModelImpl>()

    override fun resultSuccess() {
        handleThanksForReportState()
    }

    override fun resultFailure(status: LoadingStatus.LoadingError) {
        super.resultFailure(status)
        // The report click handler stays attached, so the next tap sends the same text and photos
        // again.
        binding.btnReport.text = "Request failed, send again"
    }

    private val binding by viewBindingFragment(FragmentReportProblemBinding::bind)


    companion object {
        @JvmStatic
        fun newInstance() = ReportProblemFragment()
    }

    /**
     * Hides the keyboard through the currently focused view, then hands off to the activity's back
     * handling.
     */
    private fun backPressed() {
        displayKeyboard(false)
        requireActivity().onBackPressed()
    }

    /**
     * Does nothing when the host is not a MainActivity. If permission is granted, the picker
     * opens; choosing later only brings the keyboard back.
     */
    private fun checkForPermissionToUpload() {
        (activity as? MainActivity)?.handlePermissionReq(object : OnBaseActivityListener {
            override fun permissionGranted() {
                startUploadPhotoActivity()
            }

            override fun onLaterClicked() {
                displayKeyboard(true)
            }

        })
    }

    private fun displayKeyboard(flag: Boolean) {
        // Showing is delayed and posted to the input view; hiding happens right away
        if (flag) {
            Handler(Looper.getMainLooper()).postDelayed({
                binding.etReportInfo.post {
                    GuruUtil.showHideKeyboard(flag, binding.etReportInfo)
                }
            }, 250)
        } else {
            // Hiding uses whatever view holds focus, which may be null.
            GuruUtil.showHideKeyboard(flag, requireActivity().currentFocus)
        }

    }

    private fun displayThanksForReportState() {
        binding.tvThanks.visibility = View.VISIBLE
        binding.btnReport.apply {
            text = getString(R.string.frag_report_prob_btn_back)
            setOnClickListener {
                backPressed()
            }
        }
    }

    /**
     * The free count is all placeholders minus those with a non-empty uri. For example, 5 slots
     * with 2 filled gives 5 - 2 = 3, which becomes the picker's maxPhotosToSubmit.
     */
    private fun getAvailablePhotosSlots(): Int {
        val adapter =
            binding.rvReportProbPhotos.adapter as ReportProbPhotosAdapter
        return (adapter.photos.size - adapter.photos.filter { !it.uri.isNullOrEmpty() }.size)
    }

    /**
     * An empty uri marks a slot as free for both getAvailablePhotosSlots and
     * updateAdapterWithSelectedPhotos.
     */
    private fun getListOfDevicePhotoEmptyObj(): MutableList<DevicePhoto> {
        val list = mutableListOf<DevicePhoto>()
        repeat(5) {
            list.add(DevicePhoto("", "", ""))
        }
        return list
    }

    /**
     * Returns an empty list when data is null or lacks the extra, so the adapter is left
     * untouched.
     */
    private fun getSelectedPhotosFromIntent(data: Intent?): List<UploadPhoto> {
        return data?.getParcelableArrayListExtra<UploadPhoto>("selectedPhotosToUploadAndOrSubmit")?.toList()
            ?: listOf()
    }

    private fun handleHeaderTextView() {
        binding.tvReportHeader.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // Only a finger lifted at or left of the header's left padding edge counts as
                // back. Returning true consumes every touch on the header.
                if (event.rawX <= binding.tvReportHeader.totalPaddingLeft)
                    backPressed()
            }
            true
        }
    }

    private fun handleReportBtn() {
        // Sends the current text together with the whole placeholder list, empty slots included.
        binding.btnReport.onClickWithDebounce {
            viewModel.reportTypeTextProblem(
                binding.etReportInfo.text.toString(),
                (binding.rvReportProbPhotos.adapter as ReportProbPhotosAdapter).photos
            )
        }
    }

    private fun handleReportEditText() {
        binding.etReportInfo.requestFocus()
    }

    private fun handleReportPhotosAdapter() {
        // The adapter holds the mutable placeholder list that later steps edit in place and count.
        val adapter = ReportProbPhotosAdapter(object : ReportProbPhotosAdapter.OnReportProbPhotosAdapterListener {
            override fun photoItemClicked() {
                checkForPermissionToUpload()
            }
        }, getListOfDevicePhotoEmptyObj())
        binding.rvReportProbPhotos.adapter = adapter
    }

    private fun handleThanksForReportState() {
        displayKeyboard(false)
        displayThanksForReportState()
    }

    /**
     * The adapter must be set here before any of the casts of rvReportProbPhotos.adapter elsewhere
     * run.
     */
    private fun initViews() {
        displayKeyboard(true)

        handleHeaderTextView()
        handleReportEditText()
        handleReportPhotosAdapter()
        handleReportBtn()
    }

    private fun populateSelectedPhotos(data: Intent?) {
        updateAdapterWithSelectedPhotos(getSelectedPhotosFromIntent(data))
    }

    private fun startUploadPhotoActivity() {
        val intent = Intent(context, UploadPhotoActivity::class.java).apply {
            putExtra(
                "uploadPhotoFromDevOrGS",
                PhotoSource.DEVICE
            )

            // The picker is told how many photos it may return, so they fit into the free slots.
            val data = UploadPhotoIntent.Report(ToReportLogs(maxPhotosToSubmit = getAvailablePhotosSlots()))
            putExtra("usageForUploadingPhotoDataBundle", data)
        }
        // The same request code is matched in onActivityResult.
        startActivityForResult(intent, 34534)
    }

    private fun updateAdapterWithSelectedPhotos(uploadPhotos: List<UploadPhoto>) {
        val adapter =
            binding.rvReportProbPhotos.adapter as ReportProbPhotosAdapter
        if (uploadPhotos.isNotEmpty()) {
            // Each selected photo's id and uri are copied into the first placeholder whose uri is
            // empty. If none is left, first throws NoSuchElementException.
            for (item in uploadPhotos.filterIsInstance<DevicePhoto>()) {
                val emptySlot = adapter.photos.first { it.uri.isEmpty() }
                emptySlot.id = item.id
                emptySlot.uri = item.uri
            }
            // The whole list is refreshed because slots are changed in place rather than replaced.
            adapter.notifyDataSetChanged()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The keyboard is shown again for any result, including a cancel.
        displayKeyboard(true)
        if (resultCode == Activity.RESULT_OK && requestCode == 34534) {
            populateSelectedPhotos(data)
            // update the photos from data
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setLoading(progressType: DisplayProgressTypes) {
        // Types other than NONE and PROGRESS_BAR leave the overlay as it is.
        when (progressType) {
            DisplayProgressTypes.NONE -> {
                binding.layoutProgressbar.flPb.isVisible = false
            }
            DisplayProgressTypes.PROGRESS_BAR -> {
                binding.layoutProgressbar.flPb.isVisible = true
            }
            else -> {}
        }
    }
}
