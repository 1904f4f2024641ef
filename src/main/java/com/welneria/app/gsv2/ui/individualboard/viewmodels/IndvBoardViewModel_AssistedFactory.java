/*
 * Creates IndvBoardViewModel for the Hilt ViewModel map. It holds providers for the analytics
 * object and InsertLogsUseCase instead of the objects themselves.
 */
package com.welneria.app.gsv2.ui.individualboard.viewmodels;

import app.logs.usecases.InsertLogsUseCase;
import com.welneria.app.gsv2.data.analytics.MixpanelAnalytics;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import javax.inject.Inject;
import javax.inject.Provider;

public final class IndvBoardViewModel_AssistedFactory implements ViewModelAssistedFactory<IndvBoardViewModel> {

    private final Provider<MixpanelAnalytics> mixpanelAnalytics;
    private final Provider<InsertLogsUseCase> insertLogsUseCase;

    @Inject
    public IndvBoardViewModel_AssistedFactory(
            Provider<MixpanelAnalytics> mixpanelAnalytics,
            Provider<InsertLogsUseCase> insertLogsUseCase) {
        this.mixpanelAnalytics = mixpanelAnalytics;
        this.insertLogsUseCase = insertLogsUseCase;
    }

    @Override
    public IndvBoardViewModel create(SavedStateHandle handle) {
        // Both providers are resolved here, in constructor order, each time a ViewModel is
        // created. The SavedStateHandle argument is not used.
        return new IndvBoardViewModel(
                mixpanelAnalytics.get(),
                insertLogsUseCase.get());
    }
}
