/*
 * Click handler that toggles a panel between visible and gone, swapping the shadow view's drawable
 * and the title container's background to match. Any state other than VISIBLE, INVISIBLE included,
 * counts as hidden, so a click on it shows the panel.
 */
package app.profile.ui;

import android.graphics.Color;
import android.view.View;

import com.welneria.app.R;
import com.welneria.app.util.AppCompatUtils;

public final class ToggleVisibilityListener implements View.OnClickListener {

    public final View panel;
    public final View shadowView;
    public final View titleContainer;

    public ToggleVisibilityListener(View panel, View shadowView, View titleContainer) {
        this.panel = panel;
        this.shadowView = shadowView;
        this.titleContainer = titleContainer;
    }

    @Override
    public final void onClick(View view) {
        if (this.panel.getVisibility() == View.VISIBLE) {
            this.panel.setVisibility(View.GONE);
            this.shadowView.setBackground(AppCompatUtils.getDrawable(R.drawable.path_block));
            // Clears the title background while the panel is hidden.
            this.titleContainer.setBackgroundColor(Color.TRANSPARENT);
            return;
        }
        // Showing the panel restores the shadow drawable and the title container colour.
        this.panel.setVisibility(View.VISIBLE);
        this.shadowView.setBackground(AppCompatUtils.getDrawable(R.drawable.shadow));
        this.titleContainer.setBackgroundColor(AppCompatUtils.getColor(R.color.path_title_container));
    }
}
