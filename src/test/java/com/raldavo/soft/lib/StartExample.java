/*
 * Walks through the app's start as the user would see it. Each started intent is turned into its
 * activity class and run through setup. The screen is then given up to 3 s to start the next one
 * and is printed, until a screen starts nothing. This class serves only stubs/content and does not
 * extend AppTest, so no settings are reset.
 */
package com.raldavo.soft.lib;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import contentserver.ContentServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part of a start: launches the launcher activity as Android would, then each activity
 * that the app asks for, printing every screen with its visible text, until a screen waits for the
 * user. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContentServer.start(app.getString(R.string.server), new File("stubs/content"));
        // The launch intent names the activity that the manifest marks as the launcher.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            Class<? extends Activity> screen =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            Intent next = null;
            // 300 rounds of 10 ms give each screen about 3 s to start the next one; a null result
            // ends the walk.
            for (int i = 0; i < 300 && next == null; i++) {
                Thread.sleep(10);
                shadowOf(getMainLooper()).idle();
                next = shadowOf(activity).getNextStartedActivity();
            }
            // Printed after the wait, so text filled in by background loading shows up.
            System.out.println("== " + screen.getSimpleName());
            print(activity.getWindow().getDecorView());
            intent = next;
        }
    }

    private static void print(View view) {
        // An invisible view hides its whole subtree, so its children are skipped too.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
