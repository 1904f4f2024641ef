/*
 * Opens ImageActivity on a tapped top-picks entry, passing the adapter's whole entries list and
 * its challenge id. The result returns to the adapter's activity under request code 444.
 */
package app.achievements.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.welneria.app.ImageActivity;
import com.welneria.app.adapters.TopPicksGridAdapter;

public final class TopPicksImageClickListener implements View.OnClickListener {
    public final TopPicksGridAdapter adapter;
    public final int position;

    public TopPicksImageClickListener(TopPicksGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("event_location", "member_profile");
        bundle.putParcelableArrayList("entries", this.adapter.entries);
        bundle.putLong("challenge_id", this.adapter.challengeId);
        // Unlike the likes grid, no one is subtracted, so the position is used directly as the
        // entry index and must match the entries list.
        bundle.putInt("position", this.position);
        Intent intent = new Intent(this.adapter.activity, ImageActivity.class);
        intent.putExtras(bundle);
        this.adapter.activity.startActivityForResult(intent, 444);
    }
}
