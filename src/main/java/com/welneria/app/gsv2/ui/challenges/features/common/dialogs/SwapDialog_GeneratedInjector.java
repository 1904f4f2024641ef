package com.welneria.app.gsv2.ui.challenges.features.common.dialogs;

/**
 * Hilt_SwapDialog.inject casts its component to this type and passes itself.
 */
public interface SwapDialog_GeneratedInjector {
  void injectSwapDialog(SwapDialog swapDialog);
}
