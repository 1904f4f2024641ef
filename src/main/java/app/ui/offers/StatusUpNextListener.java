/*
 * Switches the status-up dialog from its first page to its rewards page. It removes the congrats
 * view, the status image and the next button from the page container. It then shows the reward
 * image, the gained-rewards label, the rewards row and the close button.
 */
package app.ui.offers;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welneria.app.R;

public final class StatusUpNextListener implements View.OnClickListener {
    public final StatusUpDialog dialog;
    public final LinearLayout container;
    public final ImageView image;

    public StatusUpNextListener(StatusUpDialog dialog, LinearLayout container, ImageView image) {
        this.dialog = dialog;
        this.container = container;
        this.image = image;
    }

    @Override
    public final void onClick(View view) {
        // These three views are removed from the container StatusUpDialog passed in, not just
        // hidden, which leaves room for the rewards page.
        container.removeView(dialog.rootView.findViewById(R.id.congrats));
        container.removeView(image);
        container.removeView(dialog.rootView.findViewById(R.id.next));

        dialog.rootView.findViewById(R.id.reward_image).setVisibility(View.VISIBLE);
        dialog.rootView.findViewById(R.id.gained_rewards).setVisibility(View.VISIBLE);
        dialog.rootView.findViewById(R.id.rewards).setVisibility(View.VISIBLE);
        dialog.closeButton.setVisibility(View.VISIBLE);
    }

}
