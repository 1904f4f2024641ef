/*
 * Binds BlockMemberViewModelImpl_AssistedFactory into the string-keyed map of ViewModel assisted
 * factories.
 */
package com.welneria.app.gsv2.ui.issue_member_profile.block_member.viewmodels;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface BlockMemberViewModelImpl_HiltModule {

  /**
   * The key repeats BlockMemberViewModelImpl's fully qualified class name and must change with it.
   */
  @Binds
  @IntoMap
  @StringKey("com.welneria.app.gsv2.ui.issue_member_profile.block_member.viewmodels.BlockMemberViewModelImpl")
  ViewModelAssistedFactory<? extends ViewModel> bind(BlockMemberViewModelImpl_AssistedFactory factory);
}
