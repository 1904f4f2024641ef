/*
 * Shows each report reason as a tappable row labelled with the reason's text. Tapping a row hands
 * that reason's id to the listener supplied by the host screen, which decides what to do with it.
 */
package com.welneria.app.gsv2.ui.issue_member_profile.report_member.recyclerview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.welneria.app.R

import report.model.ReportReason

class ReportMemberReasonsAdapter(private val listener: OnReportUserOptionsAdapterListener, private val reportReason : List<ReportReason>) : RecyclerView.Adapter<ReportMemberReasonsAdapter.IssueViewHolder>() {

    override fun getItemCount() = reportReason.size

    override fun onBindViewHolder(holder: IssueViewHolder, position: Int) {
        holder.bind(reportReason[position])
    }

    /**
     * Inflates with attachToRoot false so RecyclerView attaches the row itself while the parent's
     * layout params still apply.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = IssueViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.report_issue_item, parent, false))

    inner class IssueViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val tvComplaint : TextView = itemView.findViewById(R.id.tvComplaint)
        fun bind(reportReason : ReportReason) {
            tvComplaint.text = reportReason.text
            // The click listener is replaced on every bind, so a recycled row reports the reason
            // it currently shows, not an earlier one.
            itemView.setOnClickListener {
                listener.postComplaint(reportReason.id)
            }
        }
    }

    interface OnReportUserOptionsAdapterListener {
        fun postComplaint(reasonId : String)
    }

}
