/*
 * Applies the same adult-content prompt handling as the likes grid, but for a
 * SuggestionGridAdapter and its PhotoViewHolder. A checked box enables adult content locally,
 * redraws the grid and saves the setting through AdapterSaveCallback. The prompt is hidden either
 * way.
 */
package app.achievements.ui;

import android.view.View;

import com.welneria.app.AppManager;
import com.welneria.app.adapters.BasePhotoGridAdapter;

import java.util.Collections;

public final class PhotoGridAdultClickListener implements View.OnClickListener {
    public final SuggestionGridAdapter adapter;
    public final BasePhotoGridAdapter.PhotoViewHolder holder;

    public PhotoGridAdultClickListener(SuggestionGridAdapter adapter, BasePhotoGridAdapter.PhotoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        if (this.holder.showCheckbox.isChecked()) {
            AppManager.instance.userSession.setAdult(true);
            this.adapter.notifyDataSetChanged();
            AppManager.instance.getApi().updateMemberSettings(Collections.singletonMap("adult", "true")).enqueue(new AdapterSaveCallback(this.adapter));
        }
        // The prompt is hidden even when the box is unchecked, so dismissing it leaves the setting
        // unchanged.
        this.holder.adultContainer.setVisibility(View.GONE);
    }
}
