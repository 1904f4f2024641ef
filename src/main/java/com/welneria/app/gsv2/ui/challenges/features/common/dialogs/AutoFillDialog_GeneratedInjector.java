/*
 * Lets a component supply an AutoFillDialog's injected members through one method.
 */
package com.welneria.app.gsv2.ui.challenges.features.common.dialogs;

public interface AutoFillDialog_GeneratedInjector {
  void injectAutoFillDialog(AutoFillDialog autoFillDialog);
}
