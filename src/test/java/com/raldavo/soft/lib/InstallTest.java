/*
 * Drives InstallActivity with settings that are either downloaded from the content server or saved
 * beforehand. It covers the rating dialog and the ad after loading, and the two install stages.
 * Those stages unzip the archive into the folder for the settings' type and turn the button into
 * Start. It also covers the unzip guard against entries that point outside the target folder.
 */
package com.raldavo.soft.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.RatingBar;

import com.appodeal.ads.native_ad.views.NativeAdViewContentStream;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class InstallTest extends AppTest {

    @Test
    public void highRatingOffersTheStorePageOnceAndTheScreenShowsANativeAd() throws Exception {
        InstallActivity install = openLoaded();
        // The settings in stubs/content initialise Appodeal, so a native ad fills the slot; the
        // test near the end serves settings that leave it empty.
        assertTrue(install.layoutAdMREC.getChildAt(0) instanceof NativeAdViewContentStream);
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(5);
        View button = rate.findViewById(R.id.button);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        assertEquals("market://details?id=" + app.getPackageName(), nextStarted(install).getDataString());
        assertFalse(rate.isShowing());

        // A second open shows no new dialog: the latest one is still the first, already dismissed,
        // so the rating is asked for only once.
        openLoaded();
        assertSame(rate, ShadowDialog.getLatestDialog());
    }

    @Test
    public void lowRatingShowsTheThankYouText() throws Exception {
        openLoaded();
        Dialog rate = ShadowDialog.getLatestDialog();
        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(2);
        assertEquals(View.VISIBLE, rate.findViewById(R.id.text).getVisibility());
        assertEquals(View.GONE, rate.findViewById(R.id.title).getVisibility());
        assertEquals(View.GONE, rate.findViewById(R.id.ratingBar).getVisibility());
        assertEquals(View.GONE, rate.findViewById(R.id.button).getVisibility());
    }

    @Test
    public void archiveLandsInTheFolderOfItsTypeThenStartOpensTheLauncher() throws Exception {
        String[] types = {"mod", "skin", "map"};
        // Folders pair with types by index: mod goes to Downloads, skin to DCIM, and map to the
        // minecraftWorlds folder.
        File[] folders = {
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                new File(Environment.getExternalStorageDirectory(), "games/com.mojang/minecraftWorlds")};
        for (int i = 0; i < types.length; i++) {
            // Saved settings skip the download, so the screen uses the type set in this round.
            saveSettings("{\"Type\":\"" + types[i] + "\"}");
            InstallActivity install = open(InstallActivity.class, new Intent().putExtra("id", 1));
            click(R.id.button, install);
            runStage();
            runStage();
            assertEquals(app.getString(R.string.start), install.button.getText().toString());
            File unzipped = new File(folders[i], "world/levelname.txt");
            // The archive is unpacked in the background, so the file may appear only after the
            // button has changed.
            idleUntil(unzipped::isFile);

            // The same button, now labelled Start, carries id 1 on to the launcher.
            click(R.id.button, install);
            assertOpens(LauncherActivity.class, 1, nextStarted(install));
        }
    }

    @Test
    public void unzipRefusesAnEntryOutsideTheFolder() throws Exception {
        // Written under TEST_CONTENT, so the server hands it out at its /outside/map.zip path.
        File zip = new File(TEST_CONTENT, "outside/map.zip");
        zip.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // The escaping entry sits between two good ones. The first entry is extracted, and
            // nothing from the escape onward is, so unzipping stops at the bad entry.
            for (String name : new String[]{"world/inside.txt", "../escaped.txt", "world/after.txt"}) {
                out.putNextEntry(new ZipEntry(name));
                out.write(1);
            }
        }
        File folder = new File(app.getFilesDir(), "worlds");
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        new Setting(activity).downloadUnzipFile(app.getString(R.string.server) + "/outside/map.zip", folder.getPath());
        idleUntil(new File(folder, "world/inside.txt")::isFile);
        // ../escaped.txt taken from files/worlds resolves to files/escaped.txt, which must stay
        // absent.
        assertFalse(new File(app.getFilesDir(), "escaped.txt").exists());
        assertFalse(new File(folder, "world/after.txt").exists());
    }

    @Test
    public void withNoAdLoadedTheScreenStillAsksForARating() throws Exception {
        // Served settings with only a type load no ad, yet the rating dialog must still show.
        serveSettings("{\"Type\":\"map\"}");
        InstallActivity install = openLoaded();
        assertEquals(0, install.layoutAdMREC.getChildCount());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void closingTheScreenStopsTheInstallStages() throws Exception {
        saveSettings("{\"Type\":\"map\"}");
        assertClosingStopsTheStages(InstallActivity.class);
    }

    private static InstallActivity openLoaded() throws InterruptedException {
        InstallActivity install = open(InstallActivity.class, new Intent());
        idleUntil(() -> install.layoutLoading.getVisibility() == View.GONE);
        return install;
    }
}
