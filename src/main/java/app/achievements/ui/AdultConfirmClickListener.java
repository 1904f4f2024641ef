/*
 * Handles the confirm tap on a top-photo grid's adult-content prompt. When the holder's checkbox
 * is ticked it marks the session as adult, redraws the grid and sends the setting to the server;
 * either way the prompt is then hidden.
 */
package app.achievements.ui;

import android.view.View;

import com.welneria.app.AppManager;
import com.welneria.app.adapters.TopPhotoGridAdapter;

import java.util.Collections;
import java.util.Objects;

public final class AdultConfirmClickListener implements View.OnClickListener {
    public final TopPhotoGridAdapter adapter;
    public final TopPhotoGridAdapter.ViewHolder holder;

    public AdultConfirmClickListener(TopPhotoGridAdapter topPhotoGridAdapter, TopPhotoGridAdapter.ViewHolder viewHolder) {
        this.adapter = topPhotoGridAdapter;
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        TopPhotoGridAdapter topPhotoGridAdapter = this.adapter;
        TopPhotoGridAdapter.ViewHolder viewHolder = this.holder;
        Objects.requireNonNull(topPhotoGridAdapter);
        // If the box is unticked nothing is stored or sent, and the prompt is only closed.
        if (viewHolder.showCheckbox.isChecked()) {
            AppManager.instance.userSession.setAdult(true);
            topPhotoGridAdapter.notifyDataSetChanged();
            // The grid has already redrawn from the local flag, so this request runs in the
            // background and its reply goes to TopPhotoSettingsCallback.
            AppManager.instance.serverApi.updateMemberSettings(Collections.singletonMap("adult", "true")).enqueue(new TopPhotoSettingsCallback(topPhotoGridAdapter));
        }
        viewHolder.adultContainer.setVisibility(View.GONE);
    }
}
