/*
 * Robolectric tests of the learn tab's video feed against AppRunner's server. The class setup
 * gives the bottom bar an order holding LEARN_SCREEN, so Main has a learn item to tap. The first
 * test checks that opening the tab sent a get_video_feed request and shows two titles from the
 * answer; the second finds the VideosFragment, taps the first page's controls and waits for an
 * add_view request for video v1.
 */
package com.welneria.app.gsv2.ui.learn;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.welneria.app.AppRunner;
import com.welneria.app.MainActivity;
import com.welneria.app.R;
import com.welneria.app.gsv2.ui.learn.videos.VideosFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The learn job: the learn tab shows the video feed the server answers. */
@RunWith(RobolectricTestRunner.class)
public class LearnFeedTest {

    /**
     * The screen order is set on the server returned by startServer, before any activity of the
     * class starts.
     */
    @BeforeClass
    public static void server() throws Exception {
        // The server's bar test puts Learn in the bottom bar, in the Store's place.
        AppRunner.startServer().setScreenOrder("BATTLE_SCREEN", "CHALLENGE_SCREEN", "TEAMS_SCREEN", "PROFILE_SCREEN", "LEARN_SCREEN");
    }

    @Test
    public void learnTabShowsTheVideoFeed() throws Exception {
        // Counted before sign-in, so a feed request sent while Main starts also counts.
        int before = AppRunner.server.calls("get_video_feed").size();
        MainActivity main = (MainActivity) AppRunner.startSignedIn("ana@example.com");
        AppRunner.tap(main.findViewById(R.id.learn));
        AppRunner.idle(1500);
        assertTrue(AppRunner.server.calls("get_video_feed").size() > before);
        List<String> texts = AppRunner.texts(main);
        assertTrue(texts.toString(), texts.contains("Light from a window: portraits at home"));
        assertTrue(texts.toString(), texts.contains("Framing a landscape in thirds"));
    }

    @Test
    public void aVideoTappedToPlayIsCountedAtTheServer() throws Exception {
        MainActivity main = (MainActivity) AppRunner.startSignedIn("ana@example.com");
        AppRunner.tap(main.findViewById(R.id.learn));
        assertTrue(AppRunner.until(() -> AppRunner.texts(main).contains("Light from a window: portraits at home"), 20000));
        // If several VideosFragments are attached, the last one listed is kept; with none it stays
        // null and the lookup below fails.
        VideosFragment videos = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof VideosFragment) videos = (VideosFragment) f;
        }
        // The first page is looked up in the VideosFragment's child manager under the tag "f0".
        Fragment page = videos.getChildFragmentManager().findFragmentByTag("f0");
        AppRunner.tap(page.getView().findViewById(R.id.controlContainer));
        // anyMatch, so other add_view calls in the log do not matter; only one carrying video_id
        // v1 is needed.
        assertTrue(AppRunner.until(() -> AppRunner.server.calls("add_view").stream().anyMatch(call -> "v1".equals(call.field("video_id"))), 20000));
    }
}
