/*
 * Hilt_LeaguesContentCardDialog.inject() casts its component to this to inject the dialog.
 */
package com.welneria.app.gsv2.ui.individualboard.dialogs.popups;

public interface LeaguesContentCardDialog_GeneratedInjector {
  void injectLeaguesContentCardDialog(LeaguesContentCardDialog leaguesContentCardDialog);
}
