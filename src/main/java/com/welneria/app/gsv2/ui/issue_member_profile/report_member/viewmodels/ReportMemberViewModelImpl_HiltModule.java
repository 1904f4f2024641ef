package com.welneria.app.gsv2.ui.issue_member_profile.report_member.viewmodels;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;
import dagger.Binds;

@dagger.Module
public interface ReportMemberViewModelImpl_HiltModule {
  /**
   * Binds the assisted factory to the wildcard type ViewModelAssistedFactory<? extends ViewModel>.
   */
  @Binds
  ViewModelAssistedFactory<? extends ViewModel> bind(
      ReportMemberViewModelImpl_AssistedFactory factory);
}
