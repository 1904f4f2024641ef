package com.welneria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The maintenance screen's own rules (it needs nothing of the application, so a plain one hosts
 * it): it tells the user, Try again starts the app from its launcher, and leaving it clears the
 * flag that keeps repeated 503s from opening it twice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MaintenanceActivityTest {
    @Test
    public void showsTheStateAndTryAgainStartsTheLauncher() {
        MaintenanceActivity.isShown = true;
        ActivityController<MaintenanceActivity> controller = Robolectric.buildActivity(MaintenanceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MaintenanceActivity.class)).setup();
        MaintenanceActivity activity = controller.get();
        List<String> texts = AppRunner.texts(activity);
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.maintenance_title)));
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.maintenance_retry)));

        activity.findViewById(R.id.bMaintenanceRetry).performClick();
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.welneria.app.gsv2.ui.splash.SplashActivity", next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        controller.destroy();
        assertFalse(MaintenanceActivity.isShown);
    }
}
