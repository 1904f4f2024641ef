package com.welneria.app.gsv2.ui.teams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.welneria.app.AppRunner;
import com.welneria.app.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Creating a team and editing it, from Main's Teams tab of a member with no team (its own JVM: the member ends in a team). */
@RunWith(RobolectricTestRunner.class)
public class CreateTeamTest {

    @BeforeClass
    public static void server() throws Exception {
        AppRunner.startServer();
    }

    @Test
    public void createATeamWithABadgeThenEditIt() throws Exception {
        Activity main = AppRunner.startSignedIn("eve@example.com");
        AppRunner.tap(main.findViewById(R.id.teams));
        // The strip above the pages names them; "Create a team" on it shows the create page.
        assertTrue(AppRunner.until(() -> main.findViewById(R.id.tabTeams) != null
                && TeamsTest.find(main.findViewById(R.id.tabTeams), "Create a team") != null, 20000));
        AppRunner.tap(TeamsTest.find(main.findViewById(R.id.tabTeams), "Create a team"));
        // The pager slides to it over the frames the window draws as the clock moves on (the host draws none itself).
        Canvas frame = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        assertTrue(AppRunner.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            main.getWindow().getDecorView().draw(frame);
            return AppRunner.hasRoom(main.findViewById(R.id.etCreateTeamName));
        }, 20000));
        ((EditText) main.findViewById(R.id.etCreateTeamName)).setText("Sunrise Crew");
        ((EditText) main.findViewById(R.id.etCreateTeamDescription)).setText("Early light only.");
        AppRunner.tap(main.findViewById(R.id.ivCreateTeamBadge));
        assertTrue(AppRunner.until(() -> main.findViewById(R.id.rvTeamBadges) != null
                && ((RecyclerView) main.findViewById(R.id.rvTeamBadges)).getChildCount() > 1, 20000));
        // All five badges show at once (a grid row is as high as its badges, not the whole list).
        assertEquals(5, ((RecyclerView) main.findViewById(R.id.rvTeamBadges)).getChildCount());
        AppRunner.tap(((RecyclerView) main.findViewById(R.id.rvTeamBadges)).getChildAt(1));
        AppRunner.tap(main.findViewById(R.id.btnSetBadge));
        assertTrue(AppRunner.until(() -> main.findViewById(R.id.btnCreateTeam) != null
                && main.findViewById(R.id.btnCreateTeam).isEnabled(), 20000));
        AppRunner.tap(main.findViewById(R.id.btnCreateTeam));
        assertTrue(AppRunner.until(() -> AppRunner.texts(main).contains("01/50"), 20000));
        assertEquals("b2", AppRunner.server.calls("create_team").get(0).field("icon_id"));
        assertTrue(AppRunner.texts(main).toString(), AppRunner.texts(main).contains("Sunrise Crew")
                && AppRunner.texts(main).contains("Early light only."));

        // The team's creator edits its description from the settings sheet.
        AppRunner.tap(main.findViewById(R.id.ivInfoDots));
        assertTrue(AppRunner.until(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvEditTeam) != null, 20000));
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.tvEditTeam).getVisibility());
        ShadowDialog.getLatestDialog().findViewById(R.id.tvEditTeam).performClick();
        assertTrue(AppRunner.until(() -> main.findViewById(R.id.etTeamDescription) != null, 20000));
        ((EditText) main.findViewById(R.id.etTeamDescription)).setText("Golden hour, every day.");
        AppRunner.tap(main.findViewById(R.id.tvUpdate));
        assertTrue(AppRunner.until(() -> main.findViewById(R.id.etTeamDescription) == null
                && AppRunner.texts(main).contains("Golden hour, every day."), 20000));
        assertEquals("Sunrise Crew", AppRunner.server.calls("update_team").get(0).field("name"));
        assertEquals("b2", AppRunner.server.calls("update_team").get(0).field("icon_id"));
    }
}
