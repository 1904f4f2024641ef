package com.welneria.app.services;

/**
 * The Hilt base of GuruGCMMessagingService casts its component to this type and passes itself.
 */
public interface GuruGCMMessagingService_GeneratedInjector {
  void injectGuruGCMMessagingService(GuruGCMMessagingService guruGCMMessagingService);
}
