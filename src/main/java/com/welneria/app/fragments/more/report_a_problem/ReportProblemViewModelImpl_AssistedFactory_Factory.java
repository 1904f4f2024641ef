/*
 * Supplies ReportProblemViewModelImpl_AssistedFactory objects as a javax.inject Provider. The
 * constructor and the static create both store the two upstream providers. Each get call hands
 * those providers themselves, not their values, to newInstance, which builds a new assisted
 * factory. Neither the interactor nor the insert use case is resolved here; that waits until the
 * assisted factory's create runs.
 */
package com.welneria.app.fragments.more.report_a_problem;

import app.logs.usecases.InsertLogsUseCase;
import javax.inject.Provider;

import app.logs.usecases.LogsInteractor;
public final class ReportProblemViewModelImpl_AssistedFactory_Factory implements Provider<ReportProblemViewModelImpl_AssistedFactory> {
    private final javax.inject.Provider<LogsInteractor> insertAndPostLogsUseCaseProvider;

    private final javax.inject.Provider<InsertLogsUseCase> insertLogsUseCaseProvider;

    public ReportProblemViewModelImpl_AssistedFactory_Factory(
            javax.inject.Provider<LogsInteractor> insertAndPostLogsUseCaseProvider,
            javax.inject.Provider<InsertLogsUseCase> insertLogsUseCaseProvider) {
        this.insertAndPostLogsUseCaseProvider = insertAndPostLogsUseCaseProvider;
        this.insertLogsUseCaseProvider = insertLogsUseCaseProvider;
    }

    /**
     * Static equivalent of the constructor, taking the same two providers in the same order.
     */
    public static ReportProblemViewModelImpl_AssistedFactory_Factory create(
            javax.inject.Provider<LogsInteractor> insertAndPostLogsUseCaseProvider,
            javax.inject.Provider<InsertLogsUseCase> insertLogsUseCaseProvider) {
        return new ReportProblemViewModelImpl_AssistedFactory_Factory(insertAndPostLogsUseCaseProvider, insertLogsUseCaseProvider);
    }

    /**
     * Static, so a caller that already holds the two providers can build the assisted factory
     * without first making an instance of this class.
     */
    public static ReportProblemViewModelImpl_AssistedFactory newInstance(
            javax.inject.Provider<LogsInteractor> insertAndPostLogsUseCaseProvider,
            javax.inject.Provider<InsertLogsUseCase> insertLogsUseCaseProvider) {
        return new ReportProblemViewModelImpl_AssistedFactory(insertAndPostLogsUseCaseProvider, insertLogsUseCaseProvider);
    }

    @Override
    public ReportProblemViewModelImpl_AssistedFactory get() {
        // A new assisted factory is returned on every call, because this class keeps no instance.
        return newInstance(insertAndPostLogsUseCaseProvider, insertLogsUseCaseProvider);
    }
}
