/*
 * Handles the adult-content prompt in a likes grid. When the holder's checkbox is checked, it
 * enables adult content in the session, redraws the grid and saves the setting to the server. In
 * every case it hides the prompt.
 */
package app.achievements.ui;

import android.view.View;

import com.welneria.app.AppManager;
import com.welneria.app.adapters.LikesGridAdapter;

import java.util.Collections;

public final class LikesAdultClickListener implements View.OnClickListener {
    public final LikesGridAdapter adapter;
    public final LikesGridAdapter.ViewHolder holder;

    public LikesAdultClickListener(LikesGridAdapter adapter, LikesGridAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        if (this.holder.showCheckbox.isChecked()) {
            AppManager.instance.userSession.setAdult(true);
            // The session is changed and the grid redrawn before the request is sent, so the
            // change shows without waiting for the server. LikesSaveCallback handles the reply.
            this.adapter.notifyDataSetChanged();
            AppManager.instance.getApi().updateMemberSettings(Collections.singletonMap("adult", "true")).enqueue(new LikesSaveCallback(this.adapter));
        }
        this.holder.adultContainer.setVisibility(View.GONE);
    }
}
