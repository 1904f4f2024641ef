package app.achievements.ui;

import android.widget.Toast;

import com.welneria.app.R;
import com.welneria.app.adapters.TopPhotoGridAdapter;
import com.welneria.app.network.BaseCallback;
import com.welneria.app.network.Response;

/**
 * Confirms a saved member setting with a long toast; failures are left to BaseCallback.
 */
public class TopPhotoSettingsCallback extends BaseCallback {
    public final TopPhotoGridAdapter adapter;

    public TopPhotoSettingsCallback(TopPhotoGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(Response response) {
        Toast.makeText(this.adapter.getGuruActivity(), R.string.save_success, 1).show();
    }
}
