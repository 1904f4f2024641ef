/*
 * A Kotlin callback that, when invoked, hides the progress indicator of one top-photo grid row and
 * returns Unit, so it can be passed where a no-argument function is expected.
 */
package app.achievements.ui;

import android.view.View;

import com.welneria.app.adapters.TopPhotoGridAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HideProgressAction2 implements Function0 {
    public final TopPhotoGridAdapter.ViewHolder holder;

    public HideProgressAction2(TopPhotoGridAdapter.ViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public final Object invoke() {
        this.holder.progress.setVisibility(View.GONE);
        return Unit.INSTANCE;
    }
}
