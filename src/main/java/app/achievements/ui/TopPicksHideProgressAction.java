/*
 * Kotlin callback that hides the progress indicator of one top-picks holder and returns Unit. It
 * is the counterpart of TopPicksShowProgressAction.
 */
package app.achievements.ui;

import android.view.View;

import com.welneria.app.adapters.TopPicksGridAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TopPicksHideProgressAction implements Function0 {
    public final TopPicksGridAdapter.ViewHolder holder;

    public TopPicksHideProgressAction(TopPicksGridAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        this.holder.progress.setVisibility(View.GONE);
        return Unit.INSTANCE;
    }
}
