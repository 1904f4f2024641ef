/*
 * Holds header state and fills it in two ways: a one-shot snapshot built from the session and the
 * repository's item counts, or a live stream that combines the member and challenge flows. Each
 * emission of the stream takes the FILL, SWAP and KEY amounts, builds a header and posts it on the
 * main dispatcher. The live stream starts in init only while onboarding is not completed, and
 * publishHeaderInfo can be called at any time.
 */
package com.welneria.app

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.onboarding.repository2.OnBoardingRepository
import app.auth.state.StoreProduct
import app.data.source2.RemoteDataSource2
import app.analytics2.MixpanelTracker
import app.di.HeaderState2
import com.welneria.app.gsv2.ui.common.views.helpers.CoroutinesDispatcherProvider
import com.welneria.app.gsv2.ui.onboarding.views.HeaderView
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HeaderViewModel @Inject constructor(
        private val userRepository: RemoteDataSource2,
        mixpanelAnalytics: MixpanelTracker,
        private val onBoardingRepository: OnBoardingRepository,
        private val coroutinesDispatcherProvider: CoroutinesDispatcherProvider
) : ViewModel() {
    val headerInfo = MutableLiveData<HeaderState2>()
    /**
     * These hold the latest amounts from the stream; publishHeaderInfo does not read them and
     * queries the repository instead.
     */
    private var fillCount = 0
    private var swapCount = 0
    private var keyCount = 0

    init {
        if (!onBoardingRepository.isOnBoardingCompleted()) {
            requestHeaderInfo()
        }
    }

    fun publishHeaderInfo() {
        val userSession = AppManager.instance.userSession
        // A missing avatar or level name becomes an empty string, and the stored status percent
        // defaults to 0 and is cut by toInt, so 87.9 becomes 87.
        headerInfo.value = HeaderState2.HeaderInfoReady(HeaderView.HeaderInfo(userSession.avatar ?: "", userSession.levelName
                ?: "", userSession.prefs.getFloat("status_percent", 0f).toInt(), userSession.memberLeagueId,
                userRepository.countItems(StoreProduct.FILL), userRepository.countItems(StoreProduct.SWAP), userRepository.countItems(StoreProduct.KEY),
                userSession.userId))
    }

    fun requestHeaderInfo() {
        viewModelScope.launch(coroutinesDispatcherProvider.io) {
            // combine emits once both flows have emitted, then again whenever either one emits,
            // pairing the latest values.
            userRepository
                    .observeMembers()
                    .combine(userRepository.observeChallenges()) { user, product -> user to product }
                    .collect { (user, products) ->

                        fillCount = products.firstOrNull { it.storeProduct == StoreProduct.FILL }?.productAmount ?: 0
                        // firstOrNull takes the first matching product, and when none matches the
                        // count falls back to 0.
                        swapCount = products.firstOrNull { it.storeProduct == StoreProduct.SWAP }?.productAmount ?: 0
                        keyCount = products.firstOrNull { it.storeProduct == StoreProduct.KEY }?.productAmount ?: 0

                        val header =
                            HeaderView.HeaderInfo(user.avatarUrl, user.levelName, user.statusPercentPoint.toInt(),
                            user.leagueId, fillCount, swapCount, keyCount, user.id)
                        // LiveData.value must be set on the main thread, so this switch away from
                        // the io dispatcher is required.
                        withContext(coroutinesDispatcherProvider.main) {
                            headerInfo.value = HeaderState2.HeaderInfoReady(header)
                        }
                    }
        }
    }
}
