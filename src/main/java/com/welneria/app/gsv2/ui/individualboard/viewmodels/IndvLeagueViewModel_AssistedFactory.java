/*
 * Creates IndvLeagueViewModel for the Hilt ViewModel map from providers of IndvLeagueDataModel,
 * GetLogsUseCase and InsertLogsUseCase.
 */
package com.welneria.app.gsv2.ui.individualboard.viewmodels;

import app.logs.usecases.InsertLogsUseCase;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import javax.inject.Inject;
import javax.inject.Provider;

import core.modules.domain.features.logs.usecases.GetLogsUseCase;
public final class IndvLeagueViewModel_AssistedFactory implements ViewModelAssistedFactory<IndvLeagueViewModel> {

    private final Provider<IndvLeagueDataModel> dataModel;
    private final Provider<GetLogsUseCase> getLogsUseCase;
    private final Provider<InsertLogsUseCase> insertLogsUseCase;

    @Inject
    public IndvLeagueViewModel_AssistedFactory(
            Provider<IndvLeagueDataModel> dataModel,
            Provider<GetLogsUseCase> getLogsUseCase,
            Provider<InsertLogsUseCase> insertLogsUseCase) {
        this.dataModel = dataModel;
        this.getLogsUseCase = getLogsUseCase;
        this.insertLogsUseCase = insertLogsUseCase;
    }

    @Override
    public IndvLeagueViewModel create(SavedStateHandle handle) {
        // All three providers are resolved on every creation, so each ViewModel gets its
        // dependencies when it is built rather than when this factory was injected. The
        // SavedStateHandle is ignored.
        return new IndvLeagueViewModel(
                dataModel.get(),
                getLogsUseCase.get(),
                insertLogsUseCase.get());
    }
}
