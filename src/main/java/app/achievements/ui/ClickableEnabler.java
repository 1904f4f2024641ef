/*
 * Runnable that sets its view clickable again each time it runs.
 */
package app.achievements.ui;

import android.view.View;

public final class ClickableEnabler implements Runnable {
    public final View view;

    public ClickableEnabler(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.setClickable(true);
    }
}
