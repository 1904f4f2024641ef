/*
 * When the request succeeds, stores the server's search-photo flag in the user session
 * preferences.
 */
package app.di;

import app.data.source.AppPreferences;
import com.welneria.app.AppManager;
import com.welneria.app.MainActivity;
import com.welneria.app.network.BaseCallback;
import com.welneria.app.network.GCMResponse;
import com.welneria.app.network.Response;

public class SearchPhotoCallback extends BaseCallback {
    /**
     * The activity argument is not kept.
     */
    public SearchPhotoCallback(final MainActivity activity) {
    }

    @Override
    public void onSuccess(final Response response) {
        // The response must be a GCMResponse; any other type throws ClassCastException.
        GCMResponse gcmResponse = (GCMResponse) response;
        AppPreferences preferences = AppManager.instance.userSession;
        boolean searchPhotoEnabled = gcmResponse.isSearchPhotoEnabled();
        // apply() writes the preference asynchronously and reports no failure.
        preferences.editor.putBoolean("search_photo", searchPhotoEnabled).apply();
    }
}
