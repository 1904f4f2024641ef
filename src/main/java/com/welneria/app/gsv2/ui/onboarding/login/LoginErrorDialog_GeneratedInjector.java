/*
 * Hilt component contract that fills a LoginErrorDialog's injected fields.
 */
package com.welneria.app.gsv2.ui.onboarding.login;

public interface LoginErrorDialog_GeneratedInjector {
  void injectLoginErrorDialog(LoginErrorDialog loginErrorDialog);
}
