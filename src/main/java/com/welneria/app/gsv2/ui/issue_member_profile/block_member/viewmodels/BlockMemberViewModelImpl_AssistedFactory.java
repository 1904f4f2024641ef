/*
 * Creates BlockMemberViewModelImpl for the Hilt ViewModel map from providers of four block-member
 * use cases and InsertLogsUseCase. The constructor only stores the providers. create resolves each
 * one and passes the results in a fixed positional order, so every new ViewModel gets its
 * dependencies at the moment it is built.
 */
package com.welneria.app.gsv2.ui.issue_member_profile.block_member.viewmodels;

import app.logs.usecases.InsertLogsUseCase;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import javax.inject.Inject;
import javax.inject.Provider;

import app.block.usecase.GetBlockMembersUseCase;
import app.block.usecase.GetBlockMemberUseCase;
import app.block.usecase.RemoveBlockMembersUseCase;
import app.block.usecase.RemoveBlockMemberUseCase;
public final class BlockMemberViewModelImpl_AssistedFactory implements ViewModelAssistedFactory<BlockMemberViewModelImpl> {

    /**
     * The five fields follow the constructor's parameter order, and create reads them in that same
     * order. The ViewModel constructor receives them by position, so reordering either side
     * changes which use case lands in which slot.
     */
    private final Provider<GetBlockMemberUseCase> getIsBlockedMemberUseCase;
    private final Provider<RemoveBlockMembersUseCase> postBlockMemberUseCase;
    private final Provider<GetBlockMembersUseCase> getBlockedMembersUseCase;
    private final Provider<RemoveBlockMemberUseCase> postUnBlockMemberUseCase;
    private final Provider<InsertLogsUseCase> insertLogsUseCase;

    @Inject
    public BlockMemberViewModelImpl_AssistedFactory(Provider<GetBlockMemberUseCase> getIsBlockedMemberUseCase,
                                                     Provider<RemoveBlockMembersUseCase> postBlockMemberUseCase,
                                                     Provider<GetBlockMembersUseCase> getBlockedMembersUseCase,
                                                     Provider<RemoveBlockMemberUseCase> postUnBlockMemberUseCase,
                                                     Provider<InsertLogsUseCase> insertLogsUseCase) {
        this.getIsBlockedMemberUseCase = getIsBlockedMemberUseCase;
        this.postBlockMemberUseCase = postBlockMemberUseCase;
        this.getBlockedMembersUseCase = getBlockedMembersUseCase;
        this.postUnBlockMemberUseCase = postUnBlockMemberUseCase;
        this.insertLogsUseCase = insertLogsUseCase;
    }

    @Override
    public BlockMemberViewModelImpl create(SavedStateHandle handle) {
        // Every get() call happens once per creation. The SavedStateHandle is not passed to the
        // ViewModel. Each provider has a distinct use-case type, so an argument in the wrong
        // position fails to compile.
        return new BlockMemberViewModelImpl(getIsBlockedMemberUseCase.get(),
                                            postBlockMemberUseCase.get(),
                                            getBlockedMembersUseCase.get(),
                                            postUnBlockMemberUseCase.get(),
                                            insertLogsUseCase.get());
    }
}
