/*
 * Single-method callback that receives an AppManager once an implementer is invoked.
 */
package app.di;

import com.welneria.app.AppManager;

public interface AppManagerCallback {

    void onManagerReady(AppManager manager);
}
