package com.welneria.app.gsv2.ui.issue_member_profile.report_member.viewmodels;

import dagger.Binds;

import j.p.a.b;
import j.s.r0;

@dagger.Module
public interface ReportMemberViewModelImpl_HiltModule {
  /**
   * Binds the assisted factory to the wildcard type b<? extends r0>.
   */
  @Binds
  b<? extends r0> bind(
      ReportMemberViewModelImpl_AssistedFactory factory);
}
