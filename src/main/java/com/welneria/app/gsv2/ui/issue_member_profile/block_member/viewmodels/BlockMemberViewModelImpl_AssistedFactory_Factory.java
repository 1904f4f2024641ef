/*
 * Supplies BlockMemberViewModelImpl_AssistedFactory to the injector. create or the constructor
 * stores five providers: GetBlockMemberUseCase, RemoveBlockMembersUseCase, GetBlockMembersUseCase,
 * RemoveBlockMemberUseCase and InsertLogsUseCase. get forwards them unresolved through
 * newInstance. No use case is built here; that waits until the assisted factory creates a
 * ViewModel. Each get returns a new assisted factory.
 */
package com.welneria.app.gsv2.ui.issue_member_profile.block_member.viewmodels;

import app.logs.usecases.InsertLogsUseCase;
import javax.inject.Provider;

import app.block.usecase.GetBlockMembersUseCase;
import app.block.usecase.GetBlockMemberUseCase;
import app.block.usecase.RemoveBlockMembersUseCase;
import app.block.usecase.RemoveBlockMemberUseCase;
public final class BlockMemberViewModelImpl_AssistedFactory_Factory implements Provider {
  /**
   * Each field keeps one provider for the factory's lifetime. The fields are final and set only in
   * the constructor.
   */
  private final Provider<GetBlockMemberUseCase> getIsBlockedMemberUseCaseProvider;

  private final Provider<RemoveBlockMembersUseCase> postBlockMemberUseCaseProvider;

  private final Provider<GetBlockMembersUseCase> getBlockedMembersUseCaseProvider;

  private final Provider<RemoveBlockMemberUseCase> postUnBlockMemberUseCaseProvider;

  private final Provider<InsertLogsUseCase> insertLogsUseCaseProvider;

  public BlockMemberViewModelImpl_AssistedFactory_Factory(
      Provider<GetBlockMemberUseCase> getIsBlockedMemberUseCaseProvider,
      Provider<RemoveBlockMembersUseCase> postBlockMemberUseCaseProvider,
      Provider<GetBlockMembersUseCase> getBlockedMembersUseCaseProvider,
      Provider<RemoveBlockMemberUseCase> postUnBlockMemberUseCaseProvider,
      Provider<InsertLogsUseCase> insertLogsUseCaseProvider) {
    this.getIsBlockedMemberUseCaseProvider = getIsBlockedMemberUseCaseProvider;
    this.postBlockMemberUseCaseProvider = postBlockMemberUseCaseProvider;
    this.getBlockedMembersUseCaseProvider = getBlockedMembersUseCaseProvider;
    this.postUnBlockMemberUseCaseProvider = postUnBlockMemberUseCaseProvider;
    this.insertLogsUseCaseProvider = insertLogsUseCaseProvider;
  }

  @Override
  public BlockMemberViewModelImpl_AssistedFactory get() {
    // The arguments go out in constructor order. Because each has a distinct Provider type, a
    // mismatch fails to compile rather than quietly mixing up use cases.
    return newInstance(getIsBlockedMemberUseCaseProvider, postBlockMemberUseCaseProvider, getBlockedMembersUseCaseProvider, postUnBlockMemberUseCaseProvider, insertLogsUseCaseProvider);
  }

  /**
   * Static entry point for the injector's wiring. It wraps the providers without calling get on
   * any of them.
   */
  public static BlockMemberViewModelImpl_AssistedFactory_Factory create(
      Provider<GetBlockMemberUseCase> getIsBlockedMemberUseCaseProvider,
      Provider<RemoveBlockMembersUseCase> postBlockMemberUseCaseProvider,
      Provider<GetBlockMembersUseCase> getBlockedMembersUseCaseProvider,
      Provider<RemoveBlockMemberUseCase> postUnBlockMemberUseCaseProvider,
      Provider<InsertLogsUseCase> insertLogsUseCaseProvider) {
    return new BlockMemberViewModelImpl_AssistedFactory_Factory(getIsBlockedMemberUseCaseProvider, postBlockMemberUseCaseProvider, getBlockedMembersUseCaseProvider, postUnBlockMemberUseCaseProvider, insertLogsUseCaseProvider);
  }

  /**
   * The single place the assisted factory's constructor is called, shared by get and by any caller
   * that already holds the providers.
   */
  public static BlockMemberViewModelImpl_AssistedFactory newInstance(
      Provider<GetBlockMemberUseCase> getIsBlockedMemberUseCaseProvider,
      Provider<RemoveBlockMembersUseCase> postBlockMemberUseCaseProvider,
      Provider<GetBlockMembersUseCase> getBlockedMembersUseCaseProvider,
      Provider<RemoveBlockMemberUseCase> postUnBlockMemberUseCaseProvider,
      Provider<InsertLogsUseCase> insertLogsUseCaseProvider) {
    return new BlockMemberViewModelImpl_AssistedFactory(getIsBlockedMemberUseCaseProvider, postBlockMemberUseCaseProvider, getBlockedMembersUseCaseProvider, postUnBlockMemberUseCaseProvider, insertLogsUseCaseProvider);
  }
}
