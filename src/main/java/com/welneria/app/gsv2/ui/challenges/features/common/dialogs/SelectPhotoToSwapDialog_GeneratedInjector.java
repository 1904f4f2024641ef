package com.welneria.app.gsv2.ui.challenges.features.common.dialogs;

/**
 * Hilt_SelectPhotoToSwapDialog.inject casts its component to this type and passes itself.
 */
public interface SelectPhotoToSwapDialog_GeneratedInjector {
  void injectSelectPhotoToSwapDialog(SelectPhotoToSwapDialog selectPhotoToSwapDialog);
}
