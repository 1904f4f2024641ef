/*
 * Opens ImageActivity on the tapped photo of a likes grid. The adapter's full photos list, the
 * photo index and display flags travel in a Bundle. The result returns to the adapter's activity
 * under request code 444.
 */
package app.achievements.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.welneria.app.ImageActivity;
import com.welneria.app.adapters.LikesGridAdapter;

public final class LikesGridClickListener implements View.OnClickListener {
    public final LikesGridAdapter adapter;
    public final int position;

    public LikesGridClickListener(LikesGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("event_location", "member_profile");
        bundle.putParcelableArrayList("photos", this.adapter.photos);
        bundle.putBoolean("hide_reporting", true);
        // Grid positions run one ahead of the photos list, so position 3 opens photos index 2.
        bundle.putInt("position", this.position - 1);
        Intent intent = new Intent(this.adapter.activity, ImageActivity.class);
        intent.putExtras(bundle);
        this.adapter.activity.startActivityForResult(intent, 444);
    }
}
