package com.welneria.app.gsv2.ui.challenges.indvboard.leagues.dialogs;

/**
 * The object from generatedComponent() is cast to this interface before the dialog is passed in.
 */
public interface LeaguesContentCardDialog_GeneratedInjector {
  void injectLeaguesContentCardDialog(LeaguesContentCardDialog leaguesContentCardDialog);
}
