package com.welneria.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.auth.state.LoginState;
import stubs.server.StandInServer;

/**
 * Runs the app as its host would: the server stand-in on this machine with the app's server
 * setting pointed at it, the manifest's launcher activity started through the real Application,
 * and each activity the app starts next launched in turn while the main looper runs.
 */
public final class AppRunner {
    public static StandInServer server;
    /** An exception that ended an app thread (not the main looper's); the next wait fails with it. */
    private static volatile Throwable crash;

    /** Starts the stand-in once per JVM and points the app's server setting at it. */
    public static StandInServer startServer() throws IOException {
        if (server == null) {
            // Retrofit hands replies to the main thread on a device (it tells Android by this VM name), not to OkHttp's threads.
            System.setProperty("java.vm.name", "Dalvik");
            // Before the app's analytics SDK chains its crash handler to this one (with none before it, it ends the JVM).
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash = e);
            server = StandInServer.start(0);
            System.setProperty("server.url", server.url());
            System.setProperty("photos.url", server.url());
        }
        return server;
    }

    /**
     * Starts the app as a member who logged in before (a session of a seeded member stored the way
     * sign-in stores it) and returns the activity Splash opens (Main).
     */
    public static Activity startSignedIn(String email) throws Exception {
        startServer();
        String[] session = server.signedIn(email);
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE);
        prefs.edit().putString("user_id", session[0]).putString("session_id", session[1])
                .putInt("user_mode", LoginState.LOGGED_IN.ordinal()).commit();
        // The user data source read the stored state when the application started.
        AppManager.instance.eventManager.getUserMode().setValue(LoginState.LOGGED_IN);
        return follow(launch(), 6000);
    }

    /**
     * Starts the Facebook SDK's start-up provider, which the device starts with the app by its manifest entry
     * (Robolectric starts a provider only when asked).
     */
    public static void startFacebookSdk() {
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider.class, "com.welneria.app.FacebookInitProvider");
    }

    /** What another device of a seeded member sends: a form posted to the endpoint under that member's session; returns the reply's status. */
    public static int post(String email, String endpoint, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "rest_mobile/" + endpoint).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("X-TOKEN", server.signedIn(email)[1]);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        int status = c.getResponseCode();
        c.disconnect();
        return status;
    }

    /** Launches the activity the manifest names as launcher. */
    public static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Runs the main looper (server replies arrive on other threads) until the activity starts
     * another one, which is then launched and returned, or until the time is up.
     */
    public static Activity follow(Activity activity, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return start(next);
            }
            Thread.sleep(20);
        }
        return activity;
    }

    /** Runs the main looper until the condition holds or the time is up; tells whether it held. */
    public static boolean until(java.util.function.BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            idle(50);
        }
        return true;
    }

    /** Runs the main looper until the image view's photo has loaded (it has a drawable); fails where none has in 20 s. */
    public static void photoLoaded(android.widget.ImageView view) throws InterruptedException {
        if (!until(() -> view.getDrawable() != null, 20000)) throw new AssertionError("No photo loaded in " + view);
    }

    /** Runs the main looper for the given time. */
    public static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        Throwable e = crash;
        if (e != null) {
            crash = null;
            StackTraceElement at = Arrays.stream(e.getStackTrace()).filter(f -> !f.getClassName().startsWith("java.")).findFirst().orElse(null);
            throw new AssertionError("The app crashed: " + e + " at " + at, e);
        }
    }

    /**
     * Forgets what the previous test's threads crashed on while this test's app started: one JVM runs both apps
     * in turn, and such a thread may read the new app's shared objects before its onCreate has set them.
     */
    static void appStarted() {
        crash = null;
    }

    /** Lays the view's window out on a phone-sized screen as a frame would (the paused main looper draws none). */
    public static <V extends View> V laidOut(V view) {
        View window = view.getRootView();
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 1920);
        return view;
    }

    /**
     * Taps the view as a finger does: its window laid out at phone size, a touch down and up at the view's centre
     * dispatched to the window's decor view, then the main looper run. Fails where the view has no room to tap. A
     * window just shown is first attached (until then the view's place in it reads as its top-left corner).
     */
    public static void tap(View view) throws InterruptedException {
        until(view::isAttachedToWindow, 5000);
        Rect shown = shownRect(view);
        if (shown == null) throw new AssertionError("No room to tap " + view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        idle(100);
    }

    /** Whether the view shows with room (width and height above 0) inside its window laid out at phone size. */
    public static boolean hasRoom(View view) {
        return shownRect(view) != null;
    }

    /**
     * The part of the view shown inside its window laid out at phone size, or null where none is: its rect clipped by
     * each parent up to the window.
     */
    public static Rect shownRect(View view) {
        if (!laidOut(view).isShown()) return null;
        Rect shown = new Rect(0, 0, view.getWidth(), view.getHeight());
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            View parent = (View) v.getParent();
            shown.offset((int) v.getX() - parent.getScrollX(), (int) v.getY() - parent.getScrollY());
            if (!shown.intersect(0, 0, parent.getWidth(), parent.getHeight())) return null;
        }
        return shown;
    }

    /** Fails unless the view shows whole (its full height, not clipped by a parent) inside its window laid out at phone size. */
    public static void showsWhole(View view) {
        Rect shown = shownRect(view);
        if (shown == null || shown.height() != view.getHeight()) throw new AssertionError(view + " shows " + shown);
    }

    /** The texts of the text views shown in the activity's window. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Writes a PNG of the activity's window. */
    public static void snapshot(Activity activity, String path) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
