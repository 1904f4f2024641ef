package com.welneria.app.gsv2.ui.battles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welneria.app.AppRunner;
import com.welneria.app.MainActivity;
import com.welneria.app.R;
import com.welneria.app.gsv2.ui.battles.container.BattlesContainerFragment;
import com.welneria.app.gsv2.ui.battles.discover.BattlesDiscoverThemesAdapter;
import com.welneria.app.gsv2.ui.battles.ftue.BattlesFtueDialog;
import com.welneria.app.gsv2.ui.battles.waiting.BattleWaitingRoomFragment;
import com.welneria.domain.features.battles.models.remote.BattlesTheme;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** Main's battles tab, opened from its bottom bar by a signed-in member, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BattlesTabTest {
    private MainActivity main;

    @BeforeClass
    public static void server() throws Exception {
        // Before the application starts, so the app's server setting points at the stand-in.
        AppRunner.startServer();
    }

    @After
    public void leaveRoom() throws Exception {
        post("leave_theme", "");
    }

    private BattlesContainerFragment openBattlesTab() throws Exception {
        main = (MainActivity) AppRunner.startSignedIn("ana@example.com");
        AppRunner.idle(1000);
        main.findViewById(R.id.battles).performClick();
        AppRunner.idle(2500);
        return main.mBattlesFragment;
    }

    /** What another device of the same member sends: a request under the session the app stored. */
    private static void post(String endpoint, String form) throws Exception {
        String token = AppRunner.server.signedIn("ana@example.com")[1];
        HttpURLConnection c = (HttpURLConnection) new URL(AppRunner.server.url() + "rest_mobile/" + endpoint).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("X-TOKEN", token);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        c.getResponseCode();
        c.disconnect();
    }

    private static Fragment shown(BattlesContainerFragment battles) {
        return battles.getChildFragmentManager().findFragmentById(R.id.frame);
    }

    @Test
    public void discoverListsTheThemesAndTheBatteries() throws Exception {
        BattlesContainerFragment battles = openBattlesTab();
        assertTrue(AppRunner.server.calls("get_discover_themes").size() > 0);
        assertTrue(AppRunner.server.calls("get_members_battery").size() > 0);
        // The themes list the stand-in's two themes, by title.
        RecyclerView list = shown(battles).getView().findViewById(R.id.rvBattlesThemes);
        List<?> items = ((BattlesDiscoverThemesAdapter) list.getAdapter()).getCurrentList();
        assertEquals(2, items.size());
        assertEquals("Portraits", ((BattlesTheme) items.get(0)).getTitle());
        assertTrue(AppRunner.texts(main).toString(), AppRunner.texts(main).contains("Battles discover battery countdown availability 3 3"));
    }

    @Test
    public void firstVisitShowsTheTutorial() throws Exception {
        BattlesContainerFragment battles = openBattlesTab();
        assertNotNull(battles.getChildFragmentManager().findFragmentByTag("FtueDialog"));
        assertTrue(battles.getChildFragmentManager().findFragmentByTag("FtueDialog") instanceof BattlesFtueDialog);
    }

    /** A member who joined a theme (from another device) finds its waiting room on the tab. */
    @Test
    public void memberWhoJoinedSeesTheWaitingRoom() throws Exception {
        post("join_theme", "theme_id=301&image_id%5B%5D=p1");
        main = (MainActivity) AppRunner.startSignedIn("ana@example.com");
        AppRunner.idle(500);
        main.findViewById(R.id.battles).performClick();
        AppRunner.idle(1500);
        assertTrue(shown(main.mBattlesFragment) instanceof BattleWaitingRoomFragment);
        assertTrue(AppRunner.server.calls("get_waiting_room_status").size() > 0);
        assertTrue(AppRunner.texts(main).contains("Portraits"));
    }
}
