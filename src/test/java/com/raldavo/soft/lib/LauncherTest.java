/*
 * Checks how LauncherActivity ends its two stages. It starts the game when the package manager
 * resolves the game's launcher intent, and otherwise opens the game's store page. On some launches
 * it first shows an update dialog whose button opens the link from the settings. Because that
 * dialog does not show every time, the helpers detect and answer it before looking at what was
 * started.
 */
package com.raldavo.soft.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class LauncherTest extends AppTest {
    private static final String GAME = "com.mojang.minecraftpe";

    @Test
    public void installedGameIsLaunched() throws Exception {
        // A resolve entry for the game's main launcher intent is enough for Robolectric's package
        // manager to report the game as installed.
        ResolveInfo game = new ResolveInfo();
        game.activityInfo = new ActivityInfo();
        game.activityInfo.packageName = GAME;
        game.activityInfo.name = GAME + ".MainActivity";
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(GAME);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(launch, game);
        saveSettings("{\"Type\":\"map\"}");
        Intent started = launchAndAnswer(open(LauncherActivity.class, new Intent()));
        assertEquals(GAME + ".MainActivity", started.getComponent().getClassName());
    }

    @Test
    public void missingGameOpensItsStorePage() throws Exception {
        saveSettings("{\"Type\":\"map\"}");
        Intent started = launchAndAnswer(open(LauncherActivity.class, new Intent()));
        // No resolve entry is registered here, so the game counts as missing.
        assertEquals("market://details?id=" + GAME, started.getDataString());
    }

    @Test
    public void updateDialogOpensTheSettingsLink() throws Exception {
        LauncherActivity launcher = open(LauncherActivity.class, new Intent());
        // Waits for the settings download, which carries the update link.
        idleUntil(() -> launcher.layoutLoading.getVisibility() == View.GONE);
        // The dialog comes only on some launches, so the test retries up to 40 times.
        for (int tries = 0; tries < 40; tries++) {
            Dialog update = launch(launcher);
            if (update != null) {
                String text = ((TextView) update.findViewById(R.id.text)).getText().toString();
                assertTrue(text, Arrays.asList(app.getString(R.string.textUpdate),
                        app.getString(R.string.textUpdate2), app.getString(R.string.textUpdate3)).contains(text));
                update.findViewById(R.id.button).performClick();
                assertEquals("https://example.com/update", nextStarted(launcher).getDataString());
                return;
            }
            // Consumes this launch's intent so that the next round sees only its own.
            nextStarted(launcher);
        }
        throw new AssertionError("no update dialog in 40 launches");
    }

    @Test
    public void closingTheScreenStopsTheLaunchStages() throws Exception {
        saveSettings("{\"Type\":\"map\"}");
        assertClosingStopsTheStages(LauncherActivity.class);
    }

    /** Runs both stages; returns the update dialog when one shows, else null. */
    private static Dialog launch(LauncherActivity launcher) {
        click(R.id.button, launcher);
        runStage();
        runStage();
        Dialog update = ShadowDialog.getLatestDialog();
        // The latest dialog may be a dismissed stage dialog; the update dialog is the one still
        // showing that has a text view.
        return update.isShowing() && update.findViewById(R.id.text) != null ? update : null;
    }

    /** Runs both stages; answers the update dialog when one shows; returns what the app started. */
    private static Intent launchAndAnswer(LauncherActivity launcher) throws Exception {
        Dialog update = launch(launcher);
        if (update != null) update.findViewById(R.id.button).performClick();
        return nextStarted(launcher);
    }
}
