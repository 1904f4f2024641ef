package com.welneria.app.gsv2.ui.challenges.features.common.dialogs;

/**
 * Entry point that Hilt_BoostLockedDialog.inject casts its component to, so it can fill a
 * BoostLockedDialog's fields.
 */
public interface BoostLockedDialog_GeneratedInjector {
  void injectBoostLockedDialog(BoostLockedDialog boostLockedDialog);
}
