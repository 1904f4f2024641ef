package com.welneria.app.fragments.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welneria.app.AppRunner;
import com.welneria.app.MainActivity;
import com.welneria.app.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import stubs.server.StandInServer;

/** The profile jobs, from Main as a signed-in member opens it: the own profile tab, another member's profile, achievements. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private Activity main;

    @BeforeClass
    public static void server() throws Exception {
        AppRunner.startServer();
    }

    @Before
    public void signIn() throws Exception {
        main = AppRunner.startSignedIn("ana@example.com");
        AppRunner.idle(1000);
    }

    private static StandInServer.Received last(String endpoint) {
        List<StandInServer.Received> calls = AppRunner.server.calls(endpoint);
        assertTrue(endpoint + " not called", !calls.isEmpty());
        return calls.get(calls.size() - 1);
    }

    @Test
    public void profileTabShowsMyProfileWithMyPhotosAndCounts() throws Exception {
        main.findViewById(R.id.profile).performClick();
        AppRunner.idle(2000);
        List<String> texts = AppRunner.texts(main);
        assertTrue(texts.toString(), texts.contains("Ana Lens"));
        assertTrue(texts.toString(), texts.contains("1,200"));
        // The photos tab with the two seeded photos counted, and the other tabs.
        int photos = texts.indexOf(main.getString(R.string.photos));
        assertEquals("2", texts.get(photos + 1));
        assertTrue(texts.contains(main.getString(R.string.followers)));
        assertEquals("1001", last("get_photos_public").field("member_id"));
        assertEquals("1001", last("get_followers").field("id"));
    }

    @Test
    public void memberLinkOpensTheirProfileOverMain() throws Exception {
        ((MainActivity) main).onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://photoapp.example/user/ben_shots/photos")));
        AppRunner.idle(2500);
        assertEquals("ben_shots", last("get_profile_by_username").field("user_name"));
        assertTrue(((MainActivity) main).getSupportFragmentManager().findFragmentByTag("ben_shots") instanceof UserProfileFragment);
        List<String> texts = AppRunner.texts(main);
        assertTrue(texts.toString(), texts.contains("Ben Shots"));
        assertTrue(texts.toString(), texts.contains("DE"));
        assertTrue(texts.toString(), texts.contains("800"));
        // Their lists are asked for by their id.
        assertEquals("1002", last("get_followers").field("id"));
        assertEquals("1002", last("get_following").field("id"));
    }

    @Test
    public void followAndUnfollowAnotherMemberFromTheirProfile() throws Exception {
        ((MainActivity) main).onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://photoapp.example/user/ben_shots/photos")));
        AppRunner.idle(2500);
        UserProfileFragment profile = (UserProfileFragment) ((MainActivity) main).getSupportFragmentManager().findFragmentByTag("ben_shots");
        TextView follow = profile.memberStatusHighLightCv.findViewById(R.id.btnFollow);
        assertEquals(main.getString(R.string.follow), follow.getText().toString());
        follow.performClick();
        AppRunner.idle(1500);
        assertEquals("1002", last("follow").field("om_id[]"));
        assertEquals(main.getString(R.string.unfollow), follow.getText().toString());
        follow.performClick();
        AppRunner.idle(1500);
        assertEquals("1002", last("unfollow").field("om_id[]"));
        assertEquals(main.getString(R.string.follow), follow.getText().toString());
    }

    @Test
    public void blockAnotherMemberFromTheReportSheetOfTheirProfile() throws Exception {
        ((MainActivity) main).onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://photoapp.example/user/cleo_frames/photos")));
        AppRunner.idle(2500);
        UserProfileFragment profile = (UserProfileFragment) ((MainActivity) main).getSupportFragmentManager().findFragmentByTag("cleo_frames");
        profile.memberStatusHighLightCv.findViewById(R.id.ivReport).performClick();
        AppRunner.idle(1500);
        assertEquals("1003", last("is_member_blocked").field("member_id"));
        View sheet = profile.issueSheet.getDialog().getWindow().getDecorView();
        TextView title = sheet.findViewById(R.id.cvBlockOptItem).findViewById(R.id.tvTitle);
        assertEquals(main.getString(R.string.issue_member_block_title), title.getText().toString());
        sheet.findViewById(R.id.cvBlockOptItem).performClick();
        AppRunner.idle(2500);
        assertEquals("1003", last("block_member").field("member_id"));
        // The confirmation shows, then the sheet closes.
        assertTrue(sheet.findViewById(R.id.cvReportUserConfirmation).isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertTrue(!profile.issueSheet.isAdded());
    }

    @Test
    public void reportAnotherMemberWithAReasonFromTheirProfile() throws Exception {
        ((MainActivity) main).onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://photoapp.example/user/ben_shots/photos")));
        AppRunner.idle(2500);
        UserProfileFragment profile = (UserProfileFragment) ((MainActivity) main).getSupportFragmentManager().findFragmentByTag("ben_shots");
        profile.memberStatusHighLightCv.findViewById(R.id.ivReport).performClick();
        AppRunner.idle(1500);
        profile.issueSheet.getDialog().findViewById(R.id.cvReportOptItem).performClick();
        AppRunner.idle(1500);
        assertEquals("PROFILE", last("get_simple_report_reason_options").field("type"));
        DialogFragment reasons = (DialogFragment) profile.getChildFragmentManager().getFragments().get(profile.getChildFragmentManager().getFragments().size() - 1);
        RecyclerView list = reasons.getDialog().findViewById(R.id.rvIssuesList);
        TextView reason = list.getChildAt(0).findViewById(R.id.tvComplaint);
        assertEquals("Inappropriate profile photo", reason.getText().toString());
        list.getChildAt(0).performClick();
        AppRunner.idle(1500);
        StandInServer.Received report = last("report_simple_report");
        assertEquals("1", report.field("reason"));
        assertEquals("1002", report.field("on_member_id"));
    }

    @Test
    public void profileLoadsMyAchievementsByLevel() throws Exception {
        main.findViewById(R.id.profile).performClick();
        AppRunner.idle(2000);
        assertEquals("1001", last("get_member_achievements_by_level").field("member_id"));
        assertTrue(AppRunner.texts(main).contains(main.getString(R.string.achievements)));
    }
}
