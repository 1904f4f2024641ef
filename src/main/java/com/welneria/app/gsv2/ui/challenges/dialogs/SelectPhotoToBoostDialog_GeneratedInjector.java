/*
 * Declares the call through which Hilt_SelectPhotoToBoostDialog.inject fills a
 * SelectPhotoToBoostDialog.
 */
package com.welneria.app.gsv2.ui.challenges.dialogs;

public interface SelectPhotoToBoostDialog_GeneratedInjector {
   void injectSelectPhotoToBoostDialog(SelectPhotoToBoostDialog dialog);
}
