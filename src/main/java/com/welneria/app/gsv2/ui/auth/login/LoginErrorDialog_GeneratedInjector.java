package com.welneria.app.gsv2.ui.auth.login;

/**
 * Hilt_LoginErrorDialog.inject casts its component to this type and passes itself.
 */
public interface LoginErrorDialog_GeneratedInjector {
  void injectLoginErrorDialog(LoginErrorDialog loginErrorDialog);
}
