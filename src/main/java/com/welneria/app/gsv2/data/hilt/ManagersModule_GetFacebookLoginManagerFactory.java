/*
 * Supplies a Facebook LoginManager by calling ManagersModule.getFacebookLoginManager each time
 * get() runs, and keeps nothing between calls. Whether callers share one manager depends on the
 * module method or on scoping applied to this provider.
 */
package com.welneria.app.gsv2.data.hilt;

import com.facebook.login.LoginManager;

import java.util.Objects;

import javax.inject.Provider;

public final class ManagersModule_GetFacebookLoginManagerFactory implements Provider<LoginManager> {
  private final ManagersModule module;

  public ManagersModule_GetFacebookLoginManagerFactory(ManagersModule module) {
    this.module = module;
  }

  @Override
  public LoginManager get() {
    return getFacebookLoginManager(module);
  }

  public static ManagersModule_GetFacebookLoginManagerFactory create(ManagersModule module) {
    return new ManagersModule_GetFacebookLoginManagerFactory(module);
  }

  public static LoginManager getFacebookLoginManager(ManagersModule instance) {
    LoginManager facebookLoginManager = instance.getFacebookLoginManager();
    // A null from the module fails here with NullPointerException instead of reaching the
    // injection site.
    Objects.requireNonNull(facebookLoginManager, "Cannot return null from a non-@Nullable @Provides method");
    return facebookLoginManager;
  }
}
