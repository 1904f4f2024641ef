/*
 * Uploads a list of photos to an upload URL built from the restrictions response, one multipart
 * request per photo, and shows their combined progress in one status-bar notification. The
 * constructor adds a pending ranking entry per photo to the challenge and posts
 * OpenChallengeSlots. run() then either parks the task with RetryNetworkFailuresJob when offline
 * or enqueues every upload. Per-photo progress and done flags live in arrays indexed like photos
 * and are shared by all request callbacks. When a callback finds every flag set, finishUpload
 * clears the pending challenge and posts an event chosen by scope.
 */
package app.background;

import androidx.core.app.NotificationCompat;
import retrofit2.Call;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import app.events.EmptyState;
import app.events.OpenChallengeSlots;
import app.events.SubmitToChallengeEvent;
import app.events.TimedEntryHolder;
import app.injection.PermissionActivity;

import com.welneria.app.AppManager;
import com.welneria.app.MainActivity;
import com.welneria.app.R;
import com.welneria.app.managers.DataManager;
import com.welneria.app.network.BaseCallback;
import com.welneria.app.network.ProgressRequestBody;
import com.welneria.app.network.Response;
import com.welneria.app.network.UploadImageResponse;
import com.welneria.app.network.UploadRestrictionsResponse;
import com.welneria.app.types.Scope;
import com.welneria.app.util.GuruUtil;
import com.welneria.domain.features.challenges.models.OpenChallenge;
import com.welneria.domain.features.challenges.models.PhotoUri;
import com.welneria.domain.features.challenges.models.Ranking;
import com.welneria.domain.features.challenges.models.RankingEntry;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import okhttp3.Headers;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class PhotoUploadTask implements Runnable {
    public final OpenChallenge challenge;
    /**
     * Read by the callbacks after the uploads finish; finishUpload in the SUBMIT_TO_CHALLENGE
     * scope removes entries from it.
     */
    public List<PhotoUri> photos;
    public final String uploadUrl;
    public final int scope;
    public final String extraId;
    public NotificationManager mNotificationManager;
    public NotificationCompat.Builder mBuilder;
    /**
     * Sum of all per-photo percentages once everything is done, 100 per photo; for example, three
     * photos give 300.
     */
    public final int totalProgress;
    /**
     * Both arrays are indexed like photos: progressPerPhoto holds the last percentage reported for
     * each photo, and uploadedFlags records whether that photo's callback has run complete().
     */
    public final int[] progressPerPhoto;
    public final boolean[] uploadedFlags;
    /**
     * Held weakly so a pending upload does not keep the activity alive, which means get() may
     * return null by the time finishUpload reads it.
     */
    public WeakReference<PermissionActivity> activityRef;
    /**
     * Elapsed-realtime milliseconds of the last notification update, used to throttle progress
     * updates.
     */
    public long lastProgressNotifyTime = 0;

    public PhotoUploadTask(PermissionActivity activity, List<PhotoUri> photos, OpenChallenge challenge,
            UploadRestrictionsResponse uploadRestrictions, String extraId, int scope) {
        // The URL is the domain and the token concatenated directly, with no separator added.
        uploadUrl = uploadRestrictions.getUploadDomainUploadImage() + uploadRestrictions.getUploadToken();

        this.photos = photos;
        this.scope = scope;
        this.challenge = challenge;
        this.extraId = extraId;
        activityRef = new WeakReference<>(activity);

        Application app = AppManager.instance;
        mNotificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Built with a null channel id; the same builder is reused for every later update, so the
        // title and icon set here stay in place.
        mBuilder = new NotificationCompat.Builder(app, (String) null);
        mBuilder.setContentTitle(app.getString(R.string.upload_notification_title))
                .setContentText(app.getString(R.string.upload_notification_uploading))
                .setSmallIcon(android.R.drawable.stat_sys_upload_done);

        totalProgress = photos.size() * 100;
        progressPerPhoto = new int[photos.size()];
        uploadedFlags = new boolean[photos.size()];

        String[] paths = new String[photos.size()];
        for (int i = 0; i < photos.size(); i++) {
            paths[i] = photos.get(i).getPath();
        }

        // With a challenge, one empty ranking entry per photo is appended, creating the ranking
        // and its entry list if absent, and the challenge is marked as pending until finishUpload
        // removes it.
        if (challenge != null) {
            Ranking ranking = challenge.getRanking();
            if (ranking == null) {
                ranking = new Ranking();
                challenge.setRanking(ranking);
            }
            ArrayList<RankingEntry> rankingEntries = ranking.getEntries();
            if (rankingEntries == null) {
                rankingEntries = new ArrayList<>();
                ranking.setEntries(rankingEntries);
            }

            for (int i = 0; i < photos.size(); i++) {
                RankingEntry rankingEntry = new RankingEntry();
                rankingEntry.setPhotoUri(photos.get(i));
                rankingEntries.add(rankingEntry);
            }
            DataManager.getInstance().addPendingUploadChallenge(challenge);
        }

        // Posted even when challenge is null, carrying the photo paths in list order.
        OpenChallengeSlots event = new OpenChallengeSlots(challenge, paths);
        EventBus.getDefault().post(event);
    }

    /**
     * Static with an explicit task so the anonymous callbacks can pass the outer instance. A
     * repeated value is dropped; otherwise the sum is compared with totalProgress. With two photos
     * at [100, 50], the sum 150 is below 200, so it is shown only if a second has passed since the
     * last update. At [100, 100] the sum reaches 200, switches the text to complete and is always
     * shown.
     */
    public static void updateProgress(PhotoUploadTask self, int photoIndex, int progress) {
        if (self.progressPerPhoto[photoIndex] == progress) {
            return;
        }
        self.progressPerPhoto[photoIndex] = progress;
        int total = 0;
        for (int i = 0; i < self.progressPerPhoto.length; i++) {
            total += self.progressPerPhoto[i];
        }

        if (total == self.totalProgress) {
            String msg = AppManager.instance.getString(R.string.upload_notification_complete);
            self.mBuilder.setContentText(msg);
        } else {
            // Progress updates are shown at most once per second
            if (self.lastProgressNotifyTime + 1000 > SystemClock.elapsedRealtime()) {
                return;
            } else {
                String msg = AppManager.instance.getString(R.string.upload_notification_uploading);
                self.mBuilder.setContentText(msg);
            }
        }
        // Only reached when the notification is actually updated, so the throttle is measured from
        // the last shown update.
        self.lastProgressNotifyTime = SystemClock.elapsedRealtime();

        self.mBuilder.setProgress(self.totalProgress, total, false);
        // Uses the same fixed notification id as run(), so every state replaces one notification.
        self.mNotificationManager.notify(4564564, self.mBuilder.build());
    }

    /**
     * True only once every photo's callback has run complete(); also true for an empty photo list.
     */
    public boolean allUploaded() {
        for (int i = 0; i < uploadedFlags.length; i++) {
            if (!uploadedFlags[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void run() {
        // When offline, the whole task is queued and run again later; no callback is stored
        // because both arguments are null.
        if (!GuruUtil.isNetworkAvailable()) {
            // Run this task again once RetryNetworkFailuresJob gets a connection
            RetryNetworkFailuresJob.pendingRunnables.add(this);
            RetryNetworkFailuresJob.scheduleRetry(null, null);

            mBuilder.setContentText(AppManager.instance.getString(R.string.upload_notification_waiting))
                    .setProgress(100, 0, false);
            mNotificationManager.notify(4564564, mBuilder.build());
            return;
        }

        AppManager appManager = AppManager.instance;
        // Each photo gets its own enqueued request, so uploads run concurrently and their
        // callbacks may finish in any order.
        for (int i = 0; i < photos.size(); i++) {
            if (photos.get(i) == null) {
                continue;
            }
            PhotoUri photo = photos.get(i);
            // holding the index safely in a variable that can be accessed in
            // anonymous inner class
            final int photoIndex = i;
            // A photo without a path ends the loop, so the photos after it are not enqueued.
            if (photo == null || photo.getPath() == null) {
                return;
            }
            File file = new File(photo.getPath());

            // Sent as form field qqfile with a random non-negative integer as the file name; the
            // request body reports percentages while the file is written.
            MultipartBody.Part part = MultipartBody.Part.createFormData("qqfile",
                                                                        Long.toString(new Random().nextInt(Integer.MAX_VALUE)),
                                                                        new ProgressRequestBody(file, new ProgressRequestBody.UploadCallbacks() {
                                                                            // Starts at -1 so the first report, even 0, goes
                                                                            // through; later reports that do not increase are
                                                                            // dropped.
                                                                            public int lastSentProgress = -1;

                                                                            @Override
                                                                            public void onProgressUpdate(int percentage) {
                                                                                if (lastSentProgress >= percentage) {
                                                                                    return;
                                                                                }
                                                                                lastSentProgress = percentage;
                                                                                updateProgress(PhotoUploadTask.this, photoIndex, percentage);
                                                                            }
                                                                        }));

            appManager.serverApi.uploadImage(uploadUrl, part)
                    .enqueue(new BaseCallback(true) {
                        long requestMs = System.currentTimeMillis();

                        @Override
                        public void onSuccess(Response response) {
                            UploadImageResponse uploadImageResponse = (UploadImageResponse) response;
                            // Stores the server id on the shared PhotoUri, which finishUpload
                            // reads later.
                            photo.setId(uploadImageResponse.getData().getId());

                            if (allUploaded()) {
                                finishUpload();
                            }
                        }

                        // Runs from a callback that sees all flags set. photos.get(0) in the
                        // profile and swap scopes assumes at least one photo, and the swap scope
                        // assumes a non-null challenge.
                        public final void finishUpload() {
                            if (challenge != null) {
                                DataManager.getInstance().removePendingUploadChallenge(challenge);
                            }

                            EventBus bus = EventBus.getDefault();
                            bus.post(new EmptyState());
                            if (scope == Scope.MEMBER_UPLOAD_PROFILE_COVER.getScope() || scope == Scope.MEMBER_UPLOAD_PROFILE_PHOTO.getScope()) {
                                GuruUtil.submitToUserOrCover(scope, photos.get(0).getId(), null);
                                PermissionActivity permissionActivity = activityRef.get();
                                if (permissionActivity != null && permissionActivity instanceof MainActivity) {
                                    ((MainActivity) permissionActivity).hideKeyboard();
                                }
                            } else if (scope == Scope.SUBMIT_TO_CHALLENGE.getScope()) {
                                // Collects every non-empty id and removes that photo from the
                                // list, decrementing i so the element shifted into index i is
                                // checked next; for example, ids [a, empty, b] yield [a, b] and
                                // leave only the photo without an id.
                                ArrayList<String> rankingEntryIds = new ArrayList<>();
                                for (int i = 0; i < photos.size(); i++) {
                                    PhotoUri photoUri = photos.get(i);
                                    String id = photoUri.getId();
                                    if (!TextUtils.isEmpty(id)) {
                                        rankingEntryIds.add(id);
                                        photos.remove(i);
                                        --i;
                                    }
                                }
                                String[] ids = rankingEntryIds.toArray(new String[0]);
                                bus.post(new SubmitToChallengeEvent(challenge, Arrays.asList(ids)));
                            } else if (scope == Scope.SWAP_PHOTOS.getScope()) {
                                bus.post(new TimedEntryHolder(challenge.getId(), extraId, photos.get(0).getId()));
                            }
                        }

                        @Override
                        public void complete() {
                            super.complete();
                            // Marks this photo done for allUploaded, after the superclass's
                            // complete handling has run.
                            uploadedFlags[photoIndex] = true;
                        }

                        @Override
                        public void onError(Call request, Response response, Throwable error) {
                            UploadImageResponse result = (UploadImageResponse) response;
                            // A failed photo counts as fully progressed, so the total can still
                            // reach totalProgress and the complete text is shown.
                            updateProgress(PhotoUploadTask.this, photoIndex, 100);
                            if (allUploaded()) {
                                finishUpload();
                            }

                            // Reads file and request part details; any failure here is ignored
                            try {
                                file.exists();
                                file.length();
                                okhttp3.Request httpRequest = request.request();
                                RequestBody body = httpRequest.body();
                                MultipartBody multiBody = (MultipartBody) body;
                                MultipartBody.Part firstPart = multiBody.part(0);
                                Headers headers = firstPart.headers();
                                headers.toString();
                            } catch (Exception ignore) {}
                        }
                    });
        }
    }
}
