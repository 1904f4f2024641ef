/*
 * Contract for the block-member screen's view model: each call starts a request, and its outcome
 * arrives as a BlockMemberResponseStates value on the exposed LiveData rather than as a return
 * value.
 */
package com.welneria.app.gsv2.ui.issue_member_profile.block_member.viewmodels

import androidx.lifecycle.LiveData
import com.welneria.app.gsv2.ui.common.base.viewmodels.BaseViewModel

interface BlockMemberViewModel: BaseViewModel {
    fun getIsBlockedMember(memberId: String)
    fun postBlockMember(memberId: String)
    fun getBlockedMembers(start: Int)
    fun postUnBlockMembers(membersId: List<String>, itemPos: Int)
    val blockMemberResponseStatesLiveData: LiveData<BlockMemberResponseStates>
}
