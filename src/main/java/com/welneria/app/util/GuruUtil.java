/*
 * Static helpers for picking and uploading photos, building share and image addresses, formatting
 * counts and launching external apps. A picker result enters `processGooglePhotosResult`, which
 * reads the upload bundle stored for its scope, and `scanFiles` turns each picked item into a
 * local file path. Items that have no local path are first re-saved into MediaStore. Each path is
 * then media-scanned with a `ScanCompletionListener` that feeds an `UploadResultHandler`. Most
 * helpers share `AppManager.instance`, with its session and server API, as global state.
 */
package com.welneria.app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.welneria.app.AppManager;
import com.welneria.app.MainActivity;
import com.welneria.app.R;
import com.welneria.app.WebViewActivity;
import com.welneria.app.gsv2.utilities.extensions.PhotoExtKt;
import com.welneria.app.network.BaseCallback;
import com.welneria.app.network.PhotoSelectorResponse;
import com.welneria.app.network.UploadInstagramResponse;
import com.welneria.app.network.UploadRestrictionsResponse;
import com.welneria.app.types.Scope;
import com.welneria.domain.features.challenges.models.OpenChallenge;
import com.welneria.domain.features.challenges.models.PhotoUri;
import com.welneria.domain.features.photo.models.Photo;

import app.background.PhotoUploadTask;
import app.injection.PermissionActivity;
import app.photo.upload.ScanCompletionListener;
import app.photo.upload.UploadResultHandler;
import app.events.EmptyHolder;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import app.logging.Logger;

public class GuruUtil {

    /**
     * Declared but not referenced by any method here.
     */
    private static final int IMAGE_RESOLUTION = 15;
    public static final String TAG = "GuruUtil";
    /**
     * Suffix for each power of 1000 that `readableCount` can select, from index 0 for plain
     * numbers up to index 4.
     */
    private static final String[] READABLE_UNITS_COUNT = new String[]{"", "K", "M", "B", "TB"};

