package com.welneria.app.gsv2.ui.challenges;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welneria.app.AppRunner;
import com.welneria.app.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The Challenges tab of Main for a signed-in member: joined, completed and discover lists. */
@RunWith(RobolectricTestRunner.class)
public class ChallengesTabTest {
    private Activity main;

    @BeforeClass
    public static void server() throws Exception {
        AppRunner.startServer();
    }

    private Activity signedIn() throws Exception {
        main = AppRunner.startSignedIn("ana@example.com");
        AppRunner.idle(2000);
        return main;
    }

    /** Lays a list out at full height (Main stacks its tabs' placeholder layouts) and reads its texts. */
    static List<String> listTexts(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 6000);
        List<String> out = new ArrayList<>();
        collect(list, out, null, null);
        return out;
    }

    /** Clicks the first shown view in the list with the text. */
    static void click(View list, String text) {
        listTexts(list);
        View[] found = new View[1];
        collect(list, new ArrayList<>(), text, found);
        assertTrue("no " + text, found[0] != null);
        found[0].performClick();
    }

    private static void collect(View v, List<String> out, String text, View[] found) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            String t = ((TextView) v).getText().toString();
            out.add(t);
            if (t.equals(text) && found[0] == null) found[0] = v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out, text, found);
        }
    }

    @Test
    public void probe() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace());
        signedIn();
        View joined = main.findViewById(R.id.activeChallengesRecyclerView);
        System.out.println("PROBE joined " + listTexts(joined));
        System.out.println("PROBE discover " + listTexts(main.findViewById(R.id.discoverChallengesRecyclerView)));
        click(joined, "Completed");
        AppRunner.idle(1500);
        View completed = main.findViewById(R.id.completedChallengesRecyclerView);
        System.out.println("PROBE completed " + (completed == null ? null : listTexts(completed)));
        System.out.println("PROBE joined2 " + listTexts(joined));
        System.out.println("PROBE watched " + AppRunner.server.calls("set_watched_completed_challenge").size());
        click(joined, "Active");
        AppRunner.idle(500);
        click(joined, "Join");
        AppRunner.idle(2000);
        System.out.println("PROBE afterjoin " + AppRunner.texts(main));
        System.out.println("PROBE joined3 " + listTexts(joined));
        System.out.println("PROBE keyunlock " + AppRunner.server.calls("key_unlock").size() + " submit " + AppRunner.server.calls("submit_to_challenge").size());
    }
}
