/*
 * Draws a vertical path of status steps. Each item's view type comes from two things: its place in
 * the list (first, last or middle) and how its status compares with currentStatus, giving passed,
 * current or locked. The type picks the layout in onCreateViewHolder and the background drawable
 * in onBindViewHolder. items, selectedPosition and currentStatus are public fields set from
 * outside. Because view types are derived from currentStatus and the selection decides
 * backgrounds, the adapter must be notified after either changes. Each row's touch listener
 * receives this adapter and the holder.
 */
package com.welneria.app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welneria.app.R;
import com.welneria.app.models.PathItem;

import app.achievements.ui.PathTouchListener;

import java.util.ArrayList;
import java.util.List;

public class PathAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<PathItem> items = new ArrayList<>();
    /**
     * Starts at 0, so the first item is drawn selected until changed.
     */
    public int selectedPosition;
    public int currentStatus;

    /**
     * Stored for code outside this class; the adapter itself only keeps the reference.
     */
    public final ViewPager viewPager;

    public PathAdapter(ViewPager view) {
        this.viewPager = view;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    // View type depends on the item's place in the path (top, middle, bottom) and its status relative to the current one
    @Override
    public int getItemViewType(int position) {
        // The checks run in order, so position 0 is tested before the last position, and a
        // one-item list always gets type 5 or 1. Example with currentStatus 3 and statuses 1 to 5
        // at positions 0 to 4: position 0 gives 1, position 1 (status 2) gives 3, position 2 gives
        // 7, position 3 (status 4) gives 0, and position 4 gives 2.
        if (position == 0 && items.get(position).getStatus() == currentStatus)
            return 5;
        else if (position == 0)
            return 1;
        else if (position == items.size() - 1 && items.get(position).getStatus() == currentStatus)
            return 6;
        else if (position == items.size() - 1 && items.get(position).getStatus() < currentStatus)
            return 4;
        else if (position == items.size() - 1)
            return 2;
        else if (items.get(position).getStatus() == currentStatus)
            return 7;
        else if (items.get(position).getStatus() < currentStatus)
            return 3;

        // A middle item whose status is above currentStatus falls through to type 0.
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PathItem item = items.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.name.setText(item.getStatusName());

        // A new touch listener is set on every bind, replacing the one from the holder's previous
        // position.
        viewHolder.itemView.setOnTouchListener(new PathTouchListener(this, viewHolder));

        // The background is chosen by type. A _selected drawable is used when this position is
        // selectedPosition, and a _selected_bottom drawable when the item directly above is
        // selected. Types 1, 3 and 4 have no variant for a selected item above. Types 7 and 6 have
        // no variant for being selected themselves. Type 5 matches no branch and keeps its
        // layout's background.
        if (viewHolder.getItemViewType() == 1) {
            if (position == selectedPosition)
                viewHolder.itemView.setBackgroundResource(R.drawable.path_item_top_locked_selected);
            else
                viewHolder.itemView.setBackgroundResource(R.drawable.path_item_top_locked);
        } else if (viewHolder.getItemViewType() == 2) {
            if (position == selectedPosition)
                viewHolder.itemView.setBackgroundResource(R.drawable.path_item_bottom_locked_selected);
            else if (position - 1 == selectedPosition)
                viewHolder.itemView.setBackgroundResource(R.drawable.path_item_bottom_locked_selected_bottom);
            else
                viewHolder.itemView.setBackgroundResource(R.drawable.path_item_bottom_locked);
        } else if (viewHolder.getItemViewType() == 0) {
            if (position == selectedPosition)
                viewHolder.itemView.setBackgroundResource(R.drawable.path_item_locked_selected);
            else if (position - 1 == selectedPosition)
                viewHolder.itemView.setBackgroundResource(R.drawable.path_item_locked_selected_bottom);
            else
                viewHolder.itemView.setBackgroundResource(R.drawable.path_item_locked);

        } else if (viewHolder.getItemViewType() == 3) {
            if (position == selectedPosition)
                viewHolder.itemView.setBackgroundResource(R.drawable.path_item_passed_selected);
            else
                viewHolder.itemView.setBackgroundResource(R.drawable.path_item_passed);
        } else if (viewHolder.getItemViewType() == 4) {
            if (position == selectedPosition)
                viewHolder.itemView.setBackgroundResource(R.drawable.path_item_bottom_passed_selected);
            else
                viewHolder.itemView.setBackgroundResource(R.drawable.path_item_bottom_passed);
        } else if (viewHolder.getItemViewType() == 7) {
            if (position - 1 == selectedPosition) {
                viewHolder.itemView.setBackgroundResource(R.drawable.path_item_current_selected_bottom);
            } else
                viewHolder.itemView.setBackgroundResource(R.drawable.path_item_current);
        } else if (viewHolder.getItemViewType() == 6) {
            if (position - 1 == selectedPosition) {
                viewHolder.itemView.setBackgroundResource(R.drawable.path_item_bottom_current_selected_bottom);
            } else
                viewHolder.itemView.setBackgroundResource(R.drawable.path_item_bottom_current);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            // The first item below the current status uses the top-locked layout while
            // currentStatus is under 10, and the bottom-passed layout otherwise.
            final View v = LayoutInflater.from(parent.getContext()).inflate(currentStatus < 10 ? R.layout.item_path_top_locked : R.layout.item_path_bottom_passed, parent, false);
            return new ViewHolder(v);
        } else if (viewType == 2) {
            final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_path_bottom_locked, parent, false);
            return new ViewHolder(v);
        } else if (viewType == 0) {
            final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_path_locked, parent, false);
            return new ViewHolder(v);
        } else if (viewType == 3) {
            final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_path_passed, parent, false);
            return new ViewHolder(v);
        } else if (viewType == 4) {
            final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_path_bottom_passed, parent, false);
            return new ViewHolder(v);
        } else if (viewType == 7) {
            final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_path_current, parent, false);
            return new ViewHolder(v);
        } else if (viewType == 6) {
            final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_path_bottom_current, parent, false);
            return new ViewHolder(v);
        } else if (viewType == 5) {
            final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_path_top_current, parent, false);
            return new ViewHolder(v);
        } else
            throw new RuntimeException("Invalid view type " + viewType);
    }


    /**
     * name is filled by ButterKnife.bind in the constructor from the view with id text. Every one
     * of the eight layouts must provide that view.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text)
        public TextView name;


        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
