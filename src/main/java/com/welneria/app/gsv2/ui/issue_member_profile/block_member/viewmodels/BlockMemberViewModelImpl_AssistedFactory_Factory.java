package com.welneria.app.gsv2.ui.issue_member_profile.block_member.viewmodels;

import app.logs.usecases.InsertLogsUseCase;
import javax.inject.Provider;

import core.modules.domain.features.blockmember.usecases.GetBlockedMembersUseCase;
import core.modules.domain.features.blockmember.usecases.GetIsBlockedMemberUseCase;
import core.modules.domain.features.blockmember.usecases.PostBlockMemberUseCase;
import core.modules.domain.features.blockmember.usecases.PostUnBlockMemberUseCase;
/**
 * Builds BlockMemberViewModelImpl_AssistedFactory from unresolved providers. None of the use cases
 * exist until a view model is created.
 */
public final class BlockMemberViewModelImpl_AssistedFactory_Factory implements Provider {
  private final Provider<GetIsBlockedMemberUseCase> getIsBlockedMemberUseCaseProvider;

  private final Provider<PostBlockMemberUseCase> postBlockMemberUseCaseProvider;

  private final Provider<GetBlockedMembersUseCase> getBlockedMembersUseCaseProvider;

  private final Provider<PostUnBlockMemberUseCase> postUnBlockMemberUseCaseProvider;

  private final Provider<InsertLogsUseCase> insertLogsUseCaseProvider;

  public BlockMemberViewModelImpl_AssistedFactory_Factory(
      Provider<GetIsBlockedMemberUseCase> getIsBlockedMemberUseCaseProvider,
      Provider<PostBlockMemberUseCase> postBlockMemberUseCaseProvider,
      Provider<GetBlockedMembersUseCase> getBlockedMembersUseCaseProvider,
      Provider<PostUnBlockMemberUseCase> postUnBlockMemberUseCaseProvider,
      Provider<InsertLogsUseCase> insertLogsUseCaseProvider) {
    this.getIsBlockedMemberUseCaseProvider = getIsBlockedMemberUseCaseProvider;
    this.postBlockMemberUseCaseProvider = postBlockMemberUseCaseProvider;
    this.getBlockedMembersUseCaseProvider = getBlockedMembersUseCaseProvider;
    this.postUnBlockMemberUseCaseProvider = postUnBlockMemberUseCaseProvider;
    this.insertLogsUseCaseProvider = insertLogsUseCaseProvider;
  }

  @Override
  public BlockMemberViewModelImpl_AssistedFactory get() {
    // A new assisted factory is returned per get(). It holds only providers, so separate copies
    // behave the same.
    return newInstance(getIsBlockedMemberUseCaseProvider, postBlockMemberUseCaseProvider, getBlockedMembersUseCaseProvider, postUnBlockMemberUseCaseProvider, insertLogsUseCaseProvider);
  }

  /**
   * Captures the five providers in a fixed order: is-blocked check, block, blocked list, unblock,
   * logs.
   */
  public static BlockMemberViewModelImpl_AssistedFactory_Factory create(
      Provider<GetIsBlockedMemberUseCase> getIsBlockedMemberUseCaseProvider,
      Provider<PostBlockMemberUseCase> postBlockMemberUseCaseProvider,
      Provider<GetBlockedMembersUseCase> getBlockedMembersUseCaseProvider,
      Provider<PostUnBlockMemberUseCase> postUnBlockMemberUseCaseProvider,
      Provider<InsertLogsUseCase> insertLogsUseCaseProvider) {
    return new BlockMemberViewModelImpl_AssistedFactory_Factory(getIsBlockedMemberUseCaseProvider, postBlockMemberUseCaseProvider, getBlockedMembersUseCaseProvider, postUnBlockMemberUseCaseProvider, insertLogsUseCaseProvider);
  }

  /**
   * Builds the assisted factory straight from providers, for callers that skip this wrapper.
   */
  public static BlockMemberViewModelImpl_AssistedFactory newInstance(
      Provider<GetIsBlockedMemberUseCase> getIsBlockedMemberUseCaseProvider,
      Provider<PostBlockMemberUseCase> postBlockMemberUseCaseProvider,
      Provider<GetBlockedMembersUseCase> getBlockedMembersUseCaseProvider,
      Provider<PostUnBlockMemberUseCase> postUnBlockMemberUseCaseProvider,
      Provider<InsertLogsUseCase> insertLogsUseCaseProvider) {
    return new BlockMemberViewModelImpl_AssistedFactory(getIsBlockedMemberUseCaseProvider, postBlockMemberUseCaseProvider, getBlockedMembersUseCaseProvider, postUnBlockMemberUseCaseProvider, insertLogsUseCaseProvider);
  }
}
