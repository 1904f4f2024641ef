/*
 * Opens ImageActivity on a tapped entry of a top-photographer list, passing the entries, the
 * challenge id and the position. It also blocks further clicks on the given view for one second
 * while the screen opens.
 */
package app.achievements.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.welneria.app.ImageActivity;
import com.welneria.app.adapters.TopPhotographerAdapter;

import java.util.ArrayList;

public final class TopPhotographerClickListener implements View.OnClickListener {
    public final TopPhotographerAdapter adapter;
    public final ArrayList entries;
    public final int position;
    public final View view;

    public TopPhotographerClickListener(TopPhotographerAdapter adapter, View view, ArrayList entries, int position) {
        this.adapter = adapter;
        this.view = view;
        this.entries = entries;
        this.position = position;
    }

    @Override
    public final void onClick(View clickedView) {
        // The view passed in at construction, not clickedView, is made unclickable. A
        // ClickableEnabler for it is posted after 1000 ms on a Handler bound to the current
        // thread's looper.
        this.view.setClickable(false);
        Bundle bundle = new Bundle();
        bundle.putString("event_location", "member_profile");
        bundle.putParcelableArrayList("entries", this.entries);
        bundle.putLong("challenge_id", this.adapter.challengeId);
        bundle.putInt("position", this.position);
        Intent intent = new Intent(this.adapter.getGuruActivity(), ImageActivity.class);
        intent.putExtras(bundle);
        this.adapter.getGuruActivity().startActivityForResult(intent, 444);
        new Handler().postDelayed(new ClickableEnabler(this.view), 1000L);
    }
}
