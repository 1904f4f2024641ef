/*
 * Lists blocked members in pages and lets each one be unblocked. onViewCreated observes the view
 * model's response LiveData, wires the header back tap, installs the adapter and scroll listener,
 * then requests the first page at offset 0. Each GotBlockedMembers page is appended to the
 * adapter's list. Scrolling to the end asks for the next page, using the list size as the offset,
 * but only while the last page was full. An unblock result records the row position in the adapter
 * and redraws just that row.
 */
package com.welneria.app.gsv2.ui.issue_member_profile.block_member.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welneria.app.R
import com.welneria.app.databinding.FragmentBlockedMembersBinding
import com.welneria.app.gsv2.ui.issue_member_profile.block_member.recyclerviews.BlockedMembersAdapter
import com.welneria.app.gsv2.ui.issue_member_profile.block_member.viewmodels.BlockMemberViewModel
import com.welneria.app.gsv2.ui.issue_member_profile.block_member.viewmodels.BlockMemberViewModelImpl
import com.welneria.app.gsv2.ui.issue_member_profile.block_member.viewmodels.GotBlockedMembers
import com.welneria.app.gsv2.ui.issue_member_profile.block_member.viewmodels.PostedUnBlockMembers
import com.welneria.app.util.viewBinding.viewBindingFragment

class BlockedMembersFragment :
    Hilt_BlockedMembersFragment<BlockMemberViewModel>(R.layout.fragment_blocked_members) {
    // VARIABLES
    override val viewModel: BlockMemberViewModel by viewModels<BlockMemberViewModelImpl>()
    /**
     * True only after a page of exactly 20 arrives. It is cleared before each request, so repeated
     * scroll events cannot fire duplicate loads while a response is pending.
     */
    private var getMoreBlockedMembersEnabled = false
    private val binding: FragmentBlockedMembersBinding by viewBindingFragment(FragmentBlockedMembersBinding::bind)


    // PRIVATE FUNCTIONS
    private fun enableEmptyNoBlockedMemberState() {
        binding.tvNoBlockedMemberState.isVisible = true
    }

    private fun handleBlockedMembersAdapter() {
        binding.rvBlockedMembers.adapter = BlockedMembersAdapter(object :
            BlockedMembersAdapter.OnBlockedMembersAdapterListener {
            // The single id is wrapped in a list. itemPos is passed through so the
            // PostedUnBlockMembers result can point back to this row.
            override fun clickedUnBlock(memberId: String,itemPos: Int) {
                viewModel.postUnBlockMembers(
                    membersId = listOf(memberId),
                    itemPos = itemPos
                )
            }
        })
    }

    private fun handleBlockedMembersRecyclerViewScrollListener() {
        binding.rvBlockedMembers.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dy > 0) {
                    val layoutManager = recyclerView.layoutManager
                    if (layoutManager is LinearLayoutManager) {
                        // This is true once the last item is on screen. For example, with 20
                        // items, first visible position 14 and 6 attached children, 14 + 6 = 20 >=
                        // 20, so the next page loads.
                        if ((layoutManager.childCount + layoutManager.findFirstVisibleItemPosition() >= layoutManager.itemCount)) {
                            if (getMoreBlockedMembersEnabled) {
                                getMoreBlockedMembersEnabled = false
                                // The offset is the count already held. After one full page it is
                                // 20, so the next page starts after those rows.
                                viewModel.getBlockedMembers((binding.rvBlockedMembers.adapter as BlockedMembersAdapter).blockedMembersList.size)
                            }
                        }
                    }
                }
            }
        })
    }

    private fun handleHeaderTextView() {
        binding.tvBlockedMembersHeader.setOnTouchListener(object : View.OnTouchListener {
            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_UP) {
                    // rawX is a screen coordinate. It is compared with the left padding including
                    // any left drawable, so only a release within that width from the screen's
                    // left edge goes back.
                    if (event.rawX <= binding.tvBlockedMembersHeader.totalPaddingLeft) {
                        requireActivity().onBackPressed()
                    }
                }
                // Returning true consumes every touch on the header, not just the back area.
                return true
            }
        })
    }

    // OVERRIDE FUNCTIONS
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.blockMemberResponseStatesLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is GotBlockedMembers -> {
                    // A short page is treated as the last one. For example, 13 results leave
                    // paging disabled.
                    getMoreBlockedMembersEnabled = it.result.size == 20
                    (binding.rvBlockedMembers.adapter as BlockedMembersAdapter).apply {
                        blockedMembersList.addAll(it.result)
                        submitList(blockedMembersList)
                        // The empty state is shown only when nothing has been loaded after the
                        // append, and nothing here hides it again.
                        if (blockedMembersList.isEmpty())
                            enableEmptyNoBlockedMemberState()
                    }
                }

                is PostedUnBlockMembers -> {
                    (binding.rvBlockedMembers.adapter as BlockedMembersAdapter).apply {
                        // The row stays in the list. Its position is recorded and the row is
                        // rebound, so the adapter can draw it with that recorded state.
                        blockedMembersPos.add(
                            it.itemPos
                        )
                        notifyItemChanged(it.itemPos)
                    }
                }

                else -> {}
            }
        }
        handleHeaderTextView()
        // The observer casts the RecyclerView's adapter to BlockedMembersAdapter, so the adapter
        // must be installed before any response is handled.
        handleBlockedMembersAdapter()
        handleBlockedMembersRecyclerViewScrollListener()
        // The first page starts at offset 0. Later pages come only from the scroll listener.
        viewModel.getBlockedMembers(0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun getInstance(): BlockedMembersFragment {
            return BlockedMembersFragment()
        }
    }
}
