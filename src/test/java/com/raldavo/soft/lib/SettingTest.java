/*
 * Tests Setting.get. With update set by the base class, the first call downloads and saves the
 * settings, and a later call reads the saved file. When the download fails, a toast appears and
 * the callback is never called.
 */
package com.raldavo.soft.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SettingTest extends AppTest {

    @Test
    public void firstDownloadIsSavedAndLaterCallsReadTheSavedCopy() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        Setting setting = new Setting(activity);
        Data[] result = new Data[1];
        setting.get((data, context) -> result[0] = data);
        // The first call downloads in the background, so its callback has to be awaited.
        idleUntil(() -> result[0] != null);
        assertEquals("pub-1234567890123456", result[0].getAppid());

        File saved = new File(activity.getFilesDir(), app.getString(R.string.json_file_name));
        assertTrue(saved.isFile());
        // Rewrites the saved copy, so the next result can only come from the file.
        try (FileOutputStream out = new FileOutputStream(saved)) {
            out.write("{\"Appid\":\"saved\"}".getBytes());
        }
        setting.get((data, context) -> result[0] = data);
        // There is no idling before this check, because reading the saved copy calls back at once.
        assertEquals("saved", result[0].getAppid());
    }

    @Test
    public void failedDownloadSaysSo() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        Setting setting = new Setting(activity);
        setSettingField("jsonName", "missing.json");
        boolean[] called = {false};
        setting.get((data, context) -> called[0] = true);
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.settings_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(called[0]);
    }
}
