/*
 * Takes images shared into the app and submits them to a challenge the user picks. handleIntent
 * loads the open challenges and reads the shared URIs. addImage scans each URI and keeps only
 * JPEGs at least 500 px on each side, adding them to imageUris and the carousel. It reports what
 * was dropped once the last expected scan returns. Picking a challenge fetches upload restrictions
 * and uploads each photo separately; once every photo has a server id, all ids go in one submit
 * call and the activity finishes on success. imageUris, photos, the counters and loadingDialog are
 * shared across these asynchronous callbacks.
 */
package com.welneria.app;

import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.welneria.app.listeners.ChallengeSelectListener;
import com.welneria.app.adapters.ShareChallengesAdapter;
import app.autosubmit.ProgressDialog;
import com.welneria.app.managers.AnalyticsManager;
import com.welneria.domain.features.photo.models.Photo;
import com.welneria.app.models.ShareToChallenge;
import com.welneria.app.mvp.base.ActivityView;
import com.welneria.app.network.BaseCallback;
import com.welneria.app.network.Response;
import com.welneria.app.network.ShareChallengesResponse;
import com.welneria.app.network.SubmitResponse;
import com.welneria.app.network.UploadImageResponse;
import com.welneria.app.network.UploadRestrictionsResponse;
import com.welneria.app.types.Scope;
import com.welneria.app.util.GuruUtil;
import com.welneria.app.util.MessageToUser;
import com.welneria.app.util.Prefs;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * Implements ChallengeSelectListener so the adapter can hand the tapped challenge id back through
 * onChallengeSelected.
 */
public class ShareActivity extends ActivityView implements ChallengeSelectListener {

    /**
     * The adapter holds this same list by reference, so appending to it and calling
     * notifyDataSetChanged is how the shown challenges update.
     */
    private final List<ShareToChallenge> challenges = new ArrayList<>();
    /**
     * Rebuilt on every challenge selection with one Photo per URI that resolves to a file path;
     * each Photo's id stays null until its own upload succeeds.
     */
    private final List<Photo> photos = new ArrayList<>();
    @BindView(R.id.main_list)
    RecyclerView listView;
    @BindView(R.id.carousel)
    LinearLayout carousel;
    private ShareChallengesAdapter adapter;
    /**
     * Used only to supply the activity when the progress dialog is first created.
     */
    private WeakReference<ShareActivity> activityRef;
    /**
     * Null until a share intent with images is handled. Only URIs that pass the scan checks are
     * added, and removing a carousel item removes its URI.
     */
    private ArrayList<Uri> imageUris;
    /**
     * These three flags are only ever set to true here, so they collect across every scanned image
     * and choose which lines showIgnoredMessage prints.
     */
    boolean hasNonJpeg = false;
    boolean hasSmallImages = false;
    boolean hasCorruptedMetadata = false;
    /**
     * Number of scan callbacks to wait for. It is lowered for each URI skipped before scanning, so
     * processedImageCount meets it at the last callback. For example, three shared URIs with one
     * null give 2, and the message appears after the second callback.
     */
    int expectedImageCount;
    int processedImageCount;
    private ProgressDialog loadingDialog;
    /**
     * Running number used to label the lines of the ignored-images message; it is a field and is
     * not reset between calls.
     */
    int ignoredCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no session the share flow cannot upload, so the user is sent to login and this
        // activity closes before any views are set up.
        if (!GuruUtil.isLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        this.activityRef = new WeakReference<>(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.select_challenge);
        setSupportActionBar(toolbar);
        listView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        listView.setLayoutManager(mLayoutManager);
        // The adapter shares the challenges list and reports selections back to this activity.
        adapter = new ShareChallengesAdapter(this, this, challenges);
        listView.setAdapter(adapter);
        handleIntent();
    }

