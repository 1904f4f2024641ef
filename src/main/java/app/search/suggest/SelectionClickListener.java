/*
 * Single-selection toggle for a photo picker: clicking a row selects it or, if it is already
 * selected, clears the selection, then sets the row's selection overlay, redraws the previously
 * selected row and reports the new selected item to the listener.
 */
package app.search.suggest;

import android.view.View;

import androidx.constraintlayout.widget.Group;

import com.welneria.app.R;

public final class SelectionClickListener implements View.OnClickListener {
    public final PhotoSelectionAdapter adapter;
    public final int position;
    public final PhotoSelectionAdapter.PhotoViewHolder2 holder;

    public SelectionClickListener(PhotoSelectionAdapter adapter, int position, PhotoSelectionAdapter.PhotoViewHolder2 holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Clicking the selected photo again clears the selection
        boolean wasSelected = this.position == this.adapter.selectedPosition;
        ((Group) this.holder._$_findCachedViewById(R.id.selectionGroup)).setVisibility(wasSelected ? View.GONE : View.VISIBLE);
        int previousPosition = this.adapter.selectedPosition;
        this.adapter.selectedPosition = wasSelected ? -1 : this.position;
        // With row 2 selected, clicking row 5 redraws row 2; clicking row 5 again sets -1 and
        // redraws nothing, since the clicked row's overlay was already set directly.
        if (previousPosition != -1 && previousPosition != this.position) {
            this.adapter.notifyItemChanged(previousPosition);
        }
        this.adapter.selectionListener.onItemSelected(this.adapter.getSelectedItem());
    }
}
