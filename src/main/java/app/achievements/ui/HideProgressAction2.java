package app.achievements.ui;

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
        // 8 is View.GONE, so the progress view is hidden and frees its space.
        this.holder.progress.setVisibility(8);
        return Unit.INSTANCE;
    }
}
