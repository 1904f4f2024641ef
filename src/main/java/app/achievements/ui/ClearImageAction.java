/*
 * Kotlin no-argument callback that puts a likes-grid cell into its loading look: it clears the
 * image and shows the progress indicator, returning Unit as Function0 requires.
 */
package app.achievements.ui;

import android.view.View;

import com.welneria.app.adapters.LikesGridAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearImageAction implements Function0 {
    public final LikesGridAdapter.ViewHolder holder;

    public ClearImageAction(LikesGridAdapter.ViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public final Object invoke() {
        this.holder.image.setImageDrawable(null);
        this.holder.progress.setVisibility(View.VISIBLE);
        return Unit.INSTANCE;
    }
}
