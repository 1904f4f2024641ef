/*
 * Opens the full-screen image viewer for a tapped dashboard photo, sending the challenge id, a
 * copy of the shown entries and the tapped position as intent extras.
 */
package app.achievements.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.welneria.app.ImageActivity;
import com.welneria.app.adapters.DashboardPhotoGridBaseAdapter;

import java.util.ArrayList;

public final class DashboardPhotoClickListener implements View.OnClickListener {
    public final DashboardPhotoGridBaseAdapter adapter;
    public final int position;

    public DashboardPhotoClickListener(DashboardPhotoGridBaseAdapter dashboardPhotoGridBaseAdapter, int i) {
        this.adapter = dashboardPhotoGridBaseAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("event_location", "dashboard");
        bundle.putLong("challenge_id", this.adapter.challenge.getId());
        // Copies only the first getItemCount() entries into a new list; entries must hold at least
        // that many items or subList throws.
        bundle.putParcelableArrayList("entries", new ArrayList<>(this.adapter.entries.subList(0, this.adapter.getItemCount())));
        bundle.putInt("position", this.position);
        Intent intent = new Intent(this.adapter.fragment.getActivity(), ImageActivity.class);
        intent.putExtras(bundle);
        // The result comes back to the activity with request code 444, not to the fragment.
        this.adapter.fragment.getActivity().startActivityForResult(intent, 444);
    }
}
