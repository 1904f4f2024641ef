/*
 * Dagger module that adds ReportMemberViewModelImpl_AssistedFactory to a multibound map of
 * view-model assisted factories. The map key is the fully qualified class name of
 * ReportMemberViewModelImpl, so a lookup by that name returns this factory.
 */
package com.welneria.app.gsv2.ui.issue_member_profile.report_member.viewmodels;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface ReportMemberViewModelImpl_HiltModule {
  /**
   * Binds the assisted factory to the wildcard type ViewModelAssistedFactory<? extends ViewModel>.
   */
  @Binds
  @IntoMap
  @StringKey("com.welneria.app.gsv2.ui.issue_member_profile.report_member.viewmodels.ReportMemberViewModelImpl")
  ViewModelAssistedFactory<? extends ViewModel> bind(
      ReportMemberViewModelImpl_AssistedFactory factory);
}
