package com.welneria.app.gsv2.ui.issue_member_profile.block_member.viewmodels;

import app.logs.usecases.InsertLogsUseCase;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import javax.inject.Inject;
import javax.inject.Provider;

import core.modules.domain.features.blockmember.usecases.GetBlockedMembersUseCase;
import core.modules.domain.features.blockmember.usecases.GetIsBlockedMemberUseCase;
import core.modules.domain.features.blockmember.usecases.PostBlockMemberUseCase;
import core.modules.domain.features.blockmember.usecases.PostUnBlockMemberUseCase;
/**
 * Each create call returns a new BlockMemberViewModelImpl with the four block-member use cases and
 * the log use case. The handle argument is not used.
 */
public final class BlockMemberViewModelImpl_AssistedFactory implements ViewModelAssistedFactory<BlockMemberViewModelImpl> {

    private final Provider<GetIsBlockedMemberUseCase> getIsBlockedMemberUseCase;
    private final Provider<PostBlockMemberUseCase> postBlockMemberUseCase;
    private final Provider<GetBlockedMembersUseCase> getBlockedMembersUseCase;
    private final Provider<PostUnBlockMemberUseCase> postUnBlockMemberUseCase;
    private final Provider<InsertLogsUseCase> insertLogsUseCase;

    @Inject
    public BlockMemberViewModelImpl_AssistedFactory(Provider<GetIsBlockedMemberUseCase> getIsBlockedMemberUseCase,
                                                     Provider<PostBlockMemberUseCase> postBlockMemberUseCase,
                                                     Provider<GetBlockedMembersUseCase> getBlockedMembersUseCase,
                                                     Provider<PostUnBlockMemberUseCase> postUnBlockMemberUseCase,
                                                     Provider<InsertLogsUseCase> insertLogsUseCase) {
        this.getIsBlockedMemberUseCase = getIsBlockedMemberUseCase;
        this.postBlockMemberUseCase = postBlockMemberUseCase;
        this.getBlockedMembersUseCase = getBlockedMembersUseCase;
        this.postUnBlockMemberUseCase = postUnBlockMemberUseCase;
        this.insertLogsUseCase = insertLogsUseCase;
    }

    /**
     * All five providers are queried on every call. Each view model gets fresh use case instances
     * unless a provider is scoped.
     */
    @Override
    public BlockMemberViewModelImpl create(SavedStateHandle handle) {
        // Order must match the BlockMemberViewModelImpl constructor. All five are distinct types,
        // so a reorder fails to compile rather than miswiring.
        return new BlockMemberViewModelImpl(getIsBlockedMemberUseCase.get(),
                                            postBlockMemberUseCase.get(),
                                            getBlockedMembersUseCase.get(),
                                            postUnBlockMemberUseCase.get(),
                                            insertLogsUseCase.get());
    }
}
