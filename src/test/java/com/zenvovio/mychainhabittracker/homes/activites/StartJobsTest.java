/*
 * Robolectric tests for the launcher activity. After a two-second pause it always ends on
 * HomeActivity, started with FLAG_ACTIVITY_NEW_TASK. With an active network it first registers a
 * listener on an UpdateManager; without one it goes straight home and never creates a manager. An
 * update listener that sees an available update starts the update flow's PendingIntent once, and
 * the flow's activity result, even a cancel, opens home.
 */
package com.zenvovio.mychainhabittracker.homes.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import appupdate.UpdateInfoListener;
import app.util.AppUpdateInfo;
import appupdate.UpdateManager;

/**
 * The launcher's pause, its update check (online through the update chain to the stand-in
 * store) or its offline shortcut, and the update-flow result, each ending on HomeActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private SpalashScreenActivity splashAfterPause() {
        SpalashScreenActivity splash = Robolectric.buildActivity(SpalashScreenActivity.class).setup().get();
        // Nothing may start before the pause, so the home start seen later comes from the delayed
        // step.
        assertNull(shadowOf(app).getNextStartedActivity());
        // idleFor runs the tasks due within two seconds, and idle then runs whatever those tasks
        // posted, such as the update check's callback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    private void assertHomeStarted() {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // Home must be started in a new task.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void onlineTheStoreHasNoNewerVersionSoHomeOpens() {
        SpalashScreenActivity splash = splashAfterPause();
        assertNotNull(splash.appUpdateManager);
        // The online path keeps its manager and registers the activity's own listener on it.
        assertTrue(splash.appUpdateManager.listeners.contains(splash.updateListener));
        assertHomeStarted();
    }

    @Test
    public void offlineHomeOpensWithoutAnUpdateCheck() {
        // Clearing the active network sends the launcher down the offline branch, so the manager
        // stays null.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SpalashScreenActivity splash = splashAfterPause();
        assertNull(splash.appUpdateManager);
        assertHomeStarted();
    }

    @Test
    public void anAvailableUpdateStartsItsFlowOnceAndItsResultOpensHome() {
        SpalashScreenActivity splash = Robolectric.buildActivity(SpalashScreenActivity.class).setup().get();
        // The listener is driven by hand here, so the activity gets a manager directly instead of
        // through the pause.
        splash.appUpdateManager = new UpdateManager(app);
        // A PendingIntent for HelpActivity makes the start of the flexible flow visible as a
        // started activity.
        PendingIntent flexible = PendingIntent.getActivity(app, 0, new Intent(app, HelpActivity.class), PendingIntent.FLAG_IMMUTABLE);
        AppUpdateInfo info = new AppUpdateInfo(2, 0, 0L, 0L, null, flexible, null, null);
        UpdateInfoListener listener = new UpdateInfoListener(splash);

        listener.onSuccess(info);
        // The first success marks the info as having started its flow.
        assertTrue(info.updateFlowStarted);
        assertEquals(HelpActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // A second success with the same info starts nothing, because its flow is already marked
        // as started.
        listener.onSuccess(info);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertNull(shadowOf(app).getNextStartedActivity());

        // A result for updateRequestCode opens home even when the update was cancelled.
        splash.onActivityResult(SpalashScreenActivity.updateRequestCode, Activity.RESULT_CANCELED, null);
        assertHomeStarted();
    }
}
