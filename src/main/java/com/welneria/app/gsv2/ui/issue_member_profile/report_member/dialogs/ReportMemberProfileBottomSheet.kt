/*
 * Shows a bottom sheet where the user reports a member. Each time the sheet resumes, it asks the
 * view model for the reasons that fit the target type. The LiveData observer set up in
 * onViewCreated turns each state into either a reasons list or a confirmation card. Picking a
 * reason posts it along with the stored target ids. The confirmation then closes the sheet after a
 * delay, and that pending close is cancelled when the view is destroyed.
 */
package com.welneria.app.gsv2.ui.issue_member_profile.report_member.dialogs

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.welneria.app.R
import com.welneria.app.databinding.BtmsheetReportUserprofileBinding
import com.welneria.app.gsv2.ui.issue_member_profile.report_member.recyclerview.ReportMemberReasonsAdapter
import com.welneria.app.gsv2.ui.issue_member_profile.report_member.viewmodels.GotReportsReasons
import com.welneria.app.gsv2.ui.issue_member_profile.report_member.viewmodels.PostedReportReason
import com.welneria.app.gsv2.ui.issue_member_profile.report_member.viewmodels.ReportMemberViewModel
import com.welneria.app.gsv2.ui.issue_member_profile.report_member.viewmodels.ReportMemberViewModelImpl
import com.welneria.app.util.FragmentArgumentDelegate
import com.welneria.app.util.viewBinding.viewBindingFragment
import report.model.ReportReason
import report.model.ReportTargetType
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ReportMemberProfileBottomSheet :
    Hilt_ReportMemberProfileBottomSheet<ReportMemberViewModel>(R.layout.btmsheet_report_userprofile) {

    companion object {
        /**
         * Creates the sheet and sets its three argument delegates; reportObjId defaults to 0L but
         * may also be passed as null.
         */
        @JvmStatic
        fun newInstance(reportType: ReportTargetType, reportOnMemId: String, reportObjId : Long? = 0L) =
            ReportMemberProfileBottomSheet().apply {
                this.reportType = reportType
                this.reportOnMemId = reportOnMemId
                this.reportObjId  = reportObjId
            }
    }

    override val shouldFullyExpandWhenCreated: Boolean = true

    override val viewModel: ReportMemberViewModel by viewModels<ReportMemberViewModelImpl>()
    private val binding by viewBindingFragment(BtmsheetReportUserprofileBinding::bind)

    private var reportType by FragmentArgumentDelegate<ReportTargetType>()
    private var reportOnMemId by FragmentArgumentDelegate<String>()
    private var reportObjId by FragmentArgumentDelegate<Long?>()

    /**
     * Bound to the main looper, so the delayed dismiss runs on the UI thread; it is cleared in
     * onDestroyView.
     */
    private val dismissHandler = Handler(Looper.getMainLooper())

    private fun handlePostedReportReason() {
        with(binding) {
            // isInvisible hides the reasons container but keeps its layout space, so the sheet
            // does not shrink when the card appears.
            llReportMemberProfileContainer.isInvisible = true
            cvReportUserConfirmation.isVisible = true
            // Close the sheet shortly after the confirmation is shown
            dismissHandler.postDelayed({
                dismiss()
            }, 1500)
        }
    }

    private fun handleReportMemberReasonsAdapter(reportReasons: List<ReportReason>) {
        with(binding) {
            // A new adapter replaces the old one on every GotReportsReasons emission, and onResume
            // refetches, so the list is rebuilt after each resume.
            rvIssuesList.adapter = ReportMemberReasonsAdapter(
                object : ReportMemberReasonsAdapter.OnReportUserOptionsAdapterListener {
                    override fun postComplaint(reasonId: String) {
                        // If either reportType or reportOnMemId is null, tapping a reason does
                        // nothing; reportObjId is sent even when null.
                        reportType?.let {
                            reportOnMemId?.let { memId ->
                                viewModel.postReportMemberReason(
                                    reasonId = reasonId,
                                    reportType = it,
                                    reportOnMemberId = memId,
                                    reportObjId = reportObjId
                                )
                            }
                        }
                    }
                },
                reportReason = reportReasons
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume rather than once, so reasons are fetched again whenever the sheet
        // returns to the foreground.
        reportType?.let {
            viewModel.getReportMemberReasons(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        setParentView(view as ViewGroup)

        // Tied to viewLifecycleOwner so updates stop with the view; any state other than the two
        // handled ones is ignored.
        viewModel.reportMemberResponseLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is GotReportsReasons -> {
                    handleReportMemberReasonsAdapter(it.reportReasons)
                }
                is PostedReportReason -> {
                    handlePostedReportReason()
                }
                else -> {}
            }
        }
    }

    override fun onDestroyView() {
        // A null token removes every pending callback, so a 1500 ms dismiss still queued cannot
        // fire after the view is gone.
        dismissHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

}
