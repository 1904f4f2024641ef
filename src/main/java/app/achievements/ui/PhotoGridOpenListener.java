package app.achievements.ui;

import android.view.View;

import com.welneria.app.ImageActivity;
import com.welneria.app.adapters.TopPhotoGridAdapter;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Opens the tapped grid photo in ImageActivity, passing the whole photo list and the tapped
 * position.
 */
public final class PhotoGridOpenListener implements View.OnClickListener {
    public final TopPhotoGridAdapter adapter;
    public final boolean locked;
    public final ArrayList photos;
    public final int position;

    public PhotoGridOpenListener(TopPhotoGridAdapter topPhotoGridAdapter, boolean z, ArrayList arrayList, int i2) {
        this.adapter = topPhotoGridAdapter;
        this.locked = z;
        this.photos = arrayList;
        this.position = i2;
    }

    @Override
    public final void onClick(View view) {
        TopPhotoGridAdapter topPhotoGridAdapter = this.adapter;
        boolean z = this.locked;
        ArrayList arrayList = this.photos;
        int i2 = this.position;
        Objects.requireNonNull(topPhotoGridAdapter);
        // A locked tile ignores the click and nothing is launched.
        if (!z) {
            ImageActivity.launch(topPhotoGridAdapter.getGuruActivity(), arrayList, i2, true, topPhotoGridAdapter.challenge);
        }
    }
}
