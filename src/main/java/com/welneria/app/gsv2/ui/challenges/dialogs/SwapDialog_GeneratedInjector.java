/*
 * Single method through which a SwapDialog receives its injected fields.
 */
package com.welneria.app.gsv2.ui.challenges.dialogs;

public interface SwapDialog_GeneratedInjector {
  void injectSwapDialog(SwapDialog swapDialog);
}
