/*
 * Shows a launch screen that first loads the remote settings through Setting, initialises ads with
 * the key those settings carry, then hides the loading layout and tries to add one cached native
 * ad. A button click runs two chained progress dialogs through onShowDialog; each finishes after a
 * random 15 to 30 seconds and then runs the next step, and only the first one shows a rewarded
 * video on its twentieth tick. The last step opens the target package, its store page, or a
 * randomly worded update dialog whose button opens the configured link. settings is assigned only
 * when the callback fires, and the click path reads it.
 */
package com.raldavo.soft.lib;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.NativeAd;
import com.appodeal.ads.native_ad.views.NativeAdViewContentStream;

import java.util.List;

public class LauncherActivity extends AppCompatActivity {

    @BindView(R.id.layoutLoading) LinearLayout layoutLoading;
    @BindView(R.id.layoutAdView) LinearLayout layoutAdView;
    @BindView(R.id.layoutAdMREC) LinearLayout layoutAdMREC;
    @BindView(R.id.button) Button button;

    private Setting setting;
    private Data settings;
    private int id;

    /** The progress stage on screen, if any; onDestroy stops it. */
    private ProgressDialog progressDialog;
    /**
     * The timer that drives progressDialog; each onShowDialog call replaces both fields, so
     * onDestroy can stop only the most recent pair.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setting = new Setting(this);
        // fullWindow requests a window feature, and Android accepts that only before content is
        // set, so this call must come before setContentView.
        setting.fullWindow();
        setContentView(R.layout.activity_launcher);
        // The @BindView fields stay null until this binding runs, so nothing may touch them
        // earlier.
        ButterKnife.bind(this);
        setting.checkPermissions();
        id = getIntent().getIntExtra("id", 0);
        // When a download is needed, this callback runs later on the main thread, so settings and
        // the ad view are not ready when onCreate returns.
        setting.get((data, context) -> {
            settings = data;
            setting.initAppodeal(data.getAppodeal());
            onShow();
        });
    }

    private void onShow() {
        layoutLoading.setVisibility(View.GONE);
        Appodeal.cache(this, Appodeal.NATIVE);
        List<NativeAd> nativeAds = Appodeal.getNativeAds(1);
        // the cache request is asynchronous, so no ad may be available yet
        if (!nativeAds.isEmpty()) {
            NativeAdViewContentStream nativeAdView = new NativeAdViewContentStream(this, nativeAds.get(0));
            // The MREC layout gets at most one ad per call, because only the first cached ad is
            // taken.
            layoutAdMREC.addView(nativeAdView);
        }
    }

    @OnClick(R.id.button)
    public void onViewClicked(View view) {
        // The search dialog passes adTick 20, so its rewarded video is requested on the twentieth
        // tick; the launch dialog passes -1, which the counter never reaches because it starts at
        // 1.
        onShowDialog(R.string.search, 20, new Runnable() {
            @Override
            public void run() {
                onShowDialog(R.string.launch, -1, new Runnable() {
                    @Override
                    public void run() {
                        // The cast gives 0 to 4, so 0, 1 or 2 (three chances in five) open the
                        // update dialog with that value picking its text, and 3 or 4 go straight
                        // to launching.
                        int update = (int) (Math.random() * 5);
                        // This is null when the package is not installed, which is what makes the
                        // store-page fallback below run.
                        Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.mojang.minecraftpe");
                        // A link counts only when it is longer than one character, so null, empty
                        // and one-character values all fall through to launching.
                        boolean enterLink = settings.getLink() != null && settings.getLink().length() > 1;
                        if (update < 3) {
                            Dialog dialog = new Dialog(LauncherActivity.this);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.dialog_update);
                            Button button = dialog.findViewById(R.id.button);
                            TextView text = dialog.findViewById(R.id.text);
                            switch (update) {
                                case 0:
                                    text.setText(R.string.textUpdate);
                                    break;
                                case 1:
                                    text.setText(R.string.textUpdate2);
                                    break;
                                case 2:
                                    text.setText(R.string.textUpdate3);
                                    break;
                            }
                            button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    // When a link is configured, the dialog button opens that link
                                    // instead of starting the package.
                                    if (enterLink) {
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setData(Uri.parse(settings.getLink()));
                                        startActivity(intent);
                                    } else {
                                        if (launchIntent != null) startActivity(launchIntent);
                                        else {
                                            Intent intent = new Intent(Intent.ACTION_VIEW);
                                            // The market: URI opens the store listing for the same
                                            // package name passed to getLaunchIntentForPackage.
                                            intent.setData(Uri.parse("market://details?id=com.mojang.minecraftpe"));
                                            startActivity(intent);
                                        }
                                    }
                                }
                            });
                            dialog.show();
                        } else {
                            // This is the no-dialog branch, with the same launch-or-store fallback
                            // as the dialog button.
                            if (launchIntent != null) startActivity(launchIntent);
                            else {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("market://details?id=com.mojang.minecraftpe"));
                                startActivity(intent);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Shows a non-cancelable horizontal progress dialog and runs runnable when it finishes. The
     * length is random, from 15 to 30 seconds, and the tick interval is time*10 ms, so a run has
     * about 100 ticks whatever its length. For example, time 20 gives 20000 ms in total with a
     * tick every 200 ms, and each tick adds one to the progress out of 100.
     */
    private void onShowDialog(int title, int adTick, Runnable runnable){
        progressDialog = new ProgressDialog(this, R.style.styleProgressDialog);
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle(title);
        int time = (int) (Math.random() * 16) + 15;
        countDownTimer = new CountDownTimer(time * 1000, time * 10) {
            // A per-timer tick count, used both as the progress value and as the value compared
            // with adTick.
            int i = 0;
            @Override
            public void onTick(long l) {
                i++;
                progressDialog.setProgress(i);
                if (i == adTick) Appodeal.show(LauncherActivity.this, Appodeal.REWARDED_VIDEO);
            }

            @Override
            public void onFinish() {
                // This forces a full bar, because the tick count can stop just short of 100.
                progressDialog.setProgress(100);
                progressDialog.cancel();
                // A null runnable ends the chain; the launch step passes its own runnable, so the
                // sequence continues.
                if (runnable != null) runnable.run();
            }
        };
        progressDialog.show();
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops its pending onFinish, so the chained runnable cannot start
        // activities after destruction.
        if (countDownTimer != null) countDownTimer.cancel();
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The interstitial is requested before the default back handling finishes the activity.
        Appodeal.show(this, Appodeal.INTERSTITIAL);
        super.onBackPressed();
    }

}
