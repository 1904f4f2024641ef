/*
 * Lets GuruGCMMessagingService receive injected fields. The component manager is built lazily,
 * once per service instance. generatedComponent hands back the component it creates, and inject
 * casts that to the generated injector and passes the service to it.
 */
package com.welneria.app.services;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base for GuruGCMMessagingService only: inject() casts this to GuruGCMMessagingService. The
 * service is injected once, in onCreate, from the application's service component.
 */
public abstract class Hilt_GuruGCMMessagingService extends FirebaseMessagingService implements GeneratedComponentManager<Object> {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  @Override
  public void onCreate() {
    // Injection runs before super.onCreate, so userRepository is set before any message or token
    // callback can use it.
    inject();
    super.onCreate();
  }

  public final ServiceComponentManager componentManager() {
    // Double-checked locking: the volatile field lets later calls skip the lock, and the second
    // check under the lock stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    ((GuruGCMMessagingService_GeneratedInjector) generatedComponent()).injectGuruGCMMessagingService((GuruGCMMessagingService) this);
  }
}
