package com.welneria.app.gsv2.ui.battles;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.welneria.app.AppRunner;
import com.welneria.app.MainActivity;
import com.welneria.app.R;
import com.welneria.app.gsv2.ui.battles.container.BattlesContainerFragment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the battles tests share: other devices' requests, the battles tab's screen, time passing. */
final class BattlesTestSupport {
    private BattlesTestSupport() {}

    /** What another device of a seeded member sends: a request under that member's session. */
    static void post(String member, String endpoint, String form) throws Exception {
        String token = AppRunner.server.signedIn(member)[1];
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

    /** Main of a signed-in member, its battles tab tapped in the bottom bar. */
    static MainActivity openBattles(String member) throws Exception {
        MainActivity main = (MainActivity) AppRunner.startSignedIn(member);
        AppRunner.until(() -> main.findViewById(R.id.battles) != null, 20000);
        main.findViewById(R.id.battles).performClick();
        return main;
    }

    /** The screen the battles tab shows. */
    static Fragment shown(BattlesContainerFragment battles) {
        return battles.getChildFragmentManager().findFragmentById(R.id.frame);
    }

    /**
     * Lets time pass on the device (its looper clock moves with the wall clock, so the app's polls
     * and countdowns run) until the condition holds; tells whether it did.
     */
    static boolean passUntil(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return true;
    }

    /** The votes shown beside a member's name in a ranking. */
    static String votesOf(List<String> texts, String name) {
        int at = texts.indexOf(name);
        return at < 0 || at + 1 >= texts.size() ? null : texts.get(at + 1);
    }

    /** Lays a list out on a phone-sized screen, so its rows are bound. */
    static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 6000);
    }
}
