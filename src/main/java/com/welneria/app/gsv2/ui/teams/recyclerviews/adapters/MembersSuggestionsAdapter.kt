/*
 * Shows one of two member lists in the same row layout, chosen by mode for the adapter's whole
 * life. In SUGGESTED mode rows come from suggestedMembers and show status text plus Invite and
 * dismiss controls that report to the listener; in any other mode rows come from invitedMembers,
 * show who invited them and hide both controls. getItemCount and onBindViewHolder test mode the
 * same way, so a null list for the active mode gives zero rows, and its !! in binding is never
 * reached.
 */
package com.welneria.app.gsv2.ui.teams.recyclerviews.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welneria.app.R
import com.welneria.app.gsv2.ui.teams.models.InvitedAndInviterMembers
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.data.features.teams.models.TeammateResponse
import com.welneria.domain.features.teams.models.remote.SuggestedOrInvitedMembers

/**
 * Members suggested to invite (each with Invite and dismiss) or, in INVITED mode, the members
 * already invited with who invited them.
 */
class MembersSuggestionsAdapter(
    private val listener: MembersSuggestionsAdapterListener,
    private val suggestedMembers: List<TeammateResponse>?,
    private val invitedMembers: List<InvitedAndInviterMembers>?,
    private val mode: SuggestedOrInvitedMembers
) : RecyclerView.Adapter<MembersSuggestionsAdapter.MemberViewHolder>() {

    interface MembersSuggestionsAdapterListener {
        /**
         * invite is true for the Invite button and false for dismiss; pos is the row's adapter
         * position at the moment of the click.
         */
        fun handleSuggestedMemberDismissOrInvClick(invite: Boolean, pos: Int)
    }

    override fun getItemCount(): Int =
        if (mode == SuggestedOrInvitedMembers.SUGGESTED) suggestedMembers?.size ?: 0 else invitedMembers?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MemberViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_suggested_member, parent, false))

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        if (mode == SuggestedOrInvitedMembers.SUGGESTED) holder.bindSuggested(suggestedMembers!![position])
        else holder.bindInvited(invitedMembers!![position])
    }

    inner class MemberViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivMemberAvatar: ImageView = itemView.findViewById(R.id.ivMemberAvatar)
        private val tvMemberName: TextView = itemView.findViewById(R.id.tvMemberName)
        private val tvMemberInfo: TextView = itemView.findViewById(R.id.tvMemberInfo)
        private val btnInviteMember: Button = itemView.findViewById(R.id.btnInviteMember)
        private val ivDismissMember: ImageView = itemView.findViewById(R.id.ivDismissMember)

        fun bindSuggested(member: TeammateResponse) {
            bindMember(member)
            tvMemberInfo.text = member.teammateStatusName
            btnInviteMember.visibility = View.VISIBLE
            ivDismissMember.visibility = View.VISIBLE
            // adapterPosition is read inside the click, not at bind time, so it stays correct
            // after rows above are inserted or removed.
            btnInviteMember.setOnClickListener { listener.handleSuggestedMemberDismissOrInvClick(true, adapterPosition) }
            ivDismissMember.setOnClickListener { listener.handleSuggestedMemberDismissOrInvClick(false, adapterPosition) }
        }

        fun bindInvited(members: InvitedAndInviterMembers) {
            bindMember(members.invited)
            // The inviter is named by name, else userName, else an empty string after "Invited by
            // ".
            tvMemberInfo.text = "Invited by ${members.inviter.name ?: members.inviter.userName ?: ""}"
            // Invited rows offer no actions, so both controls are GONE and take no layout space.
            btnInviteMember.visibility = View.GONE
            ivDismissMember.visibility = View.GONE
        }

        private fun bindMember(member: TeammateResponse) {
            ivMemberAvatar.loadImage(member.avatarUrl, R.drawable.ic_teams_match_teammate_avatar_placeholder, circleCrop = true)
            // Falls back to userName when name is null.
            tvMemberName.text = member.name ?: member.userName
        }
    }
}
