package com.raldavo.soft.lib;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import contentserver.ContentServer;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What the screen tests share: the content server stand-in, fresh settings and looper steps. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static final File TEST_CONTENT = new File("target/test-content");

    Context app;

    @Before
    public void startContentServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ContentServer.start(app.getString(R.string.server), new File("stubs/content"), TEST_CONTENT);
        setUpdate(true);
    }

    /** Makes the next Setting.get read these settings as saved by an earlier download. */
    void saveSettings(String json) throws Exception {
        try (FileOutputStream out = app.openFileOutput(app.getString(R.string.json_file_name), 0)) {
            out.write(json.getBytes());
        }
        setUpdate(false);
    }

    private static void setUpdate(boolean update) throws Exception {
        Field field = Setting.class.getDeclaredField("update");
        field.setAccessible(true);
        field.set(null, update);
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        boolean finished = done.getAsBoolean();
        for (int i = 0; i < 500 && !finished; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
            finished = done.getAsBoolean();
        }
        assertTrue(finished);
    }

    static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    static void assertOpens(Class<? extends Activity> screen, int id, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getIntExtra("id", -1));
    }

    static void click(int id, Activity activity) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Runs one 15 to 30 s progress stage to its end. */
    static void runStage() {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(31));
    }
}
