/*
 * Opens ImageActivity on a tapped suggestion photo. Instead of the whole list, it sends only a
 * window of the adapter's photos, with the start position rebased into that window.
 */
package app.achievements.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.welneria.app.ImageActivity;

import app.deeplink.MainScreenView;

import java.util.ArrayList;

public final class PhotoRangeClickListener implements View.OnClickListener {
    public final SuggestionGridAdapter adapter;
    public final int position;

    public PhotoRangeClickListener(SuggestionGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int index = this.position - 1;
        // Pass at most 100 photos on each side of the clicked one
        int max = Math.max(0, index - 100);
        // max is the inclusive start and min the exclusive end of the window, both clamped to the
        // list. For example, position 251 gives index 250, start 150, an end of 350 or the list
        // size, and a bundle position of 100.
        int min = Math.min(index + 100, this.adapter.photos.size());
        Bundle bundle = new Bundle();
        bundle.putString("event_location", "member_profile");
        bundle.putBoolean("hide_reporting", true);
        // The sublist is copied into a new ArrayList because putParcelableArrayList requires an
        // ArrayList.
        bundle.putParcelableArrayList("photos", new ArrayList<>(this.adapter.photos.subList(max, min)));
        bundle.putInt("position", index - max);
        Intent intent = new Intent(this.adapter.getGuruActivity(), ImageActivity.class);
        intent.putExtras(bundle);
        this.adapter.getGuruActivity().startActivityForResult(intent, 444);
    }
}
