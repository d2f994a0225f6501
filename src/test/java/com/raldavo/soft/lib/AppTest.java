/*
 * Base for the screen tests. Before each test it resets Setting so that the next get downloads,
 * and it starts the content server over target/test-content ahead of stubs/content; after each
 * test it removes any settings file the test served. The static helpers open screens through
 * Robolectric's full lifecycle, poll the main looper while background work finishes, and catch the
 * intents the screens start. saveSettings must run inside the test body, after the @Before step
 * has set update back to true.
 */
package com.raldavo.soft.lib;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import contentserver.ContentServer;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** What the screen tests share: the content server stand-in, fresh settings and looper steps. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static final File TEST_CONTENT = new File("target/test-content");
    /**
     * While this file exists, its path under TEST_CONTENT shadows the lib/setting.json kept in
     * stubs/content.
     */
    private static final File SERVED_SETTINGS = new File(TEST_CONTENT, "lib/setting.json");

    Context app;

    @Before
    public void startContentServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ContentServer.start(app.getString(R.string.server), TEST_CONTENT, new File("stubs/content"));
        setSettingField("update", true);
    }

    @After
    public void stopServingTestSettings() {
        SERVED_SETTINGS.delete();
    }

    /** Makes the server hand out these settings, in place of stubs/content's, in this test. */
    static void serveSettings(String json) throws Exception {
        SERVED_SETTINGS.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(SERVED_SETTINGS)) {
            out.write(json.getBytes());
        }
    }

    /** Makes the next Setting.get read these settings as saved by an earlier download. */
    void saveSettings(String json) throws Exception {
        // Mode 0 is private mode, so each call replaces the previous file.
        try (FileOutputStream out = app.openFileOutput(app.getString(R.string.json_file_name), 0)) {
            out.write(json.getBytes());
        }
        setSettingField("update", false);
    }

    /** Sets one of Setting's private static fields. */
    static void setSettingField(String name, Object value) throws Exception {
        Field field = Setting.class.getDeclaredField(name);
        field.setAccessible(true);
        // The target is null because the field is static.
        field.set(null, value);
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        boolean finished = done.getAsBoolean();
        // Runs at most 500 rounds of 10 ms, about 5 s in all. Each round drains the main looper,
        // so callbacks posted from background threads run before the next check.
        for (int i = 0; i < 500 && !finished; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
            finished = done.getAsBoolean();
        }
        assertTrue(finished);
    }

    static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the intent is kept in the array
        // instead of being read again.
        idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    static void assertOpens(Class<? extends Activity> screen, int id, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // A default of -1 makes a missing extra fail for any real panel id.
        assertEquals(id, intent.getIntExtra("id", -1));
    }

    static void click(int id, Activity activity) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Closes the screen during the first stage of its button: no stage may stay or follow. */
    static void assertClosingStopsTheStages(Class<? extends Activity> screen) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, new Intent()).setup();
        // Drops anything setup started, so the final null check sees only what the stages start.
        shadowOf(controller.get()).clearNextStartedActivities();
        click(R.id.button, controller.get());
        // Taken right after the click, this is the first stage's dialog.
        Dialog stage = ShadowDialog.getLatestDialog();
        controller.pause().stop().destroy();
        assertFalse(stage.isShowing());
        runStage();
        runStage();
        // Two full stages have run by now, and a later stage would have made a new latest dialog.
        assertSame(stage, ShadowDialog.getLatestDialog());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    /** Runs one 15 to 30 s progress stage to its end. */
    static void runStage() {
        // 31 s is past the longest stage of 30 s.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(31));
    }
}
