/*
 * Handles the confirm button of an adult-content prompt in the photographer list. If the box is
 * ticked, it marks the session adult, redraws the list and sends the adult setting to the server;
 * whether ticked or not, it then hides the prompt container.
 */
package app.achievements.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.welneria.app.AppManager;
import com.welneria.app.adapters.TopPhotographerAdapter;

import java.util.Collections;

public final class AdultContentConfirmListener implements View.OnClickListener {
    public final TopPhotographerAdapter adapter;
    public final AppCompatCheckBox checkBox;
    public final LinearLayout container;

    public AdultContentConfirmListener(TopPhotographerAdapter topPhotographerAdapter, AppCompatCheckBox appCompatCheckBox, LinearLayout linearLayout) {
        this.adapter = topPhotographerAdapter;
        this.checkBox = appCompatCheckBox;
        this.container = linearLayout;
    }

    @Override
    public final void onClick(View view) {
        if (this.checkBox.isChecked()) {
            // The session flag is set and the list redrawn before the network call, so rows update
            // at once instead of waiting for the server reply.
            AppManager.instance.userSession.setAdult(true);
            this.adapter.notifyDataSetChanged();
            AppManager.instance.getApi().updateMemberSettings(Collections.singletonMap("adult", "true")).enqueue(new TopPhotographerSettingsCallback(this.adapter));
        }
        this.container.setVisibility(View.GONE);
    }
}
