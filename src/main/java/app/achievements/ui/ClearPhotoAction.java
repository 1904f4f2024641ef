/*
 * A Kotlin no-argument callback that puts one photo grid cell back into its loading state. It
 * removes the drawable, shows the progress view and returns Unit.
 */
package app.achievements.ui;

import android.view.View;

import com.welneria.app.adapters.TopPhotoGridAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearPhotoAction implements Function0<Unit> {
    public final TopPhotoGridAdapter.ViewHolder holder;

    public ClearPhotoAction(TopPhotoGridAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Unit invoke() {
        this.holder.image.setImageDrawable(null);
        this.holder.progress.setVisibility(View.VISIBLE);
        return Unit.INSTANCE;
    }
}
