// Stand-in for the Appboy (Braze) in-app messaging / content-cards SDK, com.appboy.Appboy: no registry
// here serves it, and its marketing server is not rebuilt. Events and purchases go to the log only;
// content cards stay empty unless addContentCard puts some in; subscribers are kept and told on refresh.
package com.appboy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appboy.configuration.AppboyConfig;
import com.appboy.events.ContentCardsUpdatedEvent;
import com.appboy.events.IEventSubscriber;
import com.appboy.models.cards.Card;
import com.appboy.support.AppboyLogger;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Appboy {
    private static final String TAG = "Appboy";
    private static Appboy instance;
    private static AppboyConfig pendingConfig;

    private final Context context;
    private final AppboyConfig config;
    private final List<Card> contentCards = new CopyOnWriteArrayList<>();
    private final Map<Class<?>, List<IEventSubscriber<?>>> subscribers = new ConcurrentHashMap<>();
    private String userId;

    private Appboy(Context context, AppboyConfig config) {
        this.context = context;
        this.config = config;
    }

    public static synchronized Appboy getInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new Appboy(app != null ? app : context, pendingConfig);
        }
        return instance;
    }

    /** Takes the configuration for the instance still to be made; once one runs it is ignored. */
    public static synchronized boolean configure(Context context, AppboyConfig config) {
        if (instance != null) {
            AppboyLogger.i(TAG, "Already running; configuration ignored");
            return false;
        }
        pendingConfig = config;
        return true;
    }

    public void changeUser(String userId) {
        this.userId = userId;
        AppboyLogger.d(TAG, "User " + userId);
    }

    public void logCustomEvent(String eventName, AppboyProperties properties) {
        AppboyLogger.d(TAG, "Event " + eventName + " " + properties + " for " + userId);
    }

    public void logPurchase(String productId, String currencyCode, BigDecimal price, int quantity,
                            AppboyProperties properties) {
        AppboyLogger.d(TAG, "Purchase " + quantity + " x " + productId + " at " + price + " " + currencyCode
                + " " + properties + " for " + userId);
    }

    /** Nothing is queued for a server, so there is nothing to send. */
    public void requestImmediateDataFlush() {
    }

    /** Cards come from the marketing server in the SDK; here only this puts them in. */
    public void addContentCard(Card card) {
        contentCards.add(card);
    }

    public void subscribeToContentCardsUpdates(IEventSubscriber<ContentCardsUpdatedEvent> subscriber) {
        subscribers.computeIfAbsent(ContentCardsUpdatedEvent.class, k -> new CopyOnWriteArrayList<>())
                .add(subscriber);
    }

    public <T> void removeSingleSubscription(IEventSubscriber<T> subscriber, Class<T> eventClass) {
        List<IEventSubscriber<?>> list = subscribers.get(eventClass);
        if (list != null) {
            list.remove(subscriber);
        }
    }

    /** Tells the content-card subscribers, on the main thread, which cards there are now. */
    public void requestContentCardsRefresh(boolean fromOfflineStorage) {
        ContentCardsUpdatedEvent event = new ContentCardsUpdatedEvent(new ArrayList<>(contentCards));
        new Handler(Looper.getMainLooper()).post(() -> publish(event, ContentCardsUpdatedEvent.class));
    }

    @SuppressWarnings("unchecked")
    private <T> void publish(T event, Class<T> eventClass) {
        List<IEventSubscriber<?>> list = subscribers.get(eventClass);
        if (list == null) {
            return;
        }
        // A copy-on-write list: a subscriber may remove itself while being told.
        for (IEventSubscriber<?> subscriber : list) {
            ((IEventSubscriber<T>) subscriber).trigger(event);
        }
    }
}
