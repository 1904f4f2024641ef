package com.welneria.app.gsv2.ui.auth.resetpassword;

/**
 * Hilt_ResetPasswordDialog.inject casts its component to this type and passes itself.
 */
public interface ResetPasswordDialog_GeneratedInjector {
  void injectResetPasswordDialog(ResetPasswordDialog resetPasswordDialog);
}
