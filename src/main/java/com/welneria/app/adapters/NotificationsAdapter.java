/*
 * Binds notifications to item_notification rows and routes taps. The row and its right picture use
 * NotificationClickListener, and the left picture uses NotificationProfileClickListener; both are
 * built with this adapter. openAction is the action side of a row tap: for an unread row it posts
 * the read mark with a NotificationReadCallback, and it opens the row's link through
 * HandleDeepLink. Positions index straight into the shared items list.
 */
package com.welneria.app.adapters;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welneria.app.AppManager;
import com.welneria.app.R;
import com.welneria.app.gsv2.data.deeplinks.HandleDeepLink;
import com.welneria.app.models.Notification;
import com.welneria.app.types.EventType;

import java.util.List;

import app.achievements.ui.NotificationClickListener;
import app.achievements.ui.NotificationProfileClickListener;
import app.achievements.ui.NotificationReadCallback;
import app.board.mapper.NotificationsFragment;
import app.deeplink.MainScreenView;

/**
 * The rows of one notifications tab: the member's picture (opens the profile), the text, and the
 * picture of what the notification is about. Unread rows are tinted; a tap marks the row read at
 * the server and opens its link.
 */
public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.ViewHolder> {

    /**
     * Public and mutable: getItemCount and onBindViewHolder read whichever list is here at the
     * time, so a replaced list needs a matching notify call.
     */
    public List<Notification> items;
    public final NotificationsFragment fragment;
    public final Activity activity;
    public final MainScreenView fragmentHost;

    public NotificationsAdapter(List<Notification> items, NotificationsFragment fragment, Activity activity, MainScreenView fragmentHost) {
        this.items = items;
        this.fragment = fragment;
        this.activity = activity;
        this.fragmentHost = fragmentHost;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView leftIcon;
        final TextView text;
        final ImageView rightIcon;

        ViewHolder(View itemView) {
            super(itemView);
            leftIcon = itemView.findViewById(R.id.ivNotificationLeft);
            text = itemView.findViewById(R.id.tvNotificationText);
            rightIcon = itemView.findViewById(R.id.ivNotificationRight);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Notification notification = items.get(position);
        holder.text.setText(notification.getText());
        // The colour is chosen from isRead on each bind, so a row looks read only after its
        // notification is marked and the row is bound again.
        holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(),
                notification.isRead() ? R.color.p7_notification_read : R.color.p7_notification_unread));
        Glide.with(holder.leftIcon).load(notification.getLeftIconLink()).into(holder.leftIcon);
        Glide.with(holder.rightIcon).load(notification.getRightIcon()).into(holder.rightIcon);
        // The right picture gets its own copy of the row listener because a clickable child takes
        // the tap instead of passing it to the row. Both open the same action.
        holder.itemView.setOnClickListener(new NotificationClickListener(this, notification, position));
        holder.rightIcon.setOnClickListener(new NotificationClickListener(this, notification, position));
        // The left icon's link is used as the username for the profile click. With no link, or no
        // host to show a profile in, the listener is cleared so a recycled holder keeps none from
        // its previous row.
        String username = notification.getLeftIconLink();
        if (!TextUtils.isEmpty(username) && fragmentHost != null) {
            holder.leftIcon.setOnClickListener(new NotificationProfileClickListener(this, username));
        } else {
            holder.leftIcon.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Marks the row read at the server (the row turns read when the server accepts it), then opens
     * its link, e.g. "challenges/…" or "profile/…".
     */
    public void openAction(String rightIcon, String rightIconParam, String rightIconLink, String value, EventType eventType, int position) {
        // position must still index the same notification in items, since it was captured when the
        // row was bound.
        Notification notification = items.get(position);
        if (!notification.isRead()) {
            // EventType.VOTE marks the entry in the votes feed; any other type, null included,
            // marks it in the activity feed. The notification's date identifies the entry.
            String type = eventType == EventType.VOTE ? "VOTE" : "ACTIVITY";
            AppManager.instance.serverApi.readNotification(type, notification.getDate())
                    .enqueue(new NotificationReadCallback(this, notification, position));
        }
        // The link opens at once, without waiting for the read call. A null or empty link opens
        // nothing.
        if (!TextUtils.isEmpty(rightIconLink)) {
            HandleDeepLink.INSTANCE.handle(rightIconLink);
        }
    }
}
