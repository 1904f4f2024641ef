/*
 * Supplies IndvEventsViewModelImpl instances. The factory keeps four providers, for a
 * BoardInteractor, a BoardDataSource, a BoardRepositoryHolder and an InsertLogsUseCase, and each
 * get() draws one value from each, in that order, before calling the constructor. The public
 * constructor and create() only store the providers, while newInstance builds from values already
 * in hand.
 */
package com.welneria.app.gsv2.ui.challenges.indvboard.events.viewmodels;

import app.board.domain.usecase.BoardDataSource;
import app.board.domain.usecase.BoardInteractor;
import app.board.domain.usecase.BoardRepositoryHolder;
import app.logs.usecases.InsertLogsUseCase;

import javax.inject.Provider;

public final class IndvEventsViewModelImpl_Factory implements Provider<IndvEventsViewModelImpl> {
  /**
   * The field names differ from the types they carry: this one yields the BoardInteractor, the
   * constructor's first argument.
   */
  private final Provider<BoardInteractor> getIndvEventsUseCaseProvider;

  /**
   * Yields the BoardDataSource, passed second.
   */
  private final Provider<BoardDataSource> getClaimPrizesUseCaseProvider;

  /**
   * Yields the BoardRepositoryHolder, passed third.
   */
  private final Provider<BoardRepositoryHolder> notifyWatchedIndvEventUseCaseProvider;

  private final Provider<InsertLogsUseCase> insertLogsUseCaseProvider;

  public IndvEventsViewModelImpl_Factory(Provider<BoardInteractor> getIndvEventsUseCaseProvider,
      Provider<BoardDataSource> getClaimPrizesUseCaseProvider,
      Provider<BoardRepositoryHolder> notifyWatchedIndvEventUseCaseProvider,
      Provider<InsertLogsUseCase> insertLogsUseCaseProvider) {
    this.getIndvEventsUseCaseProvider = getIndvEventsUseCaseProvider;
    this.getClaimPrizesUseCaseProvider = getClaimPrizesUseCaseProvider;
    this.notifyWatchedIndvEventUseCaseProvider = notifyWatchedIndvEventUseCaseProvider;
    this.insertLogsUseCaseProvider = insertLogsUseCaseProvider;
  }

  @Override
  public IndvEventsViewModelImpl get() {
    // All four providers are queried on every call, in constructor order; if one throws, no view
    // model is built and the exception reaches the caller.
    return newInstance(getIndvEventsUseCaseProvider.get(), getClaimPrizesUseCaseProvider.get(), notifyWatchedIndvEventUseCaseProvider.get(), insertLogsUseCaseProvider.get());
  }

  public static IndvEventsViewModelImpl_Factory create(
      Provider<BoardInteractor> getIndvEventsUseCaseProvider,
      Provider<BoardDataSource> getClaimPrizesUseCaseProvider,
      Provider<BoardRepositoryHolder> notifyWatchedIndvEventUseCaseProvider,
      Provider<InsertLogsUseCase> insertLogsUseCaseProvider) {
    // Equivalent to the public constructor, with the providers stored unchanged.
    return new IndvEventsViewModelImpl_Factory(getIndvEventsUseCaseProvider, getClaimPrizesUseCaseProvider, notifyWatchedIndvEventUseCaseProvider, insertLogsUseCaseProvider);
  }

  /**
   * The four parameter types all differ, so passing arguments in the wrong order fails to compile.
   */
  public static IndvEventsViewModelImpl newInstance(BoardInteractor getIndvEventsUseCase,
      BoardDataSource getClaimPrizesUseCase,
      BoardRepositoryHolder notifyWatchedIndvEventUseCase, InsertLogsUseCase insertLogsUseCase) {
    return new IndvEventsViewModelImpl(getIndvEventsUseCase, getClaimPrizesUseCase, notifyWatchedIndvEventUseCase, insertLogsUseCase);
  }
}
