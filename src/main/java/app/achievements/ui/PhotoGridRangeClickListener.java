/*
 * Opens the image viewer for a tapped top-photo grid entry. It passes a window of the adapter's
 * entries around the tap, together with the challenge id, and starts the viewer for a result. Taps
 * are ignored while the adapter allows reordering.
 */
package app.achievements.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.welneria.app.ImageActivity;
import com.welneria.app.adapters.TopPhotoGridAdapter;

import java.util.ArrayList;
import java.util.Objects;


public final class PhotoGridRangeClickListener implements View.OnClickListener {
    public final TopPhotoGridAdapter adapter;
    public final int position;

    public PhotoGridRangeClickListener(TopPhotoGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        TopPhotoGridAdapter topPhotoGridAdapter = this.adapter;
        if (!topPhotoGridAdapter.allowReorder) {
            // Only up to 100 entries on either side of the clicked one are passed on
            int max = Math.max(0, this.position - 100);
            // Example: position 250 in 300 entries gives max 150 and min 300, so 150 entries are
            // sent and the viewer position becomes 100. Position 30 in 50 entries sends all 50 at
            // position 30.
            int min = Math.min(this.position + 100, topPhotoGridAdapter.entries.size());
            Bundle bundle = new Bundle();
            bundle.putString("event_location", "member_profile");
            bundle.putLong("challenge_id", topPhotoGridAdapter.challenge.getId());
            // Copied into a new ArrayList because subList is only a view backed by the adapter's
            // list.
            bundle.putParcelableArrayList("entries", new ArrayList<>(topPhotoGridAdapter.entries.subList(max, min)));
            bundle.putInt("position", this.position - max);
            Intent intent = new Intent(topPhotoGridAdapter.getGuruActivity(), ImageActivity.class);
            intent.putExtras(bundle);
            ComponentActivity guruActivity = topPhotoGridAdapter.getGuruActivity();
            Objects.requireNonNull(guruActivity);
            guruActivity.startActivityForResult(intent, 444);
        }
    }
}
