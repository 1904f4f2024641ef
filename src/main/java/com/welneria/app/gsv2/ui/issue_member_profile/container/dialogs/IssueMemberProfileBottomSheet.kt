/*
 * Shows a fully expanded bottom sheet with block and report options for one member. Once the view
 * exists it observes the view model's block states and asks whether the member is already blocked.
 * The answer either hides the block card or wires it to this click handler. Tapping block posts
 * the block; the resulting PostedBlockMember state swaps the options for a confirmation, then
 * reports the block id to the listener and closes after 1500 ms. Tapping report notifies the
 * listener at once and closes. Build instances through getInstance, since memberId is dereferenced
 * with !! when the view is created.
 */
package com.welneria.app.gsv2.ui.issue_member_profile.container.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.welneria.app.R
import com.welneria.app.databinding.BtmsheetIssueMemberprofileBinding
import com.welneria.app.gsv2.ui.common.base.views.DisplayProgressTypes
import com.welneria.app.gsv2.ui.issue_member_profile.block_member.viewmodels.BlockMemberViewModel
import com.welneria.app.gsv2.ui.issue_member_profile.block_member.viewmodels.BlockMemberViewModelImpl
import com.welneria.app.gsv2.ui.issue_member_profile.block_member.viewmodels.GotIsBlockedMember
import com.welneria.app.gsv2.ui.issue_member_profile.block_member.viewmodels.PostedBlockMember
import com.welneria.app.util.FragmentArgumentDelegate
import com.welneria.app.util.viewBinding.viewBindingFragment
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable

@AndroidEntryPoint
class IssueMemberProfileBottomSheet :
    Hilt_IssueMemberProfileBottomSheet<BlockMemberViewModel>(R.layout.btmsheet_issue_memberprofile), View.OnClickListener {

    /**
     * Both values are set only in getInstance.
     */
    private var listener by FragmentArgumentDelegate<OnIssueUserProfileBottomSheetListener?>()
    private var memberId by FragmentArgumentDelegate<String?>()

    companion object {
        @JvmStatic
        fun getInstance(listener: OnIssueUserProfileBottomSheetListener, memberId: String): IssueMemberProfileBottomSheet {
            val btmSheet = IssueMemberProfileBottomSheet()
            btmSheet.listener = listener
            btmSheet.memberId = memberId
            return btmSheet
        }
    }

    override val shouldFullyExpandWhenCreated: Boolean
        get() = true

    override val viewModel: BlockMemberViewModel by viewModels<BlockMemberViewModelImpl>()

    private val binding by viewBindingFragment<BtmsheetIssueMemberprofileBinding>{
            BtmsheetIssueMemberprofileBinding.bind(requireView())
    }

    /**
     * A blocked member gets no block option. Otherwise the card keeps its layout visibility and
     * only becomes clickable here, so taps before the blocked-state answer arrives do nothing.
     */
    private fun handleBlockMemberCv(isBlocked: Boolean) {
            if (isBlocked){
                binding.cvBlockOptItem.visibility = View.GONE
            } else {
                binding.cvBlockOptItem.setOnClickListener(this)
            }
    }

    private fun handleReportMemberCv() {
            binding.cvReportOptItem.setOnClickListener(this)
    }

    /**
     * Block does not close the sheet here; closing waits for the PostedBlockMember state in
     * onViewCreated. Report closes immediately and needs a non-null listener.
     */
    override fun onClick(v: View) {
        when (v.id){
            R.id.cvBlockOptItem -> {
                viewModel.postBlockMember(memberId!!)

            }
            R.id.cvReportOptItem ->{
                listener!!.itemClicked(v.id)
                dismiss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The safe call lets a sheet without a listener still be dismissed.
        listener?.onDismissed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setParentView(view as ViewGroup)

        // Observing with viewLifecycleOwner ties the subscription to this view, so states stop
        // arriving after onDestroyView. State types other than the two handled are ignored.
        viewModel.blockMemberResponseStatesLiveData.observe(viewLifecycleOwner){
            when(it) {
                is GotIsBlockedMember -> {
                    handleBlockMemberCv(it.result.blocked)
                }
                is PostedBlockMember -> {
                    binding.llIssueMemberProfileContainer.visibility = View.INVISIBLE
                    binding.cvReportUserConfirmation.visibility = View.VISIBLE
                    // Show the confirmation briefly before reporting the block and closing
                    Handler(Looper.getMainLooper()).postDelayed({
                        listener!!.itemClicked(R.id.cvBlockOptItem)
                        dismiss()
                    }, 1500)

                }
                else -> {}
            }
        }

        // The query starts after the observer is registered, so its result reaches the handler
        // above.
        viewModel.getIsBlockedMember(memberId!!)
        handleReportMemberCv()

    }

    /**
     * Only NONE and SHIMMER change the progress view; any other type leaves it as it is.
     */
    override fun setLoading(progressType: DisplayProgressTypes) {
        when (progressType) {
            DisplayProgressTypes.NONE -> {
                binding.slProgress.visibility = View.GONE
            }
            DisplayProgressTypes.SHIMMER -> {
                binding.slProgress.visibility = View.VISIBLE
                binding.slProgress.showShimmer(true)
            }
            else -> {

            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * itemClicked receives R.id.cvReportOptItem on report, or R.id.cvBlockOptItem only after a
     * block was posted.
     */
    interface OnIssueUserProfileBottomSheetListener: Serializable {
        fun itemClicked(viewId: Int)
        fun onDismissed()
    }
}
