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

import app.onboarding.nav.ScreenType;

/** The learn job: the learn tab shows the video feed the server answers. */
@RunWith(RobolectricTestRunner.class)
public class LearnFeedTest {

    @BeforeClass
    public static void server() throws Exception {
        AppRunner.startServer();
    }

    @Test
    public void learnTabShowsTheVideoFeed() throws Exception {
        int before = AppRunner.server.calls("get_video_feed").size();
        MainActivity main = (MainActivity) AppRunner.startSignedIn("ana@example.com");
        main.setPhotoSelected(ScreenType.LEARN_SCREEN, true);
        AppRunner.idle(1500);
        assertTrue(AppRunner.server.calls("get_video_feed").size() > before);
        List<String> texts = AppRunner.texts(main);
        assertTrue(texts.toString(), texts.contains("Light from a window: portraits at home"));
        assertTrue(texts.toString(), texts.contains("Framing a landscape in thirds"));
    }

    @Test
    public void aVideoTappedToPlayIsCountedAtTheServer() throws Exception {
        MainActivity main = (MainActivity) AppRunner.startSignedIn("ana@example.com");
        // Learn has no tab in the seed's bottom bar (five screens before it): shown as the presenter shows a selected screen.
        main.showPhotoPreview(ScreenType.LEARN_SCREEN);
        assertTrue(AppRunner.until(() -> AppRunner.texts(main).contains("Light from a window: portraits at home"), 20000));
        VideosFragment videos = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof VideosFragment) videos = (VideosFragment) f;
        }
        Fragment page = videos.getChildFragmentManager().findFragmentByTag("f0");
        AppRunner.tap(page.getView().findViewById(R.id.controlContainer));
        assertTrue(AppRunner.until(() -> AppRunner.server.calls("add_view").stream().anyMatch(call -> "v1".equals(call.field("video_id"))), 20000));
    }
}
