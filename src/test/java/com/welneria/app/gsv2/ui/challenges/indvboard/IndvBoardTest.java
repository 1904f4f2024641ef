package com.welneria.app.gsv2.ui.challenges.indvboard;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welneria.app.AppRunner;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The individual boards, the Boards page of Main's challenges tab. */
@RunWith(RobolectricTestRunner.class)
public class IndvBoardTest {

    /** The server setting is read when the application is built, so the stand-in starts first. */
    @BeforeClass
    public static void server() throws Exception {
        AppRunner.startServer();
    }


    static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void leagueBoardShowsTheMembers() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace());
        Activity main = AppRunner.startSignedIn("ana@example.com");
        View boards = find(main.getWindow().getDecorView(), "Main challenges boards");
        ((View) boards.getParent()).performClick();
        boards.performClick();
        AppRunner.idle(2000);
        List<String> texts = AppRunner.texts(main);
        // The weekly league of the members with points, the member's own row with rank and score.
        assertTrue(AppRunner.server.calls("get_member_league_data").size() > 0);
        assertTrue(texts.toString(), texts.contains("Ana Lens") && texts.contains("1,200"));
    }
}
