package com.welneria.app.gsv2.ui.issue_member_profile.block_member.viewmodels;

import dagger.Binds;

import j.p.a.b;
import j.s.r0;

@dagger.Module
public interface BlockMemberViewModelImpl_HiltModule {

  /**
   * Exposes the assisted factory under the wildcard type instead of its concrete class.
   */
  @Binds
  b<? extends r0> bind(BlockMemberViewModelImpl_AssistedFactory factory);
}
