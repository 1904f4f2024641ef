package com.welneria.app.gsv2.ui.voting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welneria.app.AppRunner;
import com.welneria.app.MainActivity;
import com.welneria.app.R;
import com.welneria.app.gsv2.ui.voting.fragments.BaseVotingFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import java.util.List;

import stubs.server.StandInServer;

/** Voting: the short-voting link opens the voting screen from Main; votes are submitted. */
@RunWith(RobolectricTestRunner.class)
public class VotingTest {

    /** The server setting is read when the application starts, so the stand-in runs first. */
    @BeforeClass
    public static void server() throws Exception {
        AppRunner.startServer();
    }
    private static final String VOTING = "com.welneria.app.gsv2.ui.voting.activities.VotingActivity";

    /** Main gets the link the way a singleTask activity does, and opens what it starts. */
    private static Activity openLink(String path) throws Exception {
        return openLink(path, "ana@example.com");
    }

    private static Activity openLink(String path, String email) throws Exception {
        MainActivity main = (MainActivity) AppRunner.startSignedIn(email);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://photoapp.example/" + path));
        main.onNewIntent(link);
        return AppRunner.follow(main, 4000);
    }

    @Test
    public void shortVotingLinkLoadsPhotosAndSubmitsTheVote() throws Exception {
        assertEquals(List.of("p3"), voteInGoldenHour("ana@example.com"));
    }

    /** The member votes for the first photo the voting screen offers in Golden Hour; the ids sent are returned. */
    private static List<String> voteInGoldenHour(String email) throws Exception {
        Activity voting = openLink("active/201/shortvoting", email);
        assertEquals(VOTING, voting.getClass().getName());
        AppRunner.idle(1500);
        List<StandInServer.Received> loads = AppRunner.server.calls("get_vote_images");
        assertEquals("201", loads.get(loads.size() - 1).field("c_id"));
        RecyclerView list = voting.findViewById(R.id.rvVotingImages);
        assertTrue(list.getAdapter().getItemCount() > 0);
        // A tap on the first card votes, "done" submits.
        AppRunner.laidOut(list).getChildAt(0).performClick();
        voting.findViewById(R.id.tvDone).performClick();
        AppRunner.idle(1500);
        List<StandInServer.Received> votes = AppRunner.server.calls("submit_vote");
        StandInServer.Received vote = votes.get(votes.size() - 1);
        assertEquals("201", vote.field("c_id"));
        // The vote moved the member's exposure meter on the screen that ends the voting.
        BaseVotingFragment screen = (BaseVotingFragment) ((FragmentActivity) voting).getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof BaseVotingFragment).findFirst().orElseThrow();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue((float) ReflectionHelpers.getField(screen.fillMeterView, "currentAngle") > 0f);
        return vote.fields().get("image_ids[]");
    }

    @Test
    public void votesTheServerDidNotTakeAreSentAgainFromDone() throws Exception {
        Activity voting = openLink("active/201/shortvoting");
        AppRunner.idle(1500);
        RecyclerView list = voting.findViewById(R.id.rvVotingImages);
        AppRunner.laidOut(list).getChildAt(0).performClick();
        View done = voting.findViewById(R.id.tvDone);
        int sent = AppRunner.server.calls("submit_vote").size();
        // The first "done" fails: the server answers it with an error status.
        AppRunner.server.setMaintenance(true);
        try {
            done.performClick();
            assertTrue(AppRunner.until(() -> AppRunner.server.calls("submit_vote").size() > sent, 20000));
            AppRunner.idle(1500);
        } finally {
            AppRunner.server.setMaintenance(false);
        }
        // The member is told, no end screen claims the votes went in, and "done" sends them again.
        assertEquals(voting.getString(R.string.error_try_again), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, voting.findViewById(R.id.layoutEndVoting).getVisibility());
        assertTrue(done.isEnabled());
        done.performClick();
        assertTrue(AppRunner.until(() -> voting.findViewById(R.id.layoutEndVoting).getVisibility() == View.VISIBLE, 20000));
        List<StandInServer.Received> votes = AppRunner.server.calls("submit_vote");
        assertEquals(sent + 2, votes.size());
        assertEquals(votes.get(sent).fields().get("image_ids[]"), votes.get(sent + 1).fields().get("image_ids[]"));
    }

    @Test
    public void votingScreenRecreatedByARotationShowsOneVotingList() throws Exception {
        Activity link = openLink("active/201/shortvoting");
        assertEquals(VOTING, link.getClass().getName());
        ActivityController<? extends Activity> voting = Robolectric.buildActivity(link.getClass(), link.getIntent()).setup();
        AppRunner.idle(1500);
        // A rotation recreates the screen from its saved state.
        voting.recreate();
        AppRunner.idle(1500);
        long lists = ((FragmentActivity) voting.get()).getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof BaseVotingFragment).count();
        assertEquals(1, lists);
    }

    @Test
    public void challengeWithNoPhotosToVoteOnSaysSo() throws Exception {
        // Minimal has no entries yet.
        Activity voting = openLink("active/203/shortvoting");
        AppRunner.idle(1500);
        assertEquals(View.VISIBLE, voting.findViewById(R.id.layoutUnAvailablePhotos).getVisibility());
        assertEquals(0, ((RecyclerView) voting.findViewById(R.id.rvVotingImages)).getAdapter().getItemCount());
    }

    @Test
    public void votersListOfAPhotoNamesWhoVotedOnIt() throws Exception {
        // Ben votes for Ana's photo; Ana, its owner, opens the voters from its details.
        String photo = voteInGoldenHour("ben@example.com").get(0);
        MainActivity main = (MainActivity) AppRunner.startSignedIn("ana@example.com");
        main.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://photoapp.example/photo/" + photo)));
        Activity viewer = AppRunner.follow(main, 4000);
        AppRunner.idle(1500);
        AppRunner.tap(viewer.findViewById(R.id.info_button));
        AppRunner.idle(500);
        FragmentManager fragments = ((FragmentActivity) viewer).getSupportFragmentManager();
        fragments.findFragmentByTag("PhotoDetailsFragment").getView().findViewById(R.id.votes).performClick();
        assertTrue(AppRunner.until(() -> !AppRunner.server.calls("get_votes_list").isEmpty(), 20000));
        assertEquals(photo, AppRunner.server.calls("get_votes_list").get(0).field("id"));
        // Each row names the voter with their status.
        RecyclerView voters = fragments.findFragmentByTag("VotersLikersFragment").getView().findViewById(R.id.recyclerView);
        assertTrue(AppRunner.until(() -> voters.getAdapter().getItemCount() == 1, 20000));
        // The list shows with room in the viewer's window laid out at phone size.
        assertTrue(AppRunner.hasRoom(voters));
        TextView voter = voters.getChildAt(0).findViewById(R.id.name_status);
        assertTrue(voter.getText().toString(), voter.getText().toString().startsWith("Ben Shots, "));
    }
}
