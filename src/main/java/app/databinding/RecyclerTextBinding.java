/*
 * Holds typed references to a RecyclerView and two TextViews inside a LinearLayout root. The
 * binding only stores references; setting the adapter and choosing which views to show is up to
 * the caller.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final TextView tvEmptyText;

    @NonNull
    public final TextView tvTitle;

    public RecyclerTextBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvList,
                                @NonNull TextView tvEmptyText, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.rvList = rvList;
        this.tvEmptyText = tvEmptyText;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
