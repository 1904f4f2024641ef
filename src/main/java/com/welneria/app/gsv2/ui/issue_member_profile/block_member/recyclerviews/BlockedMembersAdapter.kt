/*
 * Shows blocked members in a RecyclerView, one row each with avatar, name, country flag, status
 * and an unblock button. Rows are diffed by member id through the companion callback, and
 * submitList copies the incoming list before handing it to ListAdapter. Whether a row's button is
 * active depends on blockedMembersPos, which this adapter reads but never fills; the caller must
 * add positions and rebind those rows to show them as unblocked. Unblock clicks go to the listener
 * with the member id and the row's current layout position.
 */
package com.welneria.app.gsv2.ui.issue_member_profile.block_member.recyclerviews

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welneria.app.R
import com.welneria.app.gsv2.ui.common.views.helpers.RoundCornerImageView
import com.welneria.app.gsv2.ui.teams.helpers.TeamsCommonHelper
import com.welneria.app.gsv2.utilities.extensions.loadImage
import com.welneria.domain.common.models.remote.Member
import de.hdodenhof.circleimageview.CircleImageView

class BlockedMembersAdapter(private val listener: OnBlockedMembersAdapterListener) :
    ListAdapter<Member, BlockedMembersAdapter.BlockedMemberViewHolder>(
        diffUtilCallBack
    ) {

    val blockedMembersList = ArrayList<Member>()
    /**
     * Holds row positions that should show as already unblocked; it is matched against the
     * holder's layoutPosition at bind time, not against member ids.
     */
    val blockedMembersPos = ArrayList<Int>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BlockedMemberViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView: View = inflater.inflate(
            R.layout.blocked_member_item,
            parent,
            false
        )
        return BlockedMemberViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: BlockedMemberViewHolder, position: Int) {
        val blockedMemberData = getItem(position)
        blockedMemberData?.let {
            holder.bind(it)
        }
    }

    inner class BlockedMemberViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        private val ivProfileAvatar: CircleImageView = itemView.findViewById(R.id.ivProfileAvatar)
        private val tvMemberName: TextView = itemView.findViewById<AppCompatTextView>(R.id.tvMemberName)
        private val ivMemberCountryFlag: ImageView =
            itemView.findViewById<RoundCornerImageView>(R.id.ivMemberCountryFlag)
        private val tvMemberStatus: TextView = itemView.findViewById(R.id.tvMemberStatus)
        private val btnUnBlock: Button = itemView.findViewById<AppCompatButton>(R.id.btnUnBlock)

        fun bind(member: Member) {

            // The click handler is set on every bind because holders are recycled and must capture
            // the id of the member now shown.
            ivProfileAvatar.setOnClickListener {
                TeamsCommonHelper.enterProfileFragmentFromTeams("user_id", member.id, null)
            }
            ivProfileAvatar.loadImage(member.avatarUrl, dontAnimate = true)
            tvMemberName.text = member.name
            // Country and icon may be null, in which case a null URL is passed to loadImage.
            ivMemberCountryFlag.loadImage(member.country?.icon?.pngUrl)
            tvMemberStatus.text = member.statusName

            handleUnblockBtn(member.id)
        }

        private fun handleUnblockBtn(memberId: String) {
            // Both branches set enabled state, text and click listener, so a recycled holder never
            // keeps the button state of the row it showed before.
            if (!blockedMembersPos.contains(layoutPosition)) {
                btnUnBlock.isEnabled = true
                btnUnBlock.text = btnUnBlock.context.getString(R.string.unblock_member_item_btn)
                btnUnBlock.setOnClickListener {
                    // layoutPosition is read when the click happens, so the listener gets the
                    // row's position at that moment rather than at bind time.
                    listener.clickedUnBlock(memberId, layoutPosition)
                }
            } else {
                btnUnBlock.isEnabled = false
                btnUnBlock.text =
                    btnUnBlock.context.getString(R.string.unblocked_member_item_btn)
                btnUnBlock.setOnClickListener(null)
            }
        }
    }

    override fun submitList(list: MutableList<Member>?) {
        // Copy the list so the adapter always diffs against a new instance
        val newList = if (list != null) {
            ArrayList(list)
        } else {
            null
        }
        // Passing null clears the adapter's list.
        super.submitList(newList)
    }

    companion object {
        /**
         * Rows count as the same item when ids match, and are rebound only when Member equality
         * reports a change.
         */
        private val diffUtilCallBack = object : DiffUtil.ItemCallback<Member>() {
            override fun areItemsTheSame(oldItem: Member, newItem: Member): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Member, newItem: Member): Boolean {
                return (oldItem == newItem)
            }
        }
    }

    /**
     * Implemented by the owner of the adapter; itemPos is the clicked row's layout position and is
     * what later belongs in blockedMembersPos.
     */
    interface OnBlockedMembersAdapterListener {
        fun clickedUnBlock(memberId: String, itemPos: Int)
    }

}
