package com.welneria.app.gsv2.ui.challenges.features.common.dialogs;

/**
 * Hilt_SelectPhotoToBoostDialog.inject casts its component to this type and passes itself.
 */
public interface SelectPhotoToBoostDialog_GeneratedInjector {
  void injectSelectPhotoToBoostDialog(SelectPhotoToBoostDialog selectPhotoToBoostDialog);
}
