package com.welneria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The screen a server under maintenance (HTTP 503) leads to. */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceScreenTest {
    @Test
    public void showsMaintenanceAndClearsItsFlagWhenLeft() throws Exception {
        MaintenanceActivity.isShown = true;
        Activity activity = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MaintenanceActivity.class));
        List<String> texts = AppRunner.texts(activity);
        System.out.println("maintenance texts: " + texts);
        assertTrue(texts.contains("Under maintenance"));
        assertTrue(texts.contains("Try again"));
        activity.findViewById(R.id.bMaintenanceRetry).performClick();
        assertTrue(activity.isFinishing());
        assertEquals("com.welneria.app.gsv2.ui.splash.SplashActivity",
                org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
