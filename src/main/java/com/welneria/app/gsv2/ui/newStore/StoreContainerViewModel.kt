/*
 * Turns the configuration flow into LiveData naming which store screen to show. Collection starts
 * when the view model is created and ends when viewModelScope is cancelled. Until the first
 * configuration arrives, the LiveData holds no value and observers receive nothing.
 */
package com.welneria.app.gsv2.ui.newStore

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welneria.app.gsv2.ui.onboarding.domain.repositories.ConfigurationRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class StoreContainerViewModel @Inject constructor(
    private val configurationRepository: ConfigurationRepository
): ViewModel(){

    private val _storeContainerState = MutableLiveData<StoreContainerState>()
    val storeContainerState:LiveData<StoreContainerState> = _storeContainerState

    init {
        observeConfiguration()
    }

    private fun observeConfiguration(){
        viewModelScope.launch {
            configurationRepository.getConfigurationAsFlow().collect { configuration ->
                val state = if (configuration.isNewStoreUsed) {
                    StoreContainerState.NewStore
                } else {
                    StoreContainerState.LegacyStore
                }
                // Every emission is set, including one equal to the last, and each one makes the
                // fragment replace its child.
                _storeContainerState.value = state
            }
        }
    }

}
