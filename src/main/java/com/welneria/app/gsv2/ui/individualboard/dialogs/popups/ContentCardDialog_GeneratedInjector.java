/*
 * Declares the one injection method that the content card dialog's component provides;
 * Hilt_ContentCardDialog casts its component to this type to inject itself.
 */
package com.welneria.app.gsv2.ui.individualboard.dialogs.popups;

public interface ContentCardDialog_GeneratedInjector {
  void injectContentCardDialog(ContentCardDialog contentCardDialog);
}
