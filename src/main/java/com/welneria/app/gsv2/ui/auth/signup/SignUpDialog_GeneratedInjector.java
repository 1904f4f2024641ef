package com.welneria.app.gsv2.ui.auth.signup;

/**
 * Hilt_SignUpDialog.inject casts its component to this type and passes itself.
 */
public interface SignUpDialog_GeneratedInjector {
  void injectSignUpDialog(SignUpDialog signUpDialog);
}
