// Stand-in for the Appboy (Braze) SDK's configuration, com.appboy.configuration.AppboyConfig: the SDK
// is served by no registry here. Holds what the builder was given; the stand-in sends nothing anywhere.
package com.appboy.configuration;

public class AppboyConfig {
    public final String apiKey;
    public final String customEndpoint;
    public final boolean locationCollectionEnabled;
    public final boolean firebaseCloudMessagingRegistrationEnabled;
    public final String firebaseCloudMessagingSenderIdKey;
    public final String smallNotificationIcon;
    public final String largeNotificationIcon;
    public final boolean handlePushDeepLinksAutomatically;
    public final int triggerActionMinimumTimeIntervalSeconds;

    private AppboyConfig(Builder builder) {
        apiKey = builder.apiKey;
        customEndpoint = builder.customEndpoint;
        locationCollectionEnabled = builder.locationCollectionEnabled;
        firebaseCloudMessagingRegistrationEnabled = builder.firebaseCloudMessagingRegistrationEnabled;
        firebaseCloudMessagingSenderIdKey = builder.firebaseCloudMessagingSenderIdKey;
        smallNotificationIcon = builder.smallNotificationIcon;
        largeNotificationIcon = builder.largeNotificationIcon;
        handlePushDeepLinksAutomatically = builder.handlePushDeepLinksAutomatically;
        triggerActionMinimumTimeIntervalSeconds = builder.triggerActionMinimumTimeIntervalSeconds;
    }

    public static class Builder {
        private String apiKey;
        private String customEndpoint;
        private boolean locationCollectionEnabled;
        private boolean firebaseCloudMessagingRegistrationEnabled;
        private String firebaseCloudMessagingSenderIdKey;
        private String smallNotificationIcon;
        private String largeNotificationIcon;
        private boolean handlePushDeepLinksAutomatically;
        private int triggerActionMinimumTimeIntervalSeconds;

        public Builder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder setCustomEndpoint(String customEndpoint) {
            this.customEndpoint = customEndpoint;
            return this;
        }

        public Builder setIsLocationCollectionEnabled(boolean enabled) {
            this.locationCollectionEnabled = enabled;
            return this;
        }

        public Builder setIsFirebaseCloudMessagingRegistrationEnabled(boolean enabled) {
            this.firebaseCloudMessagingRegistrationEnabled = enabled;
            return this;
        }

        public Builder setFirebaseCloudMessagingSenderIdKey(String senderId) {
            this.firebaseCloudMessagingSenderIdKey = senderId;
            return this;
        }

        public Builder setSmallNotificationIcon(String drawableName) {
            this.smallNotificationIcon = drawableName;
            return this;
        }

        public Builder setLargeNotificationIcon(String drawableName) {
            this.largeNotificationIcon = drawableName;
            return this;
        }

        public Builder setHandlePushDeepLinksAutomatically(boolean handle) {
            this.handlePushDeepLinksAutomatically = handle;
            return this;
        }

        public Builder setTriggerActionMinimumTimeIntervalSeconds(int seconds) {
            this.triggerActionMinimumTimeIntervalSeconds = seconds;
            return this;
        }

        public AppboyConfig build() {
            return new AppboyConfig(this);
        }
    }
}
