/*
 * Keeps a queue of photos for pairwise voting, filled page by page from the voting use case, with
 * duplicate imageIds dropped and adult photos held aside unless the adult preference is on. After
 * every load, the listener gets the whole queue. Each vote is posted under a mutex, one at a time;
 * then both photos leave the queue and it is topped up. getVotingPhotos restarts from an empty
 * queue.
 */
package com.welneria.app.gsv2.ui.battles.ranking

import app.battles.repository.BattlesRepositoryImpl
import app.data.source.AppPreferences
import app.battle.ui.GotBattleVotesFeedback
import app.battle.ui.GotBattleVoting
import app.battle.ui.GotErrorBattleJoinedData
import app.battle.state.BattleVotingPhoto
import app.battles.usecases.GetBattlesVotingUseCase
import app.battles.usecases.PostBattle1v1VoteUseCase
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import javax.inject.Inject

class VotingController @Inject constructor(
    val getBattlesVotingUseCase: GetBattlesVotingUseCase,
    val postBattlesVotingUseCase: PostBattle1v1VoteUseCase,
    val prefs: AppPreferences
) : VotingControllerInterface {

    var listener: VotingControllerListener? = null

    /**
     * Handed by reference to onNewPhotos, so later edits here show through that list.
     */
    internal val itemList = mutableListOf<BattleVotingPhoto>()
    private val skippedList = mutableSetOf<BattleVotingPhoto>()

    private val sendItemsMutex = Mutex()


    /**
     * Keeps the first photo per imageId, also within one page: a page with id 7 twice adds it
     * once, and adds it not at all if id 7 is already queued.
     */
    private fun addToItemList(list: List<BattleVotingPhoto>) {
        list.forEach {
            if (!itemList.any { item -> item.imageId == it.imageId }) {
                itemList.add(it)
            }
        }
    }

    private fun addToSkippedList(list: List<BattleVotingPhoto>) {
        skippedList.addAll(list)
    }

    /**
     * Returns the count of the page's photos that are eligible for the queue, before duplicates
     * are dropped: 5 photos with 2 adult give 3 when the adult preference is off, and errors give
     * 0.
     */
    private suspend fun fetchNextItems(): Int {
        return when (val voting = getBattlesVotingUseCase.invoke(Unit)) {
            is GotBattleVoting -> {
                val photos = voting.battleVotingPhotoList
                if (!isAdultOn()) {
                    addToItemList(photos.filterNot { it.adult })
                    addToSkippedList(photos.filter { it.adult })
                } else
                    addToItemList(photos)
                // Page size, counting only photos eligible for itemList.
                if (isAdultOn()) photos.size else photos.count { !it.adult }
            }
            is GotErrorBattleJoinedData -> {
                listener?.onError(voting.errorMsg)
                0
            }
            else -> 0
        }
    }

    private fun isAdultOn() = prefs.isAdult()

    private suspend fun refresh(
        selectedItem: BattleVotingPhoto,
        other: BattleVotingPhoto
    ) {
        skippedList.clear()
        itemList.removeAll(listOf(selectedItem, other))
        refreshItemsAndShow()
    }

    private suspend fun refreshItemsAndShow() = coroutineScope {
        val fetchJob = async {
            // Fetches only while fewer than 6 photos (3 pairs) are queued; a page yielding exactly
            // 1 triggers one more fetch.
            if (itemList.size < 3 * 2) {
                if (fetchNextItems() == 1) { //add the next page as well.
                    fetchNextItems()
                }
            }
        }
        // Waits only when no full pair is queued; otherwise the listener gets the current queue at
        // once, and coroutineScope still waits for the fetch before returning.
        if (itemList.size < 2)
            fetchJob.await()

        showNextItems()
        // Toggle the default version between its two values.
        BattlesRepositoryImpl.defaultVersion = 3 - BattlesRepositoryImpl.defaultVersion

    }


    private fun showNextItems() {
        listener?.onNewPhotos(itemList)
    }


    override suspend fun getVotingPhotos() {
        itemList.clear()
        skippedList.clear()
        refreshItemsAndShow()
    }

    override suspend fun onVotingItemSelected(
        selectedItem: BattleVotingPhoto,
        otherItem: BattleVotingPhoto
    ) = sendItemsMutex.withLock {
        val params =
            PostBattle1v1VoteUseCase.Param(selectedItem.imageId, otherItem.imageId, isNewSession = false)
        when (val votesFeedback = postBattlesVotingUseCase.invoke(params)) {
            is GotBattleVotesFeedback -> listener?.onSubmitPhoto(votesFeedback)
            else -> {
                listener?.onVotingError()
            }
        }
        // Runs after a failed post too, so the pair always leaves the queue.
        refresh(selectedItem, otherItem)

    }


}
