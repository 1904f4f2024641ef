/*
 * A bottom sheet that lets the user report a profile or a comment. newInstance packs the report
 * type and optional ids into the arguments, and onCreate reads them back into fields that both
 * network calls use. onViewCreated wires the close button and loads the reasons into a list.
 * Tapping a reason posts the complaint on the io dispatcher, shows a confirmation view and closes
 * the sheet after a delay.
 */
package com.welneria.app.gsv2.ui.common.dialogs

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.annotations.SerializedName
import com.welneria.app.R
import com.welneria.app.fragments.profile.report_user_profile.ReportUserConfirmationCustomView
import com.welneria.data.common.models.BaseResponse
import com.welneria.app.gsv2.data.storages.remote.GuruServiceApi
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back.
 */
const val REPORT_TYPE = "chosenReportType"
const val REPORT_ON_MEM_ID = "reportOnMemId"
const val REPORT_OBJ_ID = "reportObjId"

@AndroidEntryPoint
class ReportIssueBottomSheet : Hilt_ReportIssueBottomSheet(R.layout.btmsheet_report_issue) {
    enum class ReportTypes {
        PROFILE,
        COMMENT
    }

    @Inject
    lateinit var guruServiceApi: GuruServiceApi

    @Inject
    lateinit var coroutinesDispatcherProvider: CoroutinesDispatcherProvider

    /**
     * Set only in onCreate; getReasons and postComplaint read it, so neither may run before
     * onCreate.
     */
    private lateinit var reportType: ReportTypes
    private var reportOnMemId: String? = null
    private var reportObjId: Long? = null

    companion object {
        @JvmStatic
        fun newInstance(
            reportType: ReportTypes,
            reportOnMemId: String? = null,
            reportObjId: Long? = null
        ) = ReportIssueBottomSheet().apply {
            // The member id is stored even when null, and getString then reads back null; the
            // object id is stored only when given, which is what lets containsKey in onCreate tell
            // it apart from 0.
            arguments = Bundle().apply {
                putSerializable(REPORT_TYPE, reportType)
                putString(REPORT_ON_MEM_ID, reportOnMemId)
                if (reportObjId != null) {
                    putLong(REPORT_OBJ_ID, reportObjId)
                }
            }
        }
    }

    /**
     * The reasons list is nullable; when it is null, getReasons leaves the list view without an
     * adapter.
     */
    class ReportIssuesResponse(
        val reasons: List<Reason>?
    ) : BaseResponse()

    /**
     * The JSON field "reason" maps to id, which postComplaint sends as complaintType.
     */
    class Reason(
        @SerializedName("reason")
        val id: String,
        val text: String
    )

    /**
     * An inner class, so that each row's click handler can call postComplaint on the enclosing
     * sheet.
     */
    inner class ReportIssuesAdapter(private val complaints: List<Reason>) :
        RecyclerView.Adapter<ReportIssuesAdapter.IssueViewHolder>() {
        inner class IssueViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val tvComplaint: TextView = itemView.findViewById(R.id.tvComplaint)
            fun bind(reason: Reason) {
                tvComplaint.text = reason.text
                // Every tap posts a complaint and schedules another close; two quick taps send two
                // complaints.
                itemView.setOnClickListener {
                    postComplaint(reason.id)
                }
            }
        }

        override fun getItemCount(): Int {
            return complaints.size
        }

        override fun onBindViewHolder(holder: IssueViewHolder, position: Int) {
            holder.bind(complaints[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IssueViewHolder {
            return IssueViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.report_issue_item,
                    parent,
                    false
                )
            )
        }

    }

    private fun getReasons() {
        // requireView is safe here because this runs from onViewCreated. A failed request (offline,
        // for one), a null body or a null reasons list leaves the list empty.
        lifecycleScope.launchWhenCreated {
            val response = try {
                guruServiceApi.getReportIssues(reportType = reportType)
            } catch (e: Exception) {
                return@launchWhenCreated
            }
            response.body()?.reasons?.also { reasons ->
                requireView().findViewById<RecyclerView>(R.id.rvIssuesList).apply {
                    adapter = ReportIssuesAdapter(reasons)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireArguments().apply {
            // The cast throws if the type key is missing, so the sheet has to be built through
            // newInstance.
            reportType = getSerializable(REPORT_TYPE) as ReportTypes
            reportOnMemId = getString(REPORT_ON_MEM_ID)
            // getLong returns 0 when the key is absent, so reportObjId stays null without the key.
            reportObjId = if (containsKey(REPORT_OBJ_ID)) getLong(REPORT_OBJ_ID) else null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        getReasons()
    }

    private fun postComplaint(id: String) {
        // post complaint
        CoroutineScope(coroutinesDispatcherProvider.io).launch {
            try {
                guruServiceApi.postComplaint(
                    reportType = reportType,
                    complaintType = id,
                    reportOnMemId = reportOnMemId,
                    reportObjId = reportObjId
                )
            } catch (e: Exception) {
                // A failed request (offline, for one) sends nothing; the sheet closes as usual.
            }
        }
        // The confirmation appears at once, without waiting for the request, and whatever the
        // request returns is not read.
        requireView().findViewById<ReportUserConfirmationCustomView>(R.id.cvReportUserConfirmation)
            .also {
                it.visibility = View.VISIBLE
                // The sheet closes 1500 ms after a reason is tapped, so the confirmation stays
                // visible for that long. A sheet already gone (closed, or left behind by a turned
                // screen) is left alone; one whose screen was put away meanwhile closes all the same.
                Handler(Looper.getMainLooper()).postDelayed({ if (isAdded) this@ReportIssueBottomSheet.dismissAllowingStateLoss() },1500)
            }
    }
}