    public static boolean checkPlayServices(WeakReference<MainActivity> activity) {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(activity.get());
        // Both the resolvable and the unsupported case return false. Only the unsupported case
        // also finishes the activity.
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(activity.get(), result,
                        Constants.PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Logger.d("This device is not supported.");
                activity.get().finish();
            }
            return false;
        }
        return true;
    }

    public static String convertMediaUriToPath(Activity activity, Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            // A failing query is treated like a missing path, so callers only ever see a path or
            // null.
            cursor = activity.getContentResolver().query(uri, proj, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        if (cursor == null) return null;
        int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        String path = null;
        // Null results when the DATA column is absent or the cursor is empty.
        if (column_index >= 0 && cursor.moveToFirst()) {
            path = cursor.getString(column_index);
        }
        cursor.close();
        return path;
    }

    public static int dpToPixel(Context context, int dp) {
        if (context == null) {
            return 0;
        }
        Resources r = context.getResources();
        // Converts using the display density and truncates. For example, 10 dp at density 1.33
        // gives 13.3 px, which becomes 13.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
        return (int) px;
    }

    public static String generateChallengeUrl(String challengeId, String tc) {
        // Includes the current time in milliseconds, so two links for the same challenge differ.
        // The arguments are inserted without URL encoding.
        return String.format("https://photoapp.example/challenge/%s/rank/top-photographer/%s/%s?tc=%s",
                challengeId,
                AppManager.instance.userSession.getUsername(),
                System.currentTimeMillis(),
                tc);
    }

    public static String generateEndOfChallengeUrl(String challengeId, String memberId, String tc) {
        return String.format("https://photoapp.example/achievements/%s/%s?tc=%s",
                challengeId,
                memberId,
                tc);
    }

    public static String generateUserProfileUrl(String username, String tc) {
        return String.format("https://photoapp.example/%s?tc=%s",
                username,
                tc);
    }

    public static String generatePhotoUrl(String profileImageId, String tc) {
        return String.format("https://photoapp.example/photo/%s?tc=%s",
                profileImageId,
                tc);
    }

    public static List<Photo> getAlbumThumbnails(Context context) {
        // Relies on the two-argument overload returning a mutable `ArrayList`. The result lists
        // internal-storage images first, then external ones, each newest first by date_added.
        List<Photo> list = getAlbumThumbnails(context, true);
        list.addAll(getAlbumThumbnails(context, false));
        return list;
    }

    public static List<Photo> getAlbumThumbnails(Context context, boolean internal) {
        if (context == null) {
            return new ArrayList<>();
        }
        String[] projection = {Images.Media.DATA};
        Uri uri = internal ? Images.Media.INTERNAL_CONTENT_URI : Images.Media.EXTERNAL_CONTENT_URI;
        // A null cursor makes the next line throw, and that exception is caught below and becomes
        // an empty list.
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, "date_added DESC");
        try {
            int dataColumn = cursor.getColumnIndex(Images.Media.DATA);
            List<Photo> thumbs = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int position = cursor.getInt(dataColumn);
                String data = cursor.getString(position);
                Uri imgPath = Uri.parse(data);
                Photo photo = new Photo();
                photo.setFullImageUri(imgPath);
                thumbs.add(photo);
            }
            return thumbs;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @SuppressLint("StringFormatInvalid")
    public static void processGooglePhotosResult(final PermissionActivity activity, final int scope, int resultCode, Intent data) {
        // Only these five upload scopes are handled. Any other scope skips straight to clearing
        // the bundles.
        if (scope == Scope.MEMBER_UPLOAD_PROFILE_COVER.getScope()
                || scope == Scope.MEMBER_UPLOAD_PROFILE_PHOTO.getScope()
                || scope == Scope.MEMBER_UPLOAD_PHOTOS_TO_ACCOUNT.getScope()
                || scope == Scope.SUBMIT_TO_CHALLENGE.getScope()
                || scope == Scope.SWAP_PHOTOS.getScope()) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // The bundle for this scope has to be stored before the picker is launched,
                    // because the clear at the end of this method removes it after a single use.
                    Bundle bundle = activity.getBundles().get(scope);
                    UploadRestrictionsResponse response = bundle.getParcelable("upload_restrictions");
                    ClipData clip = data.getClipData();
                    // Turns a result without clip data into an exception, which ends in the error
                    // toast below.
                    Objects.requireNonNull(clip);
                    scanFiles(activity, clip, scope, new UploadResultHandler(response, activity, scope, bundle));
                } catch (Exception e) {
                    if (scope != 500) {
                        Toast.makeText(activity, R.string.error_try_again, Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }
                }
            }
        }
        // Runs on every path, including non-OK results and failures, so stored bundles never carry
        // over to the next picker result.
        activity.getBundles().clear();
    }

    public static void scanFiles(final Activity activity, ClipData clip, int scope, final ImagesCompletion completion) {
        ArrayList<PhotoUri> images = new ArrayList<>();
        for (int i = 0; i < clip.getItemCount(); i++) {
            Uri uri = clip.getItemAt(i).getUri();
            // Items whose URI contains "mediakey" in any letter case are copied into MediaStore so
            // that a file path can be resolved for them.
            if (uri.toString().toLowerCase().contains("mediakey")) {
                uri = getImageUrlWithAuthority(activity, clip.getItemAt(i).getUri());
                if (uri == null) {
                    // Returns without handling the remaining items, while scans already started
                    // for earlier items continue.
                    return;
                }
            }
            String path = GuruUtil.convertMediaUriToPath(activity, uri);
            if (path == null) {
                // Items without a local path are copied into MediaStore first, like "mediakey" items.
                Uri copy = getImageUrlWithAuthority(activity, uri);
                path = copy == null ? null : GuruUtil.convertMediaUriToPath(activity, copy);
                if (path == null) {
                    return;
                }
            }
            // Every listener shares the same `images` list and the same clip. Each file is
            // declared as a JPEG regardless of its actual type.
            MediaScannerConnection.scanFile(activity,
                    new String[]{path},
                    new String[]{"image/jpeg"}, new ScanCompletionListener(activity, scope, images, clip, completion));
        }
    }

    public static Uri getImageUrlWithAuthority(Context context, Uri uri) {
        InputStream is = null;
        String authority = uri.getAuthority();
        // A URI without an authority yields null without any attempt to open it.
        if (authority != null) {
            try {
                is = context.getContentResolver().openInputStream(uri);
                // The whole image is decoded into memory. An `OutOfMemoryError` here, or a missing
                // file, makes the method return null.
                Bitmap bmp = BitmapFactory.decodeStream(is);
                return writeToTempImageAndGetPathUri(context, bmp);
            } catch (OutOfMemoryError | FileNotFoundException ignored) {
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    public static Uri writeToTempImageAndGetPathUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = null;
        try {
            // Adds the bitmap to the device gallery with the title "Title". A null result or a
            // runtime failure becomes a null URI.
            path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        } catch (RuntimeException ignored) {
        }
        return path == null ? null : Uri.parse(path);
    }

    public static void sendImages(PermissionActivity activity,
                                  List<PhotoUri> images,
                                  OpenChallenge challenge,
                                  UploadRestrictionsResponse response,
                                  String albumName, int scope, ImagesCompletion completion) {
        new PhotoUploadTask(activity, images, challenge, response, albumName, scope).run();
    }

    /**
     * Sends the photos by reference rather than as uploaded bytes. The server is given each
     * photo's id and URL under the token from the restrictions response.
     */
    public static void remoteUpload(final ArrayList<Photo> images, UploadRestrictionsResponse response,
                                    final BaseCallback<UploadInstagramResponse> callback) {

        HashMap<String, String> params = new HashMap<>();
        params.put("token", response.getUploadToken());
        int imageCount = 0;
        for (Photo photo : images) {
            // Keys are indexed per photo, so two photos give images[0][id] and images[1][id], and
            // the counter keeps them unique. Every entry is tagged with the source "instagram".
            params.put("images[" + imageCount + "][source]", "instagram");
            params.put("images[" + imageCount + "][id]", photo.getId());
            params.put("images[" + imageCount + "][url]", PhotoExtKt.getUrl(photo));
            imageCount++;
        }

        // The request goes to the remote-upload domain named in the restrictions response and
        // completes asynchronously through the callback.
        AppManager.instance.serverApi.remoteUpload(response.getUploadDomainRemoteUpload(), params).
                enqueue(callback);
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) AppManager.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A network that is still connecting also counts as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Receives the list of picked images once they have been gathered.
     */
    public interface ImagesCompletion {
        void complete(ArrayList<PhotoUri> images);
    }

    public static String readableCount(long count) {
        if (count <= 0) {
            return "0";
        }
        // The number of times 1000 fits, taken from the base-1000 logarithm. For 2,340,000, log10
        // is 6.37, divided by 3 gives 2.12, which truncates to 2. The value is then divided by
        // 1000^2 to give 2.34.
        final int units = (int) (Math.log10(count) / Math.log10(1000));
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.#");
        // The "#,##0.#" pattern keeps one decimal, so 2.34 prints as "2.3M" and 1500 as "1.5K".
        // `trim` removes nothing visible for index 0, because its suffix is empty.
        return (decimalFormat.format(count / Math.pow(1000, units)) +
                READABLE_UNITS_COUNT[units]).trim();
    }

    public void printDifference(long difference) {

        //milliseconds
        long different = difference;

        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;

        // Peels off days, hours, minutes and seconds by successive division and remainder. For
        // example, 90,061,000 ms gives 1 day, 1 hour, 1 minute, 1 second.
        long elapsedDays = different / daysInMilli;
        different = different % daysInMilli;

        long elapsedHours = different / hoursInMilli;
        different = different % hoursInMilli;

        long elapsedMinutes = different / minutesInMilli;
        different = different % minutesInMilli;

        long elapsedSeconds = different / secondsInMilli;

        System.out.printf(
                "%d days, %d hours, %d minutes, %d seconds%n",
                elapsedDays,
                elapsedHours, elapsedMinutes, elapsedSeconds);

    }

    public static String getYoutubeThumbnailUrl(String videoId) {
        if (TextUtils.isEmpty(videoId)) {
            return null;
        }
        // Null or empty ids yield null instead of an address.
        return String.format("http://img.youtube.com/vi/%s/sddefault.jpg", videoId);
    }

    public static boolean isLoggedIn() {
        // Checks only the locally stored session id, with no server call.
        boolean loggedInLocal = !TextUtils.isEmpty(AppManager.instance.userSession.getSessionId());
        return loggedInLocal;
    }

    public static void showWebPage(Activity activity, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Pins the view intent to one browser package. If that package cannot handle it, the
            // in-app web view is opened instead.
            intent.setPackage("com.android.chrome");
            activity.startActivity(intent);
        } catch (Exception e) {
            activity.startActivity(WebViewActivity.createIntent(activity, url, null, null, null));
            e.printStackTrace();
        }
    }

    public static void showWebPageDynamic(Activity activity, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Unlike `showWebPage`, any app that handles the link may open it. Only a launch
            // failure falls back to the in-app web view.
            activity.startActivity(intent);
        } catch (Exception e) {
            activity.startActivity(WebViewActivity.createIntent(activity, url, null, null, null));
            e.printStackTrace();
        }
    }

    public static void showHideKeyboard(boolean show, View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            // This toggles the keyboard, so calling it while the keyboard is already shown can
            // hide it.
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        } else {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void submitToUserOrCover(int scope, String slot, final BaseCallback<PhotoSelectorResponse> callbackCallingFragment) {
        BaseCallback<PhotoSelectorResponse> listener = new BaseCallback<PhotoSelectorResponse>(true) {
            @Override
            public void onSuccess(PhotoSelectorResponse response) {
                // The scope captured here determines which session preference receives the new
                // photo URL.
                if (scope == Scope.MEMBER_UPLOAD_PROFILE_PHOTO.getScope()) {
                    AppManager.instance.userSession.editor.putString("avatar", response.getPhotoUrl()).apply();
                } else if (scope == Scope.MEMBER_UPLOAD_PROFILE_COVER.getScope()) {
                    AppManager.instance.userSession.editor.putString("profile_cover", response.getPhotoUrl()).apply();
                }
                // Posts an empty event, presumably so that views listening on the event bus
                // refresh after the change.
                EventBus.getDefault().post(new EmptyHolder());
                Toast.makeText(AppManager.instance, "Photo Updated", Toast.LENGTH_LONG).show();
                if (callbackCallingFragment != null) {
                    callbackCallingFragment.onSuccess(response);
                }
            }
        };
        // Only the profile-photo and cover scopes send a request. For any other scope, nothing is
        // enqueued and the callback is never called.
        if (scope == Scope.MEMBER_UPLOAD_PROFILE_PHOTO.getScope()) {
            AppManager.instance.serverApi.setProfilePhoto(slot).enqueue(listener);
        } else if (scope == Scope.MEMBER_UPLOAD_PROFILE_COVER.getScope()) {
            AppManager.instance.serverApi.setProfileCover(slot).enqueue(listener);
        }
    }

    public static boolean sendShareText(Activity activity, String appPackageName, String text) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        sendIntent.setType("text/plain");
        // A null package leaves the choice of app to the system. A named package that is not
        // installed gives a toast and false without launching anything.
        if (appPackageName != null) {
            if (!isApplicationInstalled(appPackageName)) {
                showApplicationNotExistToast(appPackageName);
                return false;
            }
            sendIntent.setPackage(appPackageName);
        }
        try {
            activity.startActivity(sendIntent);
            return true;
        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    public static void showApplicationNotExistToast(String appPackageName) {
        // The shown name is the second segment of the package, for example "example" from
        // "com.example.app". No toast appears when there is no such segment.
        String appName = getApplicationNameFromPackageName(appPackageName);
        if (appName != null) {
            Toast.makeText(
                    AppManager.instance,
                    AppManager.instance.getString(R.string.share_to_external_app_error, appName),
                    Toast.LENGTH_SHORT).show();

        }
    }

    public static boolean isApplicationInstalled(String appPackageName) {
        PackageManager pm = AppManager.instance.getPackageManager();
        boolean app_installed;
        try {
            // A `NameNotFoundException` is the only signal used for "not installed".
            pm.getPackageInfo(appPackageName, 0);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    public static String getPhotosText(Context context, int numOfPhotos) {
        // Shares the vote-count formatting, so photo counts use the same "votes" string resources.
        return getVotesText(context, numOfPhotos);
    }

    public static String getVotesText(Context context, int numOfVotes) {
        if (context == null) {
            return "";
        }

        // Whole millions are checked first, then whole thousands. For example, 2,500,000 gives 2,
        // 1,500 gives 1, and 999 is returned as "999". Zero and negative counts fall through to
        // the plain number.
        int million = numOfVotes / 1000000;
        if (million > 0) {
            return context.getString(R.string.suggested_challenge_votes_million, million);
        }

        int thousands = numOfVotes / 1000;
        if (thousands > 0) {
            return context.getString(R.string.suggested_challenge_votes_thousand, thousands);
        }
        return Integer.toString(numOfVotes);
    }

    public static boolean isFriendsPermissionGranted() {
        // With no current access token the answer is false. Otherwise the granted permissions are
        // searched for "user_friends", ignoring case.
        if (AccessToken.getCurrentAccessToken() != null) {
            Set<String> permissions = AccessToken.getCurrentAccessToken().getPermissions();
            for (String permission : permissions) {
                if (permission.equalsIgnoreCase("user_friends")) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void sendActionViewIntent(Context context, String url) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            // Any failure to launch a viewer falls back to the in-app web view.
            context.startActivity(WebViewActivity.createIntent(context, url, null,null, null));
        }
    }

    public static String getImageUrl(String createDate, String id, int resolution, boolean useDPR) {
        // The base address can be overridden with the "photos.url" system property. The size
        // segment repeats the resolution only when `useDPR` is true, so 300 gives "300x300" or
        // "300x0".
        return System.getProperty("photos.url", "https://photos.photoapp.example/") + "unsafe/" +
                resolution + "x" + (useDPR ? resolution : 0) + "/" +
                createDate + "/3_" +
                id + ".jpg";
    }

    public static void playVideo(Activity activity, String videoUrl, boolean useStandalonePlayer) {
        if (activity == null || TextUtils.isEmpty(videoUrl)) {
            return;
        }
        try {
            // `videoUrl` is used as a video id. The video starts at 0 ms with autoplay on, and a
            // lightbox is used unless the standalone player was requested.
            Intent intent = YouTubeStandalonePlayer.createVideoIntent(activity, activity.getString(R.string.youtube_api_key), videoUrl, 0, true, !useStandalonePlayer);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // If the player intent fails, the same id is opened as a watch page. If that also
                // fails, an error toast is shown.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + videoUrl));
                activity.startActivity(i);
            } catch (Exception e1) {
                Toast.makeText(activity, R.string.error_play_youtube, Toast.LENGTH_LONG).show();
            }
        }
    }

    public static String getApplicationNameFromPackageName(String appPackageName) {

        // Splits on literal dots. A package with fewer than two segments yields null.
        String[] firstSplit = appPackageName.split("\\.");
        if (firstSplit.length > 1) {
            return firstSplit[1];
        }

        return null;
    }
}
