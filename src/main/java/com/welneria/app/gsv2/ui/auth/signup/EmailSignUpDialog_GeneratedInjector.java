package com.welneria.app.gsv2.ui.auth.signup;

/**
 * Hilt_EmailSignUpDialog.inject casts its component to this type and passes itself.
 */
public interface EmailSignUpDialog_GeneratedInjector {
  void injectEmailSignUpDialog(EmailSignUpDialog emailSignUpDialog);
}
