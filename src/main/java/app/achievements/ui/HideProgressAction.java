/*
 * Kotlin no-argument callback that takes a likes-grid cell out of the loading look set by
 * ClearImageAction, returning Unit as Function0 requires.
 */
package app.achievements.ui;

import android.view.View;

import com.welneria.app.adapters.LikesGridAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HideProgressAction implements Function0 {
    public final LikesGridAdapter.ViewHolder holder;

    public HideProgressAction(LikesGridAdapter.ViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public final Object invoke() {
        // Hides only the progress indicator and leaves the image untouched.
        this.holder.progress.setVisibility(View.GONE);
        return Unit.INSTANCE;
    }
}
