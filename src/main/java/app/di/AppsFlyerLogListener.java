/*
 * Receives the outcome of an AppsFlyer request and writes it to DebugLog: a fixed line on success,
 * or on error a multi-line message with the error code and description.
 */
package app.di;

import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.welneria.app.AppManager;
import app.ui.fullimage.DebugLog;

public class AppsFlyerLogListener implements AppsFlyerRequestListener
{
    public AppsFlyerLogListener(AppManager instance) {
    }
    
    @Override
    public void onError(final int errorCode, final String errorDescription) {
        // Example: code 404 and description "x" give "Launch failed to be sent:\nError code:
        // 404\nError description: x".
        final StringBuilder sb = new StringBuilder("Launch failed to be sent:\n");
        sb.append("Error code: ");
        sb.append(errorCode);
        sb.append("\n");
        sb.append("Error description: ");
        sb.append(errorDescription);
        DebugLog.INSTANCE.logMessage(sb.toString());
    }
    
    @Override
    public void onSuccess() {
        DebugLog.INSTANCE.logMessage("Launch sent successfully, got 200 response code from server");
    }
}
