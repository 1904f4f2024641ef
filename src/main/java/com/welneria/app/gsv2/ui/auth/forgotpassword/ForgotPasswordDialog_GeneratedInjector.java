package com.welneria.app.gsv2.ui.auth.forgotpassword;

/**
 * Hilt_ForgotPasswordDialog.inject casts its component to this type and passes itself.
 */
public interface ForgotPasswordDialog_GeneratedInjector {
  void injectForgotPasswordDialog(ForgotPasswordDialog forgotPasswordDialog);
}
