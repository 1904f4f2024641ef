// Stand-in for CardSlider's adapter (com.github.islamkhsh): the library is served by no registry here.
// One page per item, each inflated from the layout the subclass names for its position.
package com.github.islamkhsh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class CardSliderAdapter<T> extends RecyclerView.Adapter<CardSliderAdapter.CardSliderViewHolder> {
    private final List<T> items;

    public CardSliderAdapter(List<T> items) {
        this.items = items;
    }

    public abstract int getItemContentLayout(int position);

    public abstract void bindView(int position, View itemContentView, T item);

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getItemContentLayout(position);
    }

    @Override
    public CardSliderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        // ViewPager2 takes only pages that fill it.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new CardSliderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CardSliderViewHolder holder, int position) {
        bindView(position, holder.itemView, items.get(position));
    }

    public static class CardSliderViewHolder extends RecyclerView.ViewHolder {
        public CardSliderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
