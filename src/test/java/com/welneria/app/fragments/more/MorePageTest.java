package com.welneria.app.fragments.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;

import com.welneria.app.AppRunner;
import com.welneria.app.ImageActivity;
import com.welneria.app.MainActivity;
import com.welneria.app.R;
import com.welneria.app.fragments.more.report_a_problem.ReportProblemFragment;
import com.welneria.app.fragments.profile.ProfileFragment;
import com.welneria.app.gsv2.ui.challenges.ChallengesTabTest;
import com.welneria.app.gsv2.ui.upload.dialog.bottomsheet.UploadPhotoBottomSheet;
import com.welneria.app.types.EmailType;
import com.welneria.data.datasources.BaseLocalDataSource;
import com.welneria.data.features.upload.models.GSPhoto;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import app.databinding.SettingsBinding;
import app.onboarding.nav.ScreenType;

/** The More page, opened from the profile's menu, and the settings and report-a-problem screens it leads to. */
@RunWith(RobolectricTestRunner.class)
public class MorePageTest {
    /**
     * The MainActivity of the current sign-in. openMore sets it, the reactivation test replaces
     * it, and find and every tap on main's views read it.
     */
    private MainActivity main;

    /**
     * Runs once before any test of the class. Every request the app makes in these tests goes to
     * this server, and the assertions read what it received through AppRunner.server.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppRunner.startServer();
    }

    /**
     * Returns the first fragment of the given type among main's top-level fragments, or null if
     * there is none. Child fragments are not searched, so changedFromHerPhotos looks into
     * SettingsFragment's child manager itself.
     */
    private <T extends Fragment> T find(Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /**
     * Every test begins on Ana's More page. Tests that need another member call openMore again
     * with that member's email, which replaces main.
     */
    @Before
    public void openMore() throws Exception {
        openMore("ana@example.com");
    }

    /** The app started as this member, the More page opened from the profile's menu. */
    private void openMore(String email) throws Exception {
        // The host runs the manifest's Facebook start-up provider before the app's screens.
        AppRunner.startFacebookSdk();
        // Replaces main with the newly signed-in activity, so later find calls search this
        // member's fragments.
        main = (MainActivity) AppRunner.startSignedIn(email);
        // Selects the profile screen, because find(ProfileFragment.class) on the next line needs
        // that fragment added and would otherwise throw on null.
        main.setPhotoSelected(ScreenType.PROFILE_SCREEN, true);
        // The menu icon shows once her profile has loaded.
        View menu = find(ProfileFragment.class).memberStatusHighLightCv.findViewById(R.id.ivMenu);
        // Allows up to 20000 ms for the profile to load and the menu icon to get room. If that
        // takes longer, the assertion fails and the tap never happens.
        assertTrue(AppRunner.until(() -> AppRunner.hasRoom(menu), 20000));
        AppRunner.tap(menu);
        // Gives the fragment transaction that adds MoreFragment 1000 ms to run, so the tests'
        // find(MoreFragment.class) calls see it.
        AppRunner.idle(1000);
    }

    /** Settings, from the More page. */
    private SettingsFragment openSettings() throws Exception {
        // Needs MoreFragment to be added, which openMore ensures.
        AppRunner.tap(find(MoreFragment.class).getView().findViewById(R.id.settings));
        AppRunner.idle(1000);
        // Null if SettingsFragment was not added within the 1000 ms idle.
        return find(SettingsFragment.class);
    }

    @Test
    public void moreMenuListsItsEntries() {
        // The labels are only looked for among main's texts, not at a position, so their order is
        // not checked.
        assertNotNull(find(MoreFragment.class));
        List<String> texts = AppRunner.texts(main);
        assertTrue(texts.toString(), texts.contains(main.getString(R.string.settings)));
        assertTrue(texts.toString(), texts.contains(main.getString(R.string.report_a_problem)));
    }

    @Test
    public void settingsLogOutReturnsToSplashWithTheSessionCleared() throws Exception {
        SettingsFragment settings = openSettings();
        assertNotNull(settings);
        // Data binding keeps the layout's binding object as a tag on its root view, so the click
        // goes to the binding's own logout row.
        SettingsBinding binding = (SettingsBinding) settings.getView().getTag(R.id.dataBinding);
        binding.logoutContainer.performClick();
        // Waits up to 3000 ms for the activity main starts next, and fails the test if none comes.
        Activity next = AppRunner.follow(main, 3000);
        assertEquals("com.welneria.app.gsv2.ui.splash.SplashActivity", next.getClass().getName());
        // A cleared session leaves no session_id in the "prefs" preferences, so the default null
        // is returned.
        assertNull(main.getSharedPreferences("prefs", Context.MODE_PRIVATE).getString("session_id", null));
    }

    @Test
    public void reportAProblemSendsTheReportAndThanks() throws Exception {
        find(MoreFragment.class).getView().findViewById(R.id.reportProblem).performClick();
        AppRunner.idle(1000);
        View form = find(ReportProblemFragment.class).getView();
        // The form shows in Main's window, over the tabs' place.
        assertTrue(AppRunner.hasRoom(form));
        // The photo strip of a new report lays out exactly five rows.
        assertEquals(5, AppRunner.<RecyclerView>laidOut(form.findViewById(R.id.rvReportProbPhotos)).getChildCount());
        ((EditText) form.findViewById(R.id.etReportInfo)).setText("The vote screen froze");
        form.findViewById(R.id.btnReport).performClick();
        // Gives the report's request time to come back before the thanks text is checked.
        AppRunner.idle(2000);
        assertTrue(form.findViewById(R.id.tvThanks).isShown());
        // After sending, the same button becomes the back button, so its text changes rather than
        // a new button appearing.
        assertEquals(main.getString(R.string.frag_report_prob_btn_back), ((TextView) form.findViewById(R.id.btnReport)).getText().toString());
    }

    /** Stores a log as the app's table holds one, its text in the metadata. */
    private static void storeLog(SupportSQLiteDatabase db, String text) {
        // The text is placed inside the metadata JSON, and logs() finds it there with LIKE, so
        // each test text must be a substring no other row carries.
        db.execSQL("INSERT INTO custom_log_event (logLevel, description, logMetaData, reportedBy, logsGroupId, sessionId) VALUES ('INFO', 'A log', ?, 'SYSTEM', 'group', 'session')",
                new Object[] {"{\"logDataType\":\"TEXT\",\"data\":\"" + text + "\"}"});
    }

    /** How many stored logs carry the text. */
    private static int logs(SupportSQLiteDatabase db, String text) {
        // Matches the text anywhere in the metadata. With "earlier " this counts all 500 numbered
        // rows at once, and with the report text it counts the row the report itself was stored
        // as.
        try (Cursor c = db.query("SELECT COUNT(*) FROM custom_log_event WHERE logMetaData LIKE ?", new Object[] {"%" + text + "%"})) {
            c.moveToFirst();
            // COUNT(*) always yields exactly one row, so moveToFirst is not checked.
            return c.getInt(0);
        }
    }

    @Test
    public void aLogStoredWhileAReportIsSentIsKept() throws Exception {
        find(MoreFragment.class).getView().findViewById(R.id.reportProblem).performClick();
        AppRunner.idle(1000);
        View form = find(ReportProblemFragment.class).getView();
        // The same database the app stores and sends its logs from, so rows inserted here are read
        // by the report's sending.
        SupportSQLiteDatabase db = BaseLocalDataSource.INSTANCE.getOpenHelper().getWritableDatabase();
        // Earlier logs wait to be sent with the report.
        for (int i = 0; i < 500; i++) storeLog(db, "earlier " + i);
        ((EditText) form.findViewById(R.id.etReportInfo)).setText("The screen froze");
        // Clicked, not tapped, so the form's send starts at once while the test watches the
        // database.
        form.findViewById(R.id.btnReport).performClick();
        // Once the report is stored, while the logs are read and sent, the app stores another log.
        long end = System.currentTimeMillis() + 20000;
        while (logs(db, "The screen froze") == 0 && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle();
        // The insert stays uncommitted for the 3000 ms of idling, so the app reads, sends and
        // clears its logs while this row is pending.
        db.beginTransaction();
        try {
            storeLog(db, "stored meanwhile");
            AppRunner.idle(3000);
            // Marks the transaction for commit. If the idling throws, this line is skipped and
            // endTransaction rolls the insert back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // The thanks text showing is the sign that the send finished.
        assertTrue(AppRunner.until(() -> form.findViewById(R.id.tvThanks).isShown(), 20000));
        // The sent logs are gone; the one stored meanwhile waits for the next report.
        assertTrue("report " + logs(db, "The screen froze") + ", earlier " + logs(db, "earlier "),
                AppRunner.until(() -> logs(db, "The screen froze") == 0 && logs(db, "earlier ") == 0, 5000));
        // Exactly one: the row stored during the send was neither sent and deleted nor stored
        // twice.
        assertEquals(1, logs(db, "stored meanwhile"));
    }

    /** Settings' deactivate-or-delete row, the choice (deactivate or delete) confirmed; returns the choosing dialog. */
    private Dialog chosen(int choice) throws Exception {
        // Opens Settings from the More page, so the caller's main must be on that page.
        openSettings();
        View row = AppRunner.laidOut(((SettingsBinding) find(SettingsFragment.class).getView().getTag(R.id.dataBinding)).deactivateContainer);
        // The row lies below the screen's foot: the page is scrolled to it, as a finger does.
        row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
        AppRunner.tap(row);
        // The dialog opened by the tap on the row. Both choices are offered in it.
        Dialog chooser = ShadowDialog.getLatestDialog();
        // choice is the radio button's id, R.id.rbDeactivateAcc or R.id.rbDeleteAcc.
        AppRunner.tap(chooser.findViewById(choice));
        AppRunner.tap(chooser.findViewById(R.id.tvConfirmDeleteDeactivate));
        return chooser;
    }

    /** The reasons dialog, newer than the given one, once the server's reasons show in it as check boxes. */
    private static Dialog reasons(Dialog before) throws Exception {
        // Compares by reference: the wait ends only when a dialog other than before is the latest
        // one and its check-box container holds at least one reason. 20000 ms are allowed for the
        // server's reasons to arrive.
        assertTrue(AppRunner.until(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().findViewById(R.id.llCheckBoxContainer) != null
                && ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.llCheckBoxContainer)).getChildCount() > 0, 20000));
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the first reason ("I need a break") and confirms; returns the final dialog. */
    private static Dialog firstReasonConfirmed(Dialog reasons) throws Exception {
        // Cast to CheckBox, so the container's first child must be one.
        CheckBox first = (CheckBox) ((ViewGroup) reasons.findViewById(R.id.llCheckBoxContainer)).getChildAt(0);
        assertEquals("I need a break", first.getText().toString());
        AppRunner.tap(first);
        AppRunner.tap(reasons.findViewById(R.id.tvConfirmDeleteDeactivate));
        // The dialog that the confirm tap opens. Callers tap their final button in it:
        // tvConfirmDeactivate, tvConfirmDelete or tvCancel.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void deactivatingTheAccountSuspendsItAndReturnsToSplash() throws Exception {
        // Restarts the app signed in as Ben, replacing the Ana session the @Before opened.
        openMore("ben@example.com");
        Dialog reasons = reasons(chosen(R.id.rbDeactivateAcc));
        // Taken before any confirm, so the +1 below counts only this test's suspension.
        int before = AppRunner.server.calls("suspend_member").size();
        // With no reason chosen the dialog stays and says so.
        AppRunner.tap(reasons.findViewById(R.id.tvConfirmDeleteDeactivate));
        // The toast's text is a fixed string here, not a string resource.
        assertEquals("Must choose a reason!", ShadowToast.getTextOfLatestToast());
        AppRunner.tap(firstReasonConfirmed(reasons).findViewById(R.id.tvConfirmDeactivate));
        Activity next = AppRunner.follow(main, 3000);
        assertEquals(before + 1, AppRunner.server.calls("suspend_member").size());
        // Index before is the call this test caused. The first reason goes to the server as the
        // code BREAK in the field reason[0].
        assertEquals("BREAK", AppRunner.server.calls("suspend_member").get(before).field("reason[0]"));
        assertEquals("com.welneria.app.gsv2.ui.splash.SplashActivity", next.getClass().getName());
    }

    @Test
    public void anEmailPreferenceToggledIsSentToTheServer() throws Exception {
        openSettings();
        SwitchCompat likes = find(SettingsFragment.class).getView().findViewById(R.id.email_likes);
        // The endpoint depends on the switch's state before the click, so the test holds whether
        // or not likes were already subscribed: checked leads to unsubscribe_email, unchecked to
        // subscribe_email.
        String endpoint = likes.isChecked() ? "unsubscribe_email" : "subscribe_email";
        likes.performClick();
        assertTrue(AppRunner.until(() -> !AppRunner.server.calls(endpoint).isEmpty(), 20000));
        // The first call to the chosen endpoint must name the likes template by its numeric id,
        // sent as a string.
        assertEquals(String.valueOf(EmailType.LIKES.id), AppRunner.server.calls(endpoint).get(0).field("template_id"));
    }

    @Test
    public void deletingTheAccountRemovesItAndReturnsToSplash() throws Exception {
        chosen(R.id.rbDeleteAcc);
        // The warning shows what the member would lose: Ana's reached achievements, the first with its count.
        Dialog warning = ShadowDialog.getLatestDialog();
        View achievement = ((ViewGroup) warning.findViewById(R.id.photoGrid)).getChildAt(0);
        assertTrue(AppRunner.until(achievement::isShown, 20000));
        // The count is "x" followed by a positive whole number without a leading zero, for example
        // "x3" or "x12"; "x0" would fail.
        assertTrue(((TextView) achievement.findViewById(R.id.tvAchieveCount)).getText().toString().matches("x[1-9]\\d*"));
        warning.findViewById(R.id.btnContinue).performClick();
        int before = AppRunner.server.calls("delete_member").size();
        // After Continue, the reasons dialog that follows the warning is answered, then the final
        // dialog's delete button is tapped.
        AppRunner.tap(firstReasonConfirmed(reasons(warning)).findViewById(R.id.tvConfirmDelete));
        // Allows 5000 ms for the account removal and the start of the splash screen.
        Activity next = AppRunner.follow(main, 5000);
        assertEquals(before + 1, AppRunner.server.calls("delete_member").size());
        assertEquals("com.welneria.app.gsv2.ui.splash.SplashActivity", next.getClass().getName());
    }

    @Test
    public void theFinalDeleteDialogsCancelClosesItWithNothingSent() throws Exception {
        // Restarts as Eve, so the cancelled deletion runs on her account.
        openMore("eve@example.com");
        chosen(R.id.rbDeleteAcc);
        Dialog warning = ShadowDialog.getLatestDialog();
        AppRunner.tap(warning.findViewById(R.id.btnContinue));
        Dialog last = firstReasonConfirmed(reasons(warning));
        int before = AppRunner.server.calls("delete_member").size();
        AppRunner.tap(last.findViewById(R.id.tvCancel));
        assertFalse(last.isShowing());
        // No new delete_member call: cancel closes the final dialog without asking the server.
        assertEquals(before, AppRunner.server.calls("delete_member").size());
    }

    /** Settings, tapped on the More page; returns its view once the countries have come into its location spinner. */
    private View tapSettings() throws Exception {
        View settings = openSettings().getView();
        // More than one entry in the location spinner is taken as the countries having arrived.
        assertTrue(AppRunner.until(() -> ((android.widget.Spinner) settings.findViewById(R.id.location)).getCount() > 1, 20000));
        return settings;
    }

    /** Whether the spinner shows the row of this name, with room. */
    private static boolean showsRow(View spinner, String row) {
        // Null if no view in the laid-out spinner shows that text.
        View shown = NotificationsTabsTest.shownText(AppRunner.laidOut(spinner), row);
        return shown != null && AppRunner.hasRoom(shown);
    }

    @Test
    public void settingsOpenOnTheMembersCountryWithNoStateSpinner() throws Exception {
        View settings = tapSettings();
        assertTrue(AppRunner.until(() -> showsRow(settings.findViewById(R.id.location), "Portugal"), 20000));
        // Portugal needs no state, so the state spinner takes no room.
        assertFalse(AppRunner.hasRoom(settings.findViewById(R.id.state)));
    }

    @Test
    public void pickingTheUnitedStatesShowsTheStateSpinner() throws Exception {
        View settings = tapSettings();
        assertFalse(AppRunner.hasRoom(settings.findViewById(R.id.state)));
        // pick waits for the settings save that the selection triggers.
        pick(settings.findViewById(R.id.location), "United States");
        // The state spinner is laid out again, now that it is shown, before its room is checked.
        assertTrue(AppRunner.hasRoom(AppRunner.laidOut(settings.findViewById(R.id.state))));
        // Posts Portugal straight to the server as Ana, restoring the country the Portugal test
        // expects, and checks the HTTP 200.
        assertEquals(200, AppRunner.post("ana@example.com", "update_member_settings", "country=PT"));
    }

    @Test
    public void countryAndStatePickedInSettingsAreSentAsTheirCodesAndComeBackAsTheirNames() throws Exception {
        View settings = tapSettings();
        // The country is saved as its code, US, while the spinner shows the name.
        assertEquals("US", pick(settings.findViewById(R.id.location), "United States").field("country"));
        // The state spinner, shown after the United States was picked, saves Texas as TX.
        assertEquals("TX", pick(settings.findViewById(R.id.state), "Texas").field("state"));
        // Each save reloads her profile: Settings opened again show her picks, and so does her profile.
        assertTrue(AppRunner.until(() -> "Texas".equals(com.welneria.app.AppManager.instance.userSession.getState()), 20000));
        // Back from Settings to the More page.
        main.onBackPressed();
        AppRunner.idle(500);
        View again = tapSettings();
        assertTrue(AppRunner.until(() -> showsRow(again.findViewById(R.id.location), "United States")
                && showsRow(again.findViewById(R.id.state), "Texas"), 20000));
        // Two backs, Settings then the More page, return to the profile.
        main.onBackPressed();
        main.onBackPressed();
        AppRunner.idle(500);
        TextView country = find(ProfileFragment.class).getView().findViewById(R.id.country);
        assertEquals("United States", country.getText().toString());
        assertTrue(AppRunner.hasRoom(country));
        // Resets both fields on the server; the empty state clears Texas.
        assertEquals(200, AppRunner.post("ana@example.com", "update_member_settings", "country=PT&state="));
    }

    /** Taps the spinner, then its row of this name in the list it opens; returns the settings saved with it. */
    private static stubs.server.StandInServer.Received pick(View spinner, String row) throws Exception {
        // The count before the pick; the call returned below is the first one after it.
        int before = AppRunner.server.calls("update_member_settings").size();
        assertTrue(AppRunner.until(() -> ((android.widget.Spinner) spinner).getCount() > 1, 20000));
        AppRunner.tap(spinner);
        // The list the spinner opened is the latest popup window the application shows.
        android.widget.PopupWindow list = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppRunner.tap(NotificationsTabsTest.shownText(list.getContentView(), row));
        // The list's row takes the tap after its pressed state is shown.
        assertTrue(AppRunner.until(() -> {
            // Each poll moves the main looper on by 100 ms, so the pressed state passes and the
            // row's click runs.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return AppRunner.server.calls("update_member_settings").size() > before;
        }, 20000));
        // The first settings save after the pick, whose fields the callers read.
        return AppRunner.server.calls("update_member_settings").get(before);
    }

    @Test
    public void aNewPasswordTypedTwiceIsSavedAtTheServer() throws Exception {
        SettingsFragment settings = openSettings();
        ((SettingsBinding) settings.getView().getTag(R.id.dataBinding)).passwordContainer.performClick();
        AppRunner.idle(500);
        // The password dialog is the latest dialog, cast to AlertDialog for its buttons.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.password1)).setText("newSecret9");
        ((EditText) dialog.findViewById(R.id.password2)).setText("newSecret9");
        // Submits the two fields.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Any save carrying the new password passes. The password is sent in a field named
        // password.
        assertTrue(AppRunner.until(() -> AppRunner.server.calls("update_member_settings").stream()
                .anyMatch(call -> "newSecret9".equals(call.field("password"))), 20000));
        // The save_success toast comes only once the server has answered.
        assertTrue(AppRunner.until(() -> main.getString(R.string.save_success).equals(ShadowToast.getTextOfLatestToast()), 20000));
    }

    @Test
    public void aPasswordNotRepeatedTheSameIsRefused() throws Exception {
        openSettings();
        // Taken before the dialog opens, so any save caused by it would show as a higher count.
        int before = AppRunner.server.calls("update_member_settings").size();
        ((SettingsBinding) find(SettingsFragment.class).getView().getTag(R.id.dataBinding)).passwordContainer.performClick();
        AppRunner.idle(500);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.password1)).setText("newSecret9");
        ((EditText) dialog.findViewById(R.id.password2)).setText("newSecret8");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppRunner.until(() -> {
            // android.R.id.message is the message view of an AlertDialog; other dialogs return
            // null, which the check allows.
            TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
            return message != null && main.getString(R.string.same_password_error).equals(message.getText().toString());
        }, 20000));
        // No save was sent for the mismatched pair.
        assertEquals(before, AppRunner.server.calls("update_member_settings").size());
    }

    @Test
    public void facebookLinkedInSettingsIsLinkedAtTheServerAndCanBeUnlinked() throws Exception {
        openSettings();
        View settings = find(SettingsFragment.class).getView();
        TextView label = settings.findViewById(R.id.tvFbConnect);
        // Not linked at the start: the label offers to connect.
        assertEquals(main.getString(R.string.facebook_connect_button), label.getText().toString());
        settings.findViewById(R.id.facebookConnect).performClick();
        // Facebook's log-in screen is not here: the test answers for it with a token granting what the app asked.
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        // The app's login request, read back from the intent so the answer can be paired with it.
        Parcelable request = login.intent.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        // The token runs for 3600000 ms, one hour from now, and grants public_profile and
        // user_friends.
        AccessToken token = new AccessToken("fb-token-ana", FacebookSdk.getApplicationId(), "fb-ana",
                Arrays.asList("public_profile", "user_friends"), null, null,
                AccessTokenSource.FACEBOOK_APPLICATION_WEB, new Date(System.currentTimeMillis() + 3600000L), new Date(), null);
        // LoginClient.Result's createTokenResult is not public, so it is called by reflection to
        // build the success result for this request.
        Parcelable result = ReflectionHelpers.callStaticMethod(Class.forName("com.facebook.login.LoginClient$Result"), "createTokenResult",
                ClassParameter.from(request.getClass(), request), ClassParameter.from(AccessToken.class, token));
        Bundle answer = new Bundle();
        answer.putParcelable("com.facebook.LoginFragment:Result", result);
        // Delivers the result to main with RESULT_OK, as a finished login would.
        shadowOf(main).receiveResult(login.intent, Activity.RESULT_OK, new Intent().putExtras(answer));
        String disconnect = main.getString(R.string.facebook_disconnect_button);
        assertTrue(AppRunner.until(() -> disconnect.equals(label.getText().toString()), 20000));
        // The first link call carries the token the test made up.
        assertEquals("fb-token-ana", AppRunner.server.calls("facebook_link").get(0).field("fb_token"));

        // The same button, now showing disconnect, unlinks.
        settings.findViewById(R.id.facebookConnect).performClick();
        assertTrue(AppRunner.until(() -> main.getString(R.string.facebook_connect_button).equals(label.getText().toString()), 20000));
        // Exactly one unlink call.
        assertEquals(1, AppRunner.server.calls("facebook_unlink").size());
    }

    @Test
    public void articlesListTheServersArticlesAndATappedOneOpens() throws Exception {
        find(MoreFragment.class).getView().findViewById(R.id.articles).performClick();
        assertTrue(AppRunner.until(() -> AppRunner.texts(main).contains("Window light for portraits"), 20000));
        RecyclerView list = find(ArticlesFragment.class).getView().findViewById(R.id.list);
        // Once the first row's cover has loaded, the second row shows below it, its cover loads, and a finger taps it.
        assertTrue(AppRunner.until(() -> list.getAdapter().getItemCount() == 2, 20000));
        AppRunner.photoLoaded(ChallengesTabTest.row(list, 0).itemView.findViewById(R.id.image));
        // Null if position 1 is not laid out; the assertion below reports that case.
        RecyclerView.ViewHolder second = AppRunner.laidOut(list).findViewHolderForAdapterPosition(1);
        assertTrue("no second row shown", second != null);
        View row = second.itemView;
        AppRunner.photoLoaded(row.findViewById(R.id.image));
        String title = ((TextView) row.findViewById(R.id.title)).getText().toString();
        AppRunner.tap(row);
        // The opened article's blocks come from the server; the reader scrolls down to the first one.
        assertTrue(AppRunner.until(() -> {
            ArticleFragment article = find(ArticleFragment.class);
            if (article == null || article.getView() == null) return false;
            ((RecyclerView) article.getView().findViewById(R.id.recyclerView)).scrollToPosition(1);
            return AppRunner.texts(main).toString().contains("put what matters where they cross");
        }, 20000));
        // The tapped article was asked for by its url, rule-of-thirds.
        assertTrue(AppRunner.server.calls("get_articles").stream().anyMatch(call -> "rule-of-thirds".equals(call.field("url"))));
        // The article shows in Main's window: its toolbar with the row's title, its views count and its text.
        View article = find(ArticleFragment.class).getView();
        assertTrue(AppRunner.hasRoom(article));
        View shownTitle = NotificationsTabsTest.shownText(article.findViewById(R.id.toolbar), title);
        assertTrue(title, shownTitle != null && AppRunner.hasRoom(shownTitle));
        assertTrue(AppRunner.hasRoom(article.findViewById(R.id.views_count_textview)));
        // Row 0 of the article's list is its first text block.
        TextView body = ChallengesTabTest.row(article.findViewById(R.id.recyclerView), 0).itemView.findViewById(R.id.content);
        assertEquals("Place the horizon on a third, not in the middle.", body.getText().toString().trim());
        assertTrue(AppRunner.hasRoom(body));
        // Back returns to the articles, shown with room.
        main.onBackPressed();
        AppRunner.idle(1000);
        // After back, the article fragment is either gone or no longer added.
        assertTrue(find(ArticleFragment.class) == null || !find(ArticleFragment.class).isAdded());
        // The replaced list's view is made anew.
        TextView shownRow = ChallengesTabTest.row(find(ArticlesFragment.class).getView().findViewById(R.id.list), 1).itemView.findViewById(R.id.title);
        assertEquals(title, shownRow.getText().toString());
        assertTrue(AppRunner.hasRoom(shownRow));
    }

    @Test
    public void anArticlesPhotoBlockShowsWholeAndAFingerOnItsPhotoOpensIt() throws Exception {
        AppRunner.tap(find(MoreFragment.class).getView().findViewById(R.id.articles));
        assertTrue(AppRunner.until(() -> AppRunner.texts(main).contains("Window light for portraits"), 20000));
        AppRunner.tap(ChallengesTabTest.row(find(ArticlesFragment.class).getView().findViewById(R.id.list), 0).itemView);
        // Its text, its html block, its photo block, then the suggestions' header.
        assertTrue(AppRunner.until(() -> find(ArticleFragment.class) != null && find(ArticleFragment.class).getView() != null
                && ((RecyclerView) find(ArticleFragment.class).getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 4, 20000));
        // Row 2 is the photo block.
        View block = ChallengesTabTest.row(find(ArticleFragment.class).getView().findViewById(R.id.recyclerView), 2).itemView;
        AppRunner.photoLoaded(block.findViewById(R.id.image));
        // The block, its photo loaded, shows whole in the window; a finger on the photo opens it.
        AppRunner.showsWhole(block);
        AppRunner.tap(block.findViewById(R.id.image));
        // The photo opens ImageActivity, the next activity main starts.
        assertEquals(ImageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDeactivatedMemberWhoComesBackReactivatesTheAccount() throws Exception {
        // Deactivates Ana through the same chain of dialogs, ending with the final dialog's
        // deactivate button.
        firstReasonConfirmed(reasons(chosen(R.id.rbDeactivateAcc))).findViewById(R.id.tvConfirmDeactivate).performClick();
        // Up to 20000 ms are allowed for the splash screen.
        assertEquals("com.welneria.app.gsv2.ui.splash.SplashActivity", AppRunner.follow(main, 20000).getClass().getName());
        // The member signs in again; the profile tells the app the account is deactivated.
        main = (MainActivity) AppRunner.startSignedIn("ana@example.com");
        main.setPhotoSelected(ScreenType.PROFILE_SCREEN, true);
        // The offer may come later than the first dialogs, so shown dialogs are scanned again at
        // each poll.
        assertTrue(AppRunner.until(() -> reactivationOffer() != null, 20000));
        Dialog offer = reactivationOffer();
        offer.findViewById(R.id.btnReactivateAcc).performClick();
        assertTrue(AppRunner.until(() -> !offer.isShowing(), 20000));
        // Exactly one reactivation reached the server.
        assertEquals(1, AppRunner.server.calls("reactivate_member").size());
    }

    @Test
    public void herOwnPhotoPickedFromChangePhotoBecomesHerAvatar() throws Exception {
        // The avatar endpoint, set_profile_photo.
        changedFromHerPhotos(false, "set_profile_photo");
    }

    @Test
    public void herOwnPhotoPickedFromChangeCoverBecomesHerCover() throws Exception {
        // The cover endpoint, set_profile_cover.
        changedFromHerPhotos(true, "set_profile_cover");
    }

    /** Settings' "Change cover" or "Change photo" tapped, then "From my photos": the upload screen lists her own photos, and the first sent is set by the endpoint. */
    private void changedFromHerPhotos(boolean cover, String endpoint) throws Exception {
        SettingsBinding settings = (SettingsBinding) openSettings().getView().getTag(R.id.dataBinding);
        AppRunner.tap(cover ? settings.changeCoverContainer : settings.changePhotoContainer);
        // A one-element array lets the lambda below keep the sheet it finds.
        Fragment[] sheet = new Fragment[1];
        // The sheet is a child of SettingsFragment, which find does not search. It counts only
        // once its view exists, because the next line taps inside that view.
        assertTrue(AppRunner.until(() -> find(SettingsFragment.class).getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof UploadPhotoBottomSheet && (sheet[0] = f).getView() != null), 20000));
        AppRunner.tap(sheet[0].requireView().findViewById(R.id.llUploadPhotoFromGS));
        Intent[] upload = new Intent[1];
        // Polled, because the upload screen is started only after the sheet's tap has been
        // handled.
        assertTrue(AppRunner.until(() -> (upload[0] = shadowOf(main).getNextStartedActivity()) != null, 20000));
        // Runs the captured intent as a real activity, since Robolectric only records started
        // intents.
        FragmentActivity up = (FragmentActivity) AppRunner.start(upload[0]);
        // Ana's member id, which the gallery request and the picked photo must both carry.
        String ana = com.welneria.app.AppManager.instance.userSession.getUserId();
        // The gallery asked the server for her own public photos by member_id.
        assertTrue(AppRunner.until(() -> AppRunner.server.calls("get_photos_public").stream().anyMatch(c -> ana.equals(c.field("member_id"))), 20000));
        // The gallery fragment's root view is the RecyclerView itself.
        RecyclerView gallery = (RecyclerView) up.getSupportFragmentManager().findFragmentById(R.id.bsfPhotoGallery).getView();
        assertTrue(AppRunner.until(() -> gallery.getChildCount() > 0, 20000));
        AppRunner.tap(gallery.getChildAt(0));
        // Submit is enabled once a photo is selected.
        assertTrue(AppRunner.until(() -> up.findViewById(R.id.cvSubmit).isEnabled(), 20000));
        AppRunner.tap(up.findViewById(R.id.cvSubmit));
        assertTrue(AppRunner.until(up::isFinishing, 20000));
        // The result the upload screen set before finishing.
        Intent result = shadowOf(up).getResultIntent();
        // The picked photos travel as a parcelable list under this extra, and the first is taken.
        GSPhoto picked = (GSPhoto) result.getParcelableArrayListExtra("selectedPhotosToUploadAndOrSubmit").get(0);
        assertEquals(ana, picked.getMemId());
        // Hands the upload screen's result back to main, as if that screen had returned to it.
        shadowOf(main).receiveResult(upload[0], Activity.RESULT_OK, result);
        assertTrue(AppRunner.until(() -> !AppRunner.server.calls(endpoint).isEmpty(), 20000));
        // The endpoint receives the picked photo's id in the field i_id.
        assertEquals(picked.getId(), AppRunner.server.calls(endpoint).get(0).field("i_id"));
    }

    /**
     * Scans every dialog shown, not only the latest, and returns the first still showing that has
     * the reactivate button, or null if there is none.
     */
    private static Dialog reactivationOffer() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.btnReactivateAcc) != null) return dialog;
        }
        return null;
    }
}
