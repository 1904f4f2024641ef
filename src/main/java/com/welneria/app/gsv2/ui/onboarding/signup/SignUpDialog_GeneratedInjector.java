/*
 * Hilt component contract that fills a SignUpDialog's injected fields.
 */
package com.welneria.app.gsv2.ui.onboarding.signup;

public interface SignUpDialog_GeneratedInjector {
  void injectSignUpDialog(SignUpDialog signUpDialog);
}
