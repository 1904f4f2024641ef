/*
 * Entry point that Hilt_AutoFillDialog.inject casts its component to, in order to fill an
 * AutoFillDialog's fields.
 */
package com.welneria.app.gsv2.ui.challenges.dialogs;

public interface AutoFillDialog_GeneratedInjector {
  void injectAutoFillDialog(AutoFillDialog autoFillDialog);
}
