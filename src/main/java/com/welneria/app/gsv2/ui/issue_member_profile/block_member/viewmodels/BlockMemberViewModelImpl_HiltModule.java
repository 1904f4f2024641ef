package com.welneria.app.gsv2.ui.issue_member_profile.block_member.viewmodels;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;
import dagger.Binds;

@dagger.Module
public interface BlockMemberViewModelImpl_HiltModule {

  /**
   * Exposes the assisted factory under the wildcard type instead of its concrete class.
   */
  @Binds
  ViewModelAssistedFactory<? extends ViewModel> bind(BlockMemberViewModelImpl_AssistedFactory factory);
}
