/*
 * Drives the share flow under Robolectric by sending an ACTION_SEND intent for a JPEG, resolving
 * it through the app's manifest, starting it with AppRunner and then checking the screen against
 * the calls the server recorded. A signed-in share stores a session through
 * AppRunner.startSignedIn before sending. A logged-out share launches the app first and follows
 * the redirect to the login screen. The Media provider and the Scanner shadow make a shared
 * content URI resolve to a real temp file whose reported width each test chooses. Media's static
 * fields carry that choice, so shareFromTheMediaStore must set them before the provider is
 * registered and the share is sent.
 */
package app.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaScannerConnection;
import android.provider.MediaStore;
import android.view.View;
import android.text.method.PasswordTransformationMethod;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.autosubmit.InviteFriendsDialog;

import com.welneria.app.AppRunner;
import com.welneria.app.MainActivity;
import com.welneria.app.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.StandInServer;


/** A photo shared into the app from another app goes to ShareActivity, which offers the challenges open to it. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /** The server setting is read when the application starts, so the stand-in runs first. */
    @BeforeClass
    public static void server() throws Exception {
        // Returns early once the server is set, so only the first test class starts it; it also
        // installs AppRunner's default uncaught-exception handler, so a crash on an app thread
        // surfaces at the next AppRunner.idle as an AssertionError.
        AppRunner.startServer();
    }

    private static Activity share() throws Exception {
        return share(Uri.parse("file:///sdcard/DCIM/sunset.jpg"));
    }

    /**
     * The session is stored and Main reached before the share is started, so ShareActivity runs
     * for a logged-in member rather than being redirected as in shareLoggedOut.
     */
    private static Activity share(Uri image) throws Exception {
        AppRunner.startSignedIn("ana@example.com");
        return send(image);
    }

    /** The app started logged out, then a photo shared into it: ShareActivity sends to LoginActivity, which is returned. */
    public static Activity shareLoggedOut() throws Exception {
        // Robolectric starts a content provider only when asked, so the SDK's init provider is
        // registered by hand before the app launches.
        AppRunner.startFacebookSdk();
        AppRunner.launch();
        // follow idles the main looper for up to 5 s until the share activity starts another one,
        // then builds that one; if none starts in time the share activity itself comes back and
        // the caller's class check fails.
        return AppRunner.follow(send(Uri.parse("file:///sdcard/DCIM/sunset.jpg")), 5000);
    }

    private static Activity send(Uri image) throws Exception {
        // setPackage limits resolution to this app's own intent filters, so queryIntentActivities
        // cannot match another handler.
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/jpeg")
                .putExtra(Intent.EXTRA_STREAM, image)
                .setPackage("com.welneria.app");
        // The manifest's SEND filter picks the activity, as the system's chooser would.
        Intent resolved = new Intent(send).setClassName(send.getPackage(), resolve(send));
        // start builds the activity through Robolectric with setup (create, start, resume), since
        // an Intent alone starts nothing here.
        Activity activity = AppRunner.start(resolved);
        // Idling 1.5 s lets the activity's first requests reach the server before callers assert
        // on recorded calls.
        AppRunner.idle(1500);
        return activity;
    }

    private static String resolve(Intent send) {
        // Takes the first match; with no SEND filter for image/jpeg the list is empty and get(0)
        // throws, failing the test.
        return RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(send, 0).get(0).activityInfo.name;
    }

    @Test
    public void sharedPhotoOffersTheOpenChallenges() throws Exception {
        Activity share = share();
        assertEquals("com.welneria.app.ShareActivity", share.getClass().getName());
        // Only the request is checked at once; the list is polled below because the reply can land
        // after send's idle time.
        assertFalse(AppRunner.server.calls("get_available_submits").isEmpty());
        // Golden Hour, Night Sky, Harbour Lights and the practice are open (Street Life is locked); Minimal has not started, Reflections closed. (The reply
        // arrives off the main thread under Robolectric, so the redraw is not awaited.)
        RecyclerView list = share.findViewById(R.id.main_list);
        // Polls at most 50 times at 100 ms, about 5 s, and stops as soon as four rows show; the
        // assertion after it reports the last count if the wait ran out.
        for (int i = 0; i < 50 && list.getAdapter().getItemCount() != 4; i++) AppRunner.idle(100);
        assertEquals(4, list.getAdapter().getItemCount());
    }

    /** Taps the field and types the text over what it holds, as the keyboard does. */
    private static void type(Activity activity, int field, String text) throws Exception {
        TextView view = activity.findViewById(field);
        // tap lays the window out and dispatches a real down and up at the view's centre, so focus
        // comes through the touch path.
        AppRunner.tap(view);
        assertTrue(view.hasFocus());
        android.view.inputmethod.InputConnection keyboard = view.onCreateInputConnection(new EditorInfo());
        // Selecting the whole current text makes commitText replace it, so retyping a field, as
        // the sign-up test does with the email, overwrites rather than appends.
        keyboard.setSelection(0, view.getText().length());
        // A cursor position of 1 puts the cursor just after the committed text.
        keyboard.commitText(text, 1);
    }

    @Test
    public void loggedOutShareLeadsThroughLogInToMain() throws Exception {
        Activity login = shareLoggedOut();
        assertEquals("com.welneria.app.LoginActivity", login.getClass().getName());
        type(login, R.id.login, "eve@example.com");
        type(login, R.id.password, "secret5");
        // The password shows hidden as it is typed.
        assertTrue(((TextView) login.findViewById(R.id.password)).getTransformationMethod() instanceof PasswordTransformationMethod);
        // follow is given 15 s because sign-in goes through the server before Main starts.
        AppRunner.tap(login.findViewById(R.id.login_button));
        assertEquals("com.welneria.app.MainActivity", AppRunner.follow(login, 15000).getClass().getName());
        assertEquals("eve@example.com", AppRunner.server.calls("signin").get(0).field("login"));
    }

    @Test
    public void loggedOutShareSignsUpANewEmailAndRefusesABadOne() throws Exception {
        Activity login = shareLoggedOut();
        TextView button = login.findViewById(R.id.login_button);
        // The email-login button switches the form, and the shared login_button then reads the
        // sign-up string, compared against the resource rather than literal text.
        AppRunner.tap(login.findViewById(R.id.emlogin_button));
        assertEquals(login.getString(R.string.signup), button.getText().toString());
        // An address with no @ makes the sign-up tap raise an alert carrying the invalid-email
        // string.
        type(login, R.id.login, "newbie.example.com");
        type(login, R.id.password, "secret9");
        AppRunner.tap(button);
        TextView message = ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message);
        assertEquals(login.getString(R.string.error_invalid_email), message.getText().toString());
        // The alert is dismissed through its neutral button before the form is used again.
        AppRunner.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_NEUTRAL));
        // Sign-in is a tap away, and back.
        AppRunner.tap(login.findViewById(R.id.switchto));
        assertEquals(login.getString(R.string.signin), button.getText().toString());
        // Tapping emlogin_button again returns to sign-up; only the email is retyped, and the
        // password typed earlier stays in its field.
        AppRunner.tap(login.findViewById(R.id.emlogin_button));
        type(login, R.id.login, "newbie@example.com");
        AppRunner.tap(button);
        assertEquals("com.welneria.app.MainActivity", AppRunner.follow(login, 15000).getClass().getName());
        // The server recorded a signup, not a signin, carrying the corrected address.
        assertEquals("newbie@example.com", AppRunner.server.calls("signup").get(0).field("login"));
    }

    @Test
    public void inviteLinkOpensTheInviteSheetWhoseShareSendsMyInviteAddress() throws Exception {
        MainActivity main = (MainActivity) AppRunner.startSignedIn("ana@example.com");
        // onNewIntent is called directly to deliver the invite link to the Main that is already
        // running.
        main.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://photoapp.example/invite")));
        // Waits up to 20 s both for the sheet to be added under its tag and for the static
        // inviteUrls to be filled, since the sent text is checked against a loaded address.
        assertTrue(AppRunner.until(() -> main.getSupportFragmentManager().findFragmentByTag(InviteFriendsDialog.TAG) != null
                && InviteFriendsDialog.inviteUrls != null, 20000));
        AppRunner.idle(300);
        DialogFragment invite = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(InviteFriendsDialog.TAG);
        invite.getDialog().findViewById(R.id.general_share_button).performClick();
        // Robolectric records a started intent instead of launching it; getNextStartedActivity
        // reads the one the share button started.
        Intent sent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The extra text doubles as the failure message, so a mismatch shows the whole address.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT), sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("/invite/1001"));
    }

    /**
     * The content URI the Scanner shadow reports for each scanned path and the one
     * shareFromTheMediaStore shares; its authority routes queries to Media.
     */
    private static final Uri SHARED = Uri.parse("content://media/external/images/media/7");

    /** The device's media store: one JPEG file, 600 high. */
    public static class Media extends android.content.ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself; shareFromTheMediaStore
         * sets both fields before each share.
         */
        static java.io.File image;
        static int width;
        @Override public boolean onCreate() { return true; }
        /**
         * Returns one row whatever the URI or selection: DATA gives the temp file's path,
         * MIME_TYPE gives image/jpeg, WIDTH gives the chosen width and any other column gives 600.
         * With width 400, a query for width and height yields 400 and 600.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                row[i] = projection[i].equals(MediaStore.MediaColumns.DATA) ? image.getAbsolutePath()
                        : projection[i].equals(MediaStore.MediaColumns.MIME_TYPE) ? "image/jpeg"
                        : projection[i].equals(MediaStore.MediaColumns.WIDTH) ? (Object) width : 600;
            }
            cursor.addRow(row);
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        /**
         * Writes change nothing: insert returns null, and delete and update report zero rows.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    /** The device's media scanner: it finds each file it is given in the media store. */
    @Implements(MediaScannerConnection.class)
    public static class Scanner {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] types, MediaScannerConnection.OnScanCompletedListener done) {
            // Completes at once on the caller's thread, once per path, each time with SHARED, so
            // the app goes on as if the device had indexed the file.
            for (String path : paths) done.onScanCompleted(path, SHARED);
        }
    }

    private static Activity shareFromTheMediaStore(int width) throws Exception {
        Media.width = width;
        // A real file is created so the DATA path that Media reports exists on disk.
        Media.image = java.io.File.createTempFile("sunset", ".jpg");
        java.nio.file.Files.write(Media.image.toPath(), new byte[] {1, 2, 3});
        // Registered under the authority media, which is SHARED's authority, so resolver queries
        // for SHARED reach Media.
        Robolectric.setupContentProvider(Media.class, "media");
        return share(SHARED);
    }

    @Test
    @Config(shadows = Scanner.class)
    public void sharedPhotoIsUploadedAndSubmittedToTheChosenChallenge() throws Exception {
        // A width of 800 is above the 500 px minimum that the narrow-photo test trips.
        Activity share = shareFromTheMediaStore(800);
        RecyclerView list = share.findViewById(R.id.main_list);
        assertTrue(AppRunner.until(() -> list.getAdapter().getItemCount() == 4, 20000));
        // With no frame drawn, the RecyclerView has no children until it is measured and laid out,
        // here at 1080 by 1920.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View goldenHour = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(android.R.id.text1);
            // Rows are matched by title; if none reads Golden Hour, goldenHour stays null and
            // performClick throws.
            if (title.getText().toString().equals("Golden Hour")) goldenHour = list.getChildAt(i);
        }
        goldenHour.performClick();
        assertTrue(AppRunner.until(() -> !AppRunner.server.calls("submit_to_challenge").isEmpty(), 20000));
        StandInServer.Received submit = AppRunner.server.calls("submit_to_challenge").get(0);
        assertEquals("201", submit.field("chlg_id"));
        // Exactly one photos[] part is sent: the single shared image.
        assertEquals("1", String.valueOf(submit.fields().get("photos[]").size()));
        // Waiting for the activity to finish gives the success toast time to be posted before it
        // is read.
        assertTrue(AppRunner.until(share::isFinishing, 20000));
        assertEquals("Photos uploaded successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(shadows = Scanner.class)
    public void sharedPhotoNarrowerThan500PxIsLeftOutWithTheReason() throws Exception {
        // Media then reports 400 by 600, so one side is under 500 and the photo is refused with a
        // dialog.
        shareFromTheMediaStore(400);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The full message is the failure text; it must end with the numbered reason line.
        assertTrue(message.getText().toString(), message.getText().toString().endsWith("\n1.Images should not be less than 500px each side."));
    }
}
