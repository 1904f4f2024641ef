/*
 * Long-press listener that shows the package's version code in a long toast, using the application
 * instance as context.
 */
package app.settings.listeners;

import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.Toast;

import com.welneria.app.AppManager;

public final class VersionLongClickListener implements View.OnLongClickListener {
    public final PackageInfo packageInfo;

    @Override
    public final boolean onLongClick(View view) {
        String message = "Version Code: " + this.packageInfo.versionCode;
        if (message != null) {
            Toast.makeText(AppManager.instance, message, Toast.LENGTH_LONG).show();
        }
        // Returning false leaves the long click unconsumed, so other handling of it still runs.
        return false;
    }

    public VersionLongClickListener(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
    }
}
