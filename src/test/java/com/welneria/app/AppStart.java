package com.welneria.app;

import android.app.Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): not part of the test run. Starts the app against the server
 * stand-in, prints each activity shown with the texts on screen, and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @BeforeClass
    public static void server() throws Exception {
        System.out.println("server stand-in: " + AppRunner.startServer().url());
    }

    @Test
    public void start() throws Exception {
        Activity splash = AppRunner.launch();
        AppRunner.idle(3000);
        print(splash);
        // A member who logged in before: Splash opens Main.
        Activity main = AppRunner.startSignedIn("ana@example.com");
        AppRunner.idle(3000);
        print(main);
        AppRunner.snapshot(main, "target/start.png");
        System.out.println("window: target/start.png");
    }

    private static void print(Activity activity) {
        System.out.println("activity: " + activity.getClass().getName());
        for (String text : AppRunner.texts(activity)) {
            System.out.println("  text: " + text);
        }
    }
}
