/*
 * Kotlin callback that blanks a top-picks holder's image and shows its progress indicator,
 * returning Unit.
 */
package app.achievements.ui;

import android.view.View;

import com.welneria.app.adapters.TopPicksGridAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TopPicksShowProgressAction implements Function0 {
    public final TopPicksGridAdapter.ViewHolder holder;

    public TopPicksShowProgressAction(TopPicksGridAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        // Clearing the drawable first keeps the previous image from staying visible under the
        // indicator.
        this.holder.image.setImageDrawable(null);
        this.holder.progress.setVisibility(View.VISIBLE);
        return Unit.INSTANCE;
    }
}
