package app.achievements.ui;

import com.welneria.app.adapters.TopPhotoGridAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * When invoked, this empties the holder's image and shows its progress view.
 */
public final class ClearPhotoAction implements Function0<Unit> {
    public final TopPhotoGridAdapter.ViewHolder $holder;

    public ClearPhotoAction(TopPhotoGridAdapter.ViewHolder $receiver) {
        this.$holder = $receiver;
    }

    @Override
    public final Unit invoke() {
        TopPhotoGridAdapter.ViewHolder holder = this.$holder;
        holder.image.setImageDrawable(null);
        // 0 is View.VISIBLE.
        holder.progress.setVisibility(0);
        return Unit.INSTANCE;
    }
}
