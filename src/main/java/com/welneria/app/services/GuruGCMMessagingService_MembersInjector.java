package com.welneria.app.services;

import app.user.identity.DefaultUserRepository;

/**
 * Writes straight into GuruGCMMessagingService's field, so it must stay non-private.
 */
public final class GuruGCMMessagingService_MembersInjector {
  private GuruGCMMessagingService_MembersInjector() {
  }

  public static void injectUserRepository(GuruGCMMessagingService instance,
      DefaultUserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
