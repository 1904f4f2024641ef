/*
 * Hilt component contract that fills an EmailSignUpDialog's injected fields.
 */
package com.welneria.app.gsv2.ui.onboarding.signup;

public interface EmailSignUpDialog_GeneratedInjector {
  void injectEmailSignUpDialog(EmailSignUpDialog emailSignUpDialog);
}