    /**
     * Appends the server's open challenges to challenges and passes the adapter the number of
     * accepted images as it stands when the response arrives. The scans fill imageUris
     * asynchronously, so that count can still be below the final number.
     */
    private void loadAvailableSubmits() {
        AppManager.getInstance().getApi().getAvailableSubmits().enqueue(new BaseCallback() {
            @Override
            public void onSuccess(Response response) {
                handleChallengesLoaded((ShareChallengesResponse) response);
            }

            public void handleChallengesLoaded(ShareChallengesResponse response) {
                ShareActivity.this.challenges.addAll(response.getItems());
                adapter.setImageCount(imageUris == null ? 0 : imageUris.size());
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Does nothing unless checkConnection passes; onReloadRequested also calls it. Only
     * ACTION_SEND and ACTION_SEND_MULTIPLE intents with an image MIME type load any images. Any
     * other intent leaves imageUris null, and choosing a challenge then shows the failure toast.
     */
    private void handleIntent() {
        if (checkConnection()) {
            loadAvailableSubmits();
            Intent intent = getIntent();
            String action = intent.getAction();
            String type = intent.getType();

            if (Intent.ACTION_SEND.equals(action) && type != null) {
                if (type.startsWith("image/")) {
                    handleSingleImage(intent);
                }
            } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) {
                if (type.startsWith("image/")) {
                    handleMultipleImages(intent);
                }
            }
        }
    }

    @Override
    public void onChallengeSelected(final long challengeId) {
        if (imageUris == null || imageUris.isEmpty()) {
            Toast.makeText(this, "Failed to fetch selected images", Toast.LENGTH_LONG).show();
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(activityRef.get());
        }
        loadingDialog.show();
        AppManager.getInstance().getApi().getUploadRestrictions(String.valueOf(challengeId), Scope.SUBMIT_TO_CHALLENGE.getScope()).enqueue(new BaseCallback() {

            // Taken when the restrictions request is queued; an upload error reports the
            // milliseconds elapsed since then.
            long startTime = System.currentTimeMillis();

            @Override
            public void onError(Call call, Response response, Throwable t) {
                handleRestrictionsError(call, ((UploadRestrictionsResponse) response), t);
            }

            @Override
            public void onSuccess(Response response) {
                handleRestrictionsSuccess(((UploadRestrictionsResponse) response));
            }

            public void handleRestrictionsError(Call<UploadRestrictionsResponse> call, UploadRestrictionsResponse response, Throwable t) {
                // Keeps BaseCallback's own error handling and then hides the dialog, since no
                // upload will start.
                super.onError(call, response, t);
                if (loadingDialog != null) {
                    loadingDialog.hide();
                }
            }

            public void handleRestrictionsSuccess(UploadRestrictionsResponse uploadRestrictionsResponse) {
                // photos is rebuilt from the accepted URIs as they are at this moment, leaving out
                // URIs that cannot be turned into a file path.
                photos.clear();
                for (Uri uri : imageUris) {
                    if (GuruUtil.convertMediaUriToPath(ShareActivity.this, uri) == null) {
                        continue;
                    }
                    Photo photo = new Photo();
                    photo.setFullImageUri(uri);
                    photos.add(photo);
                }
                // If no URI resolves to a path, nothing is uploaded and no submit follows, so the
                // dialog must be hidden here or it would stay up.
                if (photos.isEmpty() && loadingDialog != null) {
                    loadingDialog.hide();
                }
                for (final Photo photo : photos) {
                    String pathName = GuruUtil.convertMediaUriToPath(ShareActivity.this, photo.getFullImageUri());
                    if (pathName != null) {
                        final File file = new File(pathName);
                        // The upload URL joins the restriction's upload domain and upload token.
                        // The file goes as multipart part "qqfile", named by the current time in
                        // milliseconds.
                        AppManager.getInstance().getApi().uploadImage(uploadRestrictionsResponse.getUploadDomainUploadImage() + uploadRestrictionsResponse.getUploadToken(), MultipartBody.Part.createFormData("qqfile", Long.toString(System.currentTimeMillis()), RequestBody.create(MediaType.parse("multipart/form-data"), file))).enqueue(new BaseCallback() {
                            @Override
                            public void onError(Call call, Response response, Throwable t) {
                                handleUploadError(call, ((UploadImageResponse) response), t);
                            }

                            @Override
                            public void onSuccess(Response response) {
                                handleUploadSuccess(((UploadImageResponse) response));
                            }

                            public void handleUploadSuccess(UploadImageResponse uploadImageResponse) {
                                // Uploads can finish in any order, so each success stores its id
                                // and then checks all photos. Only the success that leaves no null
                                // id triggers the submit. With three photos, the first two
                                // successes return early and the third calls submitPhotos; if any
                                // upload fails, its id stays null and no submit happens.
                                photo.setId(uploadImageResponse.getData().getId());
                                boolean isThereNullId = false;
                                for (Photo photo : photos) {
                                    if (photo.getId() == null) {
                                        isThereNullId = true;
                                    }
                                }
                                if (!isThereNullId) {
                                    submitPhotos(challengeId);
                                }
                            }

                            public void handleUploadError(Call<UploadImageResponse> call, UploadImageResponse response, Throwable t) {
                                super.onError(call, response, t);
                                if (loadingDialog != null) {
                                    loadingDialog.hide();
                                }
                                // Gathers diagnostics for the report: whether the file exists, its
                                // size, and the headers of the first multipart part. An exception
                                // while reading these leaves the default values in place.
                                long fileSize = 0;
                                boolean exists = false;
                                String headers = "";
                                try {
                                    exists = file.exists();
                                    fileSize = file.length();
                                    headers = ((MultipartBody) call.request().body()).part(0).headers().toString();
                                } catch (Exception e) {
                                }
                                Map<String, String> parameters = new TreeMap<>();
                                parameters.put("request", call.request().toString());
                                parameters.put("headers", headers);
                                parameters.put("user_id", Prefs.getInstance().getUserId());
                                parameters.put("exists", String.valueOf(exists));
                                parameters.put("fileSize", String.valueOf(fileSize));
                                parameters.put("time", String.valueOf(System.currentTimeMillis() - startTime));
                                // Without a Throwable the failure is logged as an issue report;
                                // with one, its message and cause are added and it is logged as an
                                // exception.
                                if (t == null) {
                                    AnalyticsManager.getInstance().logIssueReport("upload photo failed from share", parameters);
                                } else {
                                    parameters.put("exception_message", t.getMessage());
                                    parameters.put("exception_cause", String.valueOf(t.getCause()));
                                    AnalyticsManager.getInstance().logException(t, "upload photo failed from share", parameters);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Called only once every Photo has an id. It copies the ids in the order of photos and sends
     * them all in a single submit call.
     */
    private void submitPhotos(final long challengeId) {
        String[] ids = new String[photos.size()];
        // A one-element array serves as the write index into ids and moves forward once per photo.
        final int[] i = {0};
        for (Photo photo : photos) {
            ids[i[0]] = photo.getId();
            i[0]++;
        }
        AppManager.getInstance().getApi().submitToChallenge(ids, "android_app", challengeId,challengeId)
                .enqueue(new BaseCallback() {

                    @Override
                    public void onError(Call call, Response response, Throwable t) {
                        handleSubmitError(call, (SubmitResponse) response, t);
                    }

                    @Override
                    public void onSuccess(Response response) {
                        handleSubmitSuccess(((SubmitResponse) response));
                    }

                    // Only a response flagged as successful logs the events, shows the toast and
                    // closes the activity; otherwise the activity stays open and complete still
                    // hides the dialog.
                    public void handleSubmitSuccess(SubmitResponse submitResponse) {
                        if (submitResponse.isSuccess()) {
                            AnalyticsManager.getInstance().logEvent("photo submit");
                            if (submitResponse.isJoin()) {
                                AnalyticsManager.getInstance().logEvent("join challenge");
                            }
                            Toast.makeText(ShareActivity.this, "Photos uploaded successfully", Toast.LENGTH_LONG).show();
                            finish();
                        }
                    }

                    @Override
                    public void complete() {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.hide();
                        }
                    }

                    public void handleSubmitError(Call<SubmitResponse> call, SubmitResponse response, Throwable t) {
                        // Logs the same way as upload failures, including the challenge id, after
                        // BaseCallback's default error handling.
                        super.onError(call, response, t);
                        Map<String, String> parameters = new TreeMap<>();
                        parameters.put("request", call.request().toString());
                        parameters.put("user_id", Prefs.getInstance().getUserId());
                        parameters.put("challengeId", String.valueOf(challengeId));
                        if (t == null) {
                            AnalyticsManager.getInstance().logIssueReport("submitToChallenge failed from share", parameters);
                        } else {
                            parameters.put("exception_message", t.getMessage());
                            parameters.put("exception_cause", String.valueOf(t.getCause()));
                            AnalyticsManager.getInstance().logException(t, "submitToChallenge failed from share", parameters);
                        }
                    }
                });
    }

    /**
     * Expects one image in EXTRA_STREAM and starts a fresh imageUris with an expected count of 1
     * before scanning. A missing extra logs the intent's details instead and leaves the earlier
     * state as it was.
     */
    private void handleSingleImage(Intent intent) {
        Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);

        if (imageUri != null) {
            expectedImageCount = 1;
            imageUris = new ArrayList<>();
            addImage(imageUri);
        }
        if (imageUri == null) {
            TreeMap<String, String> params = new TreeMap<>();
            params.put("intent", intent.toString());
            params.put("data", "" + intent.getData());
            params.put("extras", "" + intent.getExtras());
            params.put("imageUri", "" + String.valueOf(intent.getParcelableExtra(Intent.EXTRA_STREAM)));
            AnalyticsManager.getInstance().logIssueReport("handleSendImage empty data", params);
        }
    }

    /**
     * Sets the expected count to the full list size before scanning, so that addImage can lower it
     * for each entry it skips. A missing or empty list is logged for diagnosis.
     */
    private void handleMultipleImages(Intent intent) {
        ArrayList<Parcelable> parcelableArrayListExtra = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        if (parcelableArrayListExtra != null) {
            imageUris = new ArrayList<>();
            expectedImageCount = parcelableArrayListExtra.size();
            for (Parcelable uri : parcelableArrayListExtra) {
                addImage((Uri) uri);
            }
        }
        if (parcelableArrayListExtra == null || parcelableArrayListExtra.isEmpty()) {
            TreeMap<String, String> params = new TreeMap<>();
            params.put("intent", intent.toString());
            params.put("data", "" + intent.getData());
            params.put("extras", "" + intent.getExtras());
            params.put("imageUri", "" + String.valueOf(intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM)));
            AnalyticsManager.getInstance().logIssueReport("parcelableArrayListExtra empty data", params);
        }
    }

    /**
     * Each URI either lowers expectedImageCount (when it is null, its authority lookup fails, or
     * it has no file path) or starts one scan whose callback raises processedImageCount. Keeping
     * that balance is what lets the final message fire.
     */
    private void addImage(Uri uri) {
        if (uri == null) {
            expectedImageCount--;
            return;
        }

        // URIs from this one content provider authority are first rewritten by
        // GuruUtil.getImageUrlWithAuthority; if that gives null, the image is skipped.
        if ("com.google.android.apps.photos.contentprovider".equals(uri.getAuthority())) {
            uri = GuruUtil.getImageUrlWithAuthority(this, uri);
            if (uri == null) {
                expectedImageCount--;
                return;
            }
        }

        // From KitKat on, a scan request is broadcast for this one URI; older versions broadcast a
        // media-mounted intent for the whole external storage directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(uri);
            sendBroadcast(mediaScanIntent);
        } else {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file:///" + Environment.getExternalStorageDirectory())));
        }

        final Uri finalTempUri = uri;
        // file: URIs use their own path directly; every other URI is resolved through
        // convertMediaUriToPath.
        String pathUri = uri.toString().startsWith("file:") ? uri.getPath() : GuruUtil.convertMediaUriToPath(this, finalTempUri);
        if (pathUri != null) {
            // The scan result is handled on the UI thread because the callback touches views and
            // the shared lists and counters.
            MediaScannerConnection.scanFile(this,
                    new String[]{pathUri}, new String[]{"image/jpeg"},
                    (path, uri1) -> runOnUiThread(() -> {
                        if (uri1 != null) {
                            // The order of this projection fixes the cursor indices used below: 0
                            // is the MIME type, 1 the width and 2 the height.
                            String[] mediaMetaData = new String[]{MediaStore.Images.ImageColumns.MIME_TYPE,
                                    MediaStore.Images.ImageColumns.WIDTH,
                                    MediaStore.Images.ImageColumns.HEIGHT};
                            Cursor cursor = getContentResolver().query(uri1, mediaMetaData, null, null, null);
                            if (cursor != null) {
                                cursor.moveToFirst();
                                // This picks a single reason for the message, first match wins: a
                                // zero width or height, then a non-JPEG type, then a side under
                                // 500 px. A 400x0 PNG, for example, sets only
                                // hasCorruptedMetadata.
                                if (cursor.getInt(1) == 0 || cursor.getInt(2) == 0) {
                                    hasCorruptedMetadata = true;
                                } else if (cursor.getString(0) == null || !cursor.getString(0).contains("image/jpeg")) {
                                    hasNonJpeg = true;
                                } else if (cursor.getInt(1) < 500 || cursor.getInt(2) < 500) {
                                    hasSmallImages = true;
                                }

                                // Acceptance is checked separately from the reason above: the
                                // image must be a JPEG with both sides at least 500. An 800x600
                                // JPEG is kept; an 800x499 JPEG is dropped as small.
                                if (cursor.getString(0) != null && cursor.getString(0).contains("image/jpeg")
                                        && cursor.getInt(1) >= 500 && cursor.getInt(2) >= 500) {
                                    imageUris.add(finalTempUri);
                                    RelativeLayout linearLayout = (RelativeLayout) LayoutInflater.from(this).
                                            inflate(R.layout.item_carousel, null);
                                    ImageView imageView = linearLayout.findViewById(R.id.image);
                                    ImageLoader.getInstance().displayImage(uri1.toString(), imageView);
                                    ImageView remove = linearLayout.findViewById(R.id.remove);
                                    // Removing the last carousel item closes the activity;
                                    // otherwise the URI is dropped and the adapter gets the new
                                    // count.
                                    remove.setOnClickListener(v -> {
                                        carousel.removeView(linearLayout);
                                        if (carousel.getChildCount() == 0) {
                                            finish();
                                        } else {
                                            imageUris.remove(finalTempUri);
                                            adapter.setImageCount(imageUris.size());
                                        }
                                    });
                                    carousel.addView(linearLayout);
                                } else {
                                    imageUris.remove(uri1);
                                }
                                cursor.close();
                            }
                        }
                        // Counted for every scan callback, whether or not a cursor was returned.
                        processedImageCount++;
                        // The ignored-images message appears when the processed count reaches the
                        // expected count.
                        if (expectedImageCount == processedImageCount) {
                            showIgnoredMessage();
                        }
                    }));
        } else {
            expectedImageCount--;
        }
    }

    private void showIgnoredMessage() {
        if (hasCorruptedMetadata || hasNonJpeg || hasSmallImages) {
            String message = "Images not matching following requirements were ignored: ";

            if (hasNonJpeg) {
                ignoredCount++;
                message += ("\n" + ignoredCount + ".Images should not be other than JPEG format.");
            }
            if (hasSmallImages) {
                ignoredCount++;
                message += ("\n" + ignoredCount + ".Images should not be less than 500px each side.");
            }
            if (hasCorruptedMetadata) {
                ignoredCount++;
                message += ("\n" + ignoredCount + ".Images should not have corrupted metadata.");
            }
            MessageToUser.showMessage(message, this);
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment, String tag) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onReloadRequested() {
        handleIntent();
    }

    @Override
    protected void onCloseRequested() {
        finish();
    }

}
