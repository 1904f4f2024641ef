package app.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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


/** A photo shared into the app from another app goes to ShareActivity, which offers the challenges open to it. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /** The server setting is read when the application starts, so the stand-in runs first. */
    @BeforeClass
    public static void server() throws Exception {
        AppRunner.startServer();
    }

    private static Activity share() throws Exception {
        AppRunner.startSignedIn("ana@example.com");
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/jpeg")
                .putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///sdcard/DCIM/sunset.jpg"))
                .setPackage("com.welneria.app");
        // The manifest's SEND filter picks the activity, as the system's chooser would.
        Intent resolved = new Intent(send).setClassName(send.getPackage(), resolve(send));
        Activity activity = AppRunner.start(resolved);
        AppRunner.idle(1500);
        return activity;
    }

    private static String resolve(Intent send) {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(send, 0).get(0).activityInfo.name;
    }

    @Test
    public void sharedPhotoOffersTheOpenChallenges() throws Exception {
        Activity share = share();
        assertEquals("com.welneria.app.ShareActivity", share.getClass().getName());
        assertFalse(AppRunner.server.calls("get_available_submits").isEmpty());
        // Golden Hour, Street Life and the practice are open; Minimal has not started, Reflections closed. (The reply
        // arrives off the main thread under Robolectric, so the redraw is not awaited.)
        RecyclerView list = share.findViewById(R.id.main_list);
        for (int i = 0; i < 50 && list.getAdapter().getItemCount() != 3; i++) AppRunner.idle(100);
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void inviteLinkOpensTheInviteSheetWhoseShareSendsMyInviteAddress() throws Exception {
        MainActivity main = (MainActivity) AppRunner.startSignedIn("ana@example.com");
        main.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://photoapp.example/invite")));
        assertTrue(AppRunner.until(() -> main.getSupportFragmentManager().findFragmentByTag(InviteFriendsDialog.TAG) != null
                && InviteFriendsDialog.inviteUrls != null, 20000));
        AppRunner.idle(300);
        DialogFragment invite = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(InviteFriendsDialog.TAG);
        invite.getDialog().findViewById(R.id.general_share_button).performClick();
        Intent sent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT), sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("/invite/1001"));
    }
}
