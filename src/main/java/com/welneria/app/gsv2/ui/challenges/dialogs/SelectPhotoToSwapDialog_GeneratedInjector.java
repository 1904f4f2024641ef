/*
 * Single method through which a SelectPhotoToSwapDialog receives its injected fields.
 */
package com.welneria.app.gsv2.ui.challenges.dialogs;

public interface SelectPhotoToSwapDialog_GeneratedInjector {
  void injectSelectPhotoToSwapDialog(SelectPhotoToSwapDialog selectPhotoToSwapDialog);
}
