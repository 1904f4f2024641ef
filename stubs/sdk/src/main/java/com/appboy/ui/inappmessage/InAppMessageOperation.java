// Stand-in for the Appboy (Braze) SDK's answer to "show this in-app message?": the SDK is served by no
// registry here.
package com.appboy.ui.inappmessage;

public enum InAppMessageOperation {
    DISPLAY_NOW,
    DISPLAY_LATER
}
