package com.welneria.app.gsv2.ui.auth.resetpassword;

import app.auth.user.EmailVerificationChecker;

/**
 * Writes straight into ResetPasswordDialog's field, so it must stay non-private.
 */
public final class ResetPasswordDialog_MembersInjector {
  private ResetPasswordDialog_MembersInjector() {
  }

  public static void injectResetPasswordUseCase(ResetPasswordDialog instance,
      EmailVerificationChecker resetPasswordUseCase) {
    instance.ResetPasswordUseCase = resetPasswordUseCase;
  }
}
