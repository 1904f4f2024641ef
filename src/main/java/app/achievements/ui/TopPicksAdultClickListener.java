/*
 * Handles the adult-content prompt in a top-picks grid. A checked box enables adult content in the
 * session, redraws the grid and saves the setting through TopPicksSettingsCallback. The prompt
 * container is hidden whether or not the box was checked.
 */
package app.achievements.ui;

import android.view.View;

import com.welneria.app.AppManager;
import com.welneria.app.adapters.TopPicksGridAdapter;

import java.util.Collections;

public final class TopPicksAdultClickListener implements View.OnClickListener {
    public final TopPicksGridAdapter adapter;
    public final TopPicksGridAdapter.ViewHolder holder;

    public TopPicksAdultClickListener(TopPicksGridAdapter adapter, TopPicksGridAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        if (this.holder.showCheckbox.isChecked()) {
            AppManager.instance.userSession.setAdult(true);
            // The local redraw happens before the request is sent, so the grid updates without
            // waiting for the server.
            this.adapter.notifyDataSetChanged();
            AppManager.instance.getApi().updateMemberSettings(Collections.singletonMap("adult", "true")).enqueue(new TopPicksSettingsCallback(this.adapter));
        }
        this.holder.adultContainer.setVisibility(View.GONE);
    }
}
