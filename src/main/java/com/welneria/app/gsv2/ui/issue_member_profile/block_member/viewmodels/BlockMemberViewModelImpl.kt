/*
 * Runs block-member requests through the base view model's launch helpers and reports each outcome
 * on one shared LiveData. Each public method calls a repository reached through an injected use
 * case, then wraps the result in a BlockMemberResponseStates subtype. Observers tell results apart
 * only by that subtype.
 */
package com.welneria.app.gsv2.ui.issue_member_profile.block_member.viewmodels

import timber.log.Timber
import androidx.lifecycle.MutableLiveData
import app.block.usecase.GetBlockMemberUseCase
import app.block.usecase.GetBlockMembersUseCase
import app.block.usecase.RemoveBlockMembersUseCase
import app.block.usecase.RemoveBlockMemberUseCase
import app.logs.usecases.InsertLogsUseCase
import com.welneria.app.gsv2.ui.common.base.viewmodels.BaseViewModelImpl
import com.welneria.app.gsv2.ui.common.base.views.DisplayProgressTypes
import javax.inject.Inject
/**
 * Each use case is used only to reach its blockMemberRepository.
 */
class BlockMemberViewModelImpl @Inject constructor(
    private val getIsBlockedMemberUseCase: GetBlockMemberUseCase,
    private val postBlockMemberUseCase: RemoveBlockMembersUseCase,
    private val getBlockedMembersUseCase: GetBlockMembersUseCase,
    private val postUnBlockMemberUseCase: RemoveBlockMemberUseCase,
    insertLogsUseCase: InsertLogsUseCase
) : BaseViewModelImpl(insertLogsUseCase), BlockMemberViewModel {


    /**
     * Shared by all four requests; because postValue is used, two results posted before the main
     * thread handles the first leave observers seeing only the later one.
     */
    override val blockMemberResponseStatesLiveData =
        MutableLiveData<BlockMemberResponseStates>()

    /**
     * Requests a page of 20 members from offset start; on failure the error is only logged and no
     * state is posted.
     */
    override fun getBlockedMembers(start: Int) {
        launchWithResult(
            success = {
                blockMemberResponseStatesLiveData.postValue(GotBlockedMembers(it.blockedMembers))
            },
            error = {
                Timber.d("XXX $it")
            },
            dispatcherTask = {
                getBlockedMembersUseCase.blockMemberRepository.getBlockedMembers(start, 20)
            }
        )
    }

    override fun getIsBlockedMember(memberId: String) {
        // Shows shimmer progress while the check runs, then posts the raw result.
        launchWithResult(
            displayType = DisplayProgressTypes.SHIMMER,
            success = {
                blockMemberResponseStatesLiveData.postValue(GotIsBlockedMember(it))
            },
            dispatcherTask = {
                getIsBlockedMemberUseCase.blockMemberRepository.isBlockedMember(memberId)
            }
        )
    }

    /**
     * Uses launch instead of launchWithResult, so the result is posted from inside the dispatcher
     * task with no separate success or error branch.
     */
    override fun postBlockMember(memberId: String) {
        launch(
            dispatcherTask = {
                blockMemberResponseStatesLiveData.postValue(
                    PostedBlockMember(
                        postBlockMemberUseCase.blockMemberRepository.blockMember(memberId)
                    )
                )
            }
        )
    }

    /**
     * The repository's response is not posted; only itemPos comes back, passed through unchanged,
     * so the observer can tell which row the request came from.
     */
    override fun postUnBlockMembers(membersId: List<String>, itemPos: Int) {
        launchWithResult(
            success = {
                blockMemberResponseStatesLiveData.postValue(PostedUnBlockMembers(itemPos))
            },
            dispatcherTask = {
                postUnBlockMemberUseCase.blockMemberRepository.unBlockMembers(membersId)
            }
        )
    }


}
