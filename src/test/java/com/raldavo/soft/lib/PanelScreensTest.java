/*
 * Covers the panel list, the picture screen and the instructions screen. Rows are built straight
 * through the list's adapter, and pictures are awaited by polling. The instructions text and the
 * ad slot follow the type and key in the settings, and each screen passes its panel id on to the
 * next.
 */
package com.raldavo.soft.lib;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.appodeal.ads.native_ad.views.NativeAdViewContentStream;
import com.appodeal.ads.native_ad.views.NativeAdViewNewsFeed;

import java.time.Duration;

import org.junit.Test;

public class PanelScreensTest extends AppTest {

    @Test
    public void mainListShowsThePanelsWithANativeAdAfterEveryTwo() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent());
        idleUntil(() -> main.layoutLoading.getVisibility() == View.GONE);
        RecyclerView.Adapter<RecyclerView.ViewHolder> list = main.recyclerPanel.getAdapter();
        // Four rows: three panels, plus one ad after the first two.
        assertEquals(4, list.getItemCount());
        String[] titles = app.getResources().getStringArray(R.array.panels);
        View[] rows = new View[4];
        for (int position = 0; position < 4; position++) {
            // Rows are created and bound by hand, so every position gets a view whatever the
            // screen size.
            RecyclerView.ViewHolder row = list.onCreateViewHolder(main.recyclerPanel, list.getItemViewType(position));
            list.onBindViewHolder(row, position);
            rows[position] = row.itemView;
        }
        assertEquals(titles[0], ((TextView) rows[0].findViewById(R.id.title)).getText());
        assertEquals(titles[1], ((TextView) rows[1].findViewById(R.id.title)).getText());
        // "Ad" is the text that NativeAdViewNewsFeed shows for any ad.
        assertEquals("Ad", ((NativeAdViewNewsFeed) rows[2].findViewById(R.id.native_ad_view_news_feed)).getText());
        assertEquals(titles[2], ((TextView) rows[3].findViewById(R.id.title)).getText());

        rows[3].performClick();
        // Row 3 carries id 2 because the ad row before it is not counted: 3 - 1 = 2.
        assertOpens(ShowActivity.class, 2, shadowOf(main).getNextStartedActivity());
        rows[3].findViewById(R.id.button).performClick();
        assertOpens(InstructionsActivity.class, 2, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void pictureScreenShowsThePanelsPictureAndOpensInstall() throws Exception {
        ShowActivity show = open(ShowActivity.class, new Intent().putExtra("id", 1));
        idleUntil(() -> {
            // Moves the looper clock 100 ms per poll, so the image loader's delayed main-thread
            // work can complete.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            return show.image.getDrawable() instanceof BitmapDrawable;
        });
        Bitmap picture = ((BitmapDrawable) show.image.getDrawable()).getBitmap();
        int pixel = picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
        // The centre pixel must be mostly green: green above 150, red below 100 and blue below
        // 150.
        assertTrue(Color.green(pixel) > 150 && Color.red(pixel) < 100 && Color.blue(pixel) < 150);

        click(R.id.button, show);
        assertOpens(InstallActivity.class, 1, nextStarted(show));
    }

    @Test
    public void instructionsFollowTheTypeAndOpenInstall() throws Exception {
        String[] types = {"mod", "skin", "map"};
        int[] texts = {R.string.textInstructionsMod, R.string.textInstructionsSkin, R.string.textInstructionsMap};
        for (int i = 0; i < types.length; i++) {
            // With a StartApp key the ad slot fills, and the saved copy skips the download.
            saveSettings("{\"Type\":\"" + types[i] + "\",\"StartApp\":\"key\"}");
            InstructionsActivity instructions = open(InstructionsActivity.class, new Intent().putExtra("id", 2));
            assertEquals(app.getString(texts[i]), instructions.text.getText().toString());
            assertTrue(instructions.layoutAdMREC.getChildAt(0) instanceof NativeAdViewContentStream);

            click(R.id.button, instructions);
            assertOpens(InstallActivity.class, 2, nextStarted(instructions));
        }
    }

    @Test
    public void instructionsShowWithoutAnAdWhenNoneIsLoaded() throws Exception {
        // Served settings make the screen download first, hence the wait for the loading layout;
        // with no key, the ad slot stays empty.
        serveSettings("{\"Type\":\"skin\"}");
        InstructionsActivity instructions = open(InstructionsActivity.class, new Intent());
        idleUntil(() -> instructions.layoutLoading.getVisibility() == View.GONE);
        assertEquals(app.getString(R.string.textInstructionsSkin), instructions.text.getText().toString());
        assertEquals(0, instructions.layoutAdMREC.getChildCount());
    }
}
