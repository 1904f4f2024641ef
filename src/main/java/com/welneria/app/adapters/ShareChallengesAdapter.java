/*
 * Shows each ShareToChallenge title in a plain one-line row and reports the tapped challenge's id
 * to the ChallengeSelectListener. Apart from the list, the only state is the image count set from
 * outside. Each change to it rebinds every row so the rows' enabled state follows it.
 */
package com.welneria.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welneria.app.listeners.ChallengeSelectListener;
import com.welneria.app.models.ShareToChallenge;

import java.util.List;

/**
 * One row per challenge the shared images can go to; tapping a row picks it. Rows are tappable
 * only while there are images to submit.
 */
public class ShareChallengesAdapter extends RecyclerView.Adapter<ShareChallengesAdapter.ViewHolder> {

    private final Context context;
    private final ChallengeSelectListener listener;
    private final List<ShareToChallenge> challenges;
    /**
     * Starts at 0, so every row is disabled until setImageCount is called with a positive count.
     */
    private int imageCount;

    public ShareChallengesAdapter(Context context, ChallengeSelectListener listener, List<ShareToChallenge> challenges) {
        this.context = context;
        this.listener = listener;
        this.challenges = challenges;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
        // Rebinds all rows because the count decides each row's enabled state; for example, going
        // from 0 to 2 images enables every row.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return challenges.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // simple_list_item_1 holds the single text1 view that the holder looks up.
        return new ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ShareToChallenge challenge = challenges.get(position);
        holder.title.setText(challenge.getTitle());
        // The listener below is set on a disabled row too. A disabled View does not perform
        // clicks, so the listener fires only once the count is above 0.
        holder.itemView.setEnabled(imageCount > 0);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onChallengeSelected(challenge.getId());
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(android.R.id.text1);
        }
    }
}
