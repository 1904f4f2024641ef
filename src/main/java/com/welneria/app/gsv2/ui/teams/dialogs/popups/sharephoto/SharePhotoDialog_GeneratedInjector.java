package com.welneria.app.gsv2.ui.teams.dialogs.popups.sharephoto;

/**
 * Hilt_SharePhotoDialog.inject casts its component to this type and passes itself.
 */
public interface SharePhotoDialog_GeneratedInjector {
  void injectSharePhotoDialog(SharePhotoDialog sharePhotoDialog);
}
