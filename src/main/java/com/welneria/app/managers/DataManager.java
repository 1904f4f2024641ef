package com.welneria.app.managers;

import com.welneria.app.AppManager;
import com.welneria.app.models.EmailSetting;
import com.welneria.domain.features.challenges.models.OpenChallenge;
import com.welneria.app.network.BaseCallback;
import com.welneria.app.network.DailyRewardsResponse;
import com.welneria.app.network.EmailSettingsResponse;
import com.welneria.app.network.NotificationsResponse;
import com.welneria.app.network.TrackingCodsResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Process-wide holder of data loaded once per session: the share tracking codes, the email
 * settings, the daily rewards status, and the challenges whose photos are still uploading.
 */
public class DataManager {

    private static DataManager instance;

    private final Map<String, String> trackingCodes = new HashMap<>();
    private final Map<Long, OpenChallenge> pendingUploadChallenges = new HashMap<>();
    private ArrayList<EmailSetting> emailSettings;
    private DailyRewardsResponse dailyResponse;

    private DataManager() {
    }

    public static synchronized DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    /**
     * Loads the tracking codes; until they arrive getTrackingCode returns null.
     */
    public void fetchTrackingCodes() {
        AppManager.instance.serverApi.getTrackingCodes().enqueue(new BaseCallback<TrackingCodsResponse>() {
            @Override
            public void onSuccess(TrackingCodsResponse response) {
                if (response != null && response.getItems() != null) {
                    synchronized (trackingCodes) {
                        trackingCodes.putAll(response.getItems());
                    }
                }
            }
        });
    }

    /**
     * The tracking code stored under a code id (see the TrackingCodsResponse ids), or null.
     */
    public String getTrackingCode(String codeId) {
        synchronized (trackingCodes) {
            return trackingCodes.get(codeId);
        }
    }

    /**
     * Loads the member's email settings and keeps them.
     */
    public void getEmailSettings() {
        AppManager.instance.serverApi.getEmailSettings().enqueue(new BaseCallback<EmailSettingsResponse>() {
            @Override
            public void onSuccess(EmailSettingsResponse response) {
                if (response != null) {
                    emailSettings = response.getEmailSettings();
                }
            }
        });
    }

    /**
     * The last daily rewards status, or null while none is loaded; a null value starts a load.
     */
    public DailyRewardsResponse getDailyResponse() {
        if (dailyResponse == null) {
            AppManager.instance.serverApi.getDailyRewards().enqueue(new BaseCallback<DailyRewardsResponse>() {
                @Override
                public void onSuccess(DailyRewardsResponse response) {
                    dailyResponse = response;
                }
            });
        }
        return dailyResponse;
    }

    /**
     * The request for the notifications of every type; the caller enqueues it with callback.
     */
    public Call<NotificationsResponse> getAllNotifications(BaseCallback<NotificationsResponse> callback) {
        return AppManager.instance.serverApi.getNotifications("all", 0, 50);
    }

    public void addPendingUploadChallenge(OpenChallenge challenge) {
        synchronized (pendingUploadChallenges) {
            pendingUploadChallenges.put(challenge.getId(), challenge);
        }
    }

    public void removePendingUploadChallenge(OpenChallenge challenge) {
        synchronized (pendingUploadChallenges) {
            pendingUploadChallenges.remove(challenge.getId());
        }
    }

    public boolean isPendingUploadChallenge(OpenChallenge challenge) {
        synchronized (pendingUploadChallenges) {
            return challenge != null && pendingUploadChallenges.containsKey(challenge.getId());
        }
    }

    public OpenChallenge getPendingUploadChallenge(long challengeId) {
        synchronized (pendingUploadChallenges) {
            return pendingUploadChallenges.get(challengeId);
        }
    }

    /**
     * Drops everything kept for the signed-out member.
     */
    public void clearCache() {
        synchronized (trackingCodes) {
            trackingCodes.clear();
        }
        synchronized (pendingUploadChallenges) {
            pendingUploadChallenges.clear();
        }
        emailSettings = null;
        dailyResponse = null;
    }
}
