/*
 * Hilt component contract that fills a LoginDialog's injected fields.
 */
package com.welneria.app.gsv2.ui.auth.login;

public interface LoginDialog_GeneratedInjector {
  void injectLoginDialog(LoginDialog loginDialog);
}
