// Stand-in for the Appboy (Braze) SDK's in-app message type, com.appboy.models.IInAppMessage: the SDK
// is served by no registry here. What the app's message listener reads and rewrites.
package com.appboy.models;

import java.util.Map;

public interface IInAppMessage {
    Map<String, String> getExtras();

    String getMessage();

    void setMessage(String message);
}
