/*
 * Runs the install screen. onCreate asks Setting for the remote Data; once the callback delivers
 * it, ads start and onShow hides the loading view, tries to add a native ad and may show a rating
 * dialog. The bound button works in two phases, tracked by install. The first press starts
 * downloadUnzipFile into a folder chosen by the data's type and runs two timed progress stages; a
 * rewarded video is shown partway through the download stage. After the second stage the button
 * becomes a start button that opens LauncherActivity. onDestroy stops whichever stage is running.
 */
package com.raldavo.soft.lib;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.NativeAd;
import com.appodeal.ads.native_ad.views.NativeAdViewContentStream;

import java.util.List;

public class InstallActivity extends AppCompatActivity {

    @BindView(R.id.layoutLoading) LinearLayout layoutLoading;
    @BindView(R.id.layoutAdView) LinearLayout layoutAdView;
    @BindView(R.id.layoutAdMREC) LinearLayout layoutAdMREC;
    @BindView(R.id.button) Button button;

    private Setting setting;
    /**
     * Null until the Setting.get callback fires; onShow and onViewClicked both read its type.
     */
    private Data settings;

    /**
     * Passed on unchanged to LauncherActivity; it is 0 when the launching intent has no id extra.
     */
    private int id;

    /**
     * Stays true until the unzip stage's runnable runs, and decides what the button does.
     */
    private boolean install = true;

    /** The progress stage on screen, if any; onDestroy stops it. */
    private ProgressDialog progress;
    /**
     * Holds only the latest stage's timer. Each stage creates the next one from onFinish, so
     * earlier timers have already ended.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setting = new Setting(this);
        setting.fullWindow();
        setContentView(R.layout.activity_install);

        ButterKnife.bind(this);

        setting.checkPermissions();

        id = getIntent().getIntExtra("id", 0);

        setting.get(new Setting.Callback() {
            @Override
            public void onComplete(Data settings, Context context) {
                InstallActivity.this.settings = settings;
                // Ads are started before onShow, which caches and reads native ads.
                setting.initAppodeal(settings.getAppodeal());
                onShow();
            }
        });
    }

    private void onShow() {
        layoutLoading.setVisibility(View.GONE);

        Appodeal.cache(this, Appodeal.NATIVE);
        List<NativeAd> nativeAds = Appodeal.getNativeAds(1);
        // The cache request is asynchronous, so no native ad may be loaded yet.
        if (!nativeAds.isEmpty()) {
            NativeAdViewContentStream nativeAdView = new NativeAdViewContentStream(this, nativeAds.get(0));
            layoutAdMREC.addView(nativeAdView);
        }

        final SharedPreferences sharedPreferences = getPreferences(MODE_PRIVATE);
        // Defaults to true, so the dialog keeps appearing until a rating is given. getPreferences
        // keeps this flag private to this activity.
        boolean rate = sharedPreferences.getBoolean("rate", true);

        if (rate) {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_rate);

            final TextView title = dialog.findViewById(R.id.title);
            final TextView text = dialog.findViewById(R.id.text);
            final RatingBar ratingBar = dialog.findViewById(R.id.ratingBar);
            // This local button belongs to the dialog and hides the bound button field inside
            // onShow.
            final Button button = dialog.findViewById(R.id.button);

            ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float star, boolean fromUser) {
                    // Any change, even a low rating, clears the flag before the branch below.
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("rate", false);
                    editor.apply();
                    // Example: 4 or 5 stars reveal a button to the store page for this package. 3
                    // stars or fewer swap the title, bar and button for the text view.
                    if (star > 3) {
                        button.setText(R.string.setRate);
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("market://details?id=" + getPackageName()));
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                        button.setVisibility(View.VISIBLE);
                    } else {
                        title.setVisibility(View.GONE);
                        text.setVisibility(View.VISIBLE);
                        ratingBar.setVisibility(View.GONE);
                        button.setVisibility(View.GONE);
                    }
                }
            });
            dialog.show();
        }
    }

    @OnClick(R.id.button) public void onViewClicked(View view) {
        if (install) {
            try {
                // Example: with server S and app id A, the url is S/A/map.zip.
                String url = getString(R.string.server) + "/" + getString(R.string.id_app) + "/map.zip";
                String path = "";

                // Type "mod" targets Downloads, "skin" targets DCIM, and any other type falls to
                // the default games folder. A null settings or type throws inside the try, so no
                // download starts, but the stages below still run.
                switch (settings.getType()) {
                    case "mod":
                        path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
                        break;
                    default:
                        path = Environment.getExternalStorageDirectory() + "/games/com.mojang/minecraftWorlds/";
                        break;
                    case "skin":
                        path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
                        break;
                }
                setting.downloadUnzipFile(url, path);
            } catch (Exception e) {
            }
            // The download stage shows a rewarded video at tick 20. Its runnable starts the unzip
            // stage, which passes -1 so no video plays, and only that stage's runnable flips the
            // button.
            onShowDialog(R.string.textDownload, 20, new Runnable() {
                @Override
                public void run() {
                    onShowDialog(R.string.textUnzip, -1, new Runnable() {
                        @Override
                        public void run() {
                            button.setText(R.string.start);
                            install = false;
                        }
                    });
                }
            });
        } else {
            // Second phase: forwards id to the launcher, then requests an interstitial.
            startActivity(new Intent(this, LauncherActivity.class).putExtra("id", id));
            Appodeal.show(this, Appodeal.INTERSTITIAL);
        }
    }

    /**
     * Shows a non-cancelable bar for a random 15 to 30 seconds, then runs runnable if it is not
     * null. Example: time = 20 gives a 20000 ms timer ticking every 200 ms.
     */
    private void onShowDialog(int title, final int adTick, final Runnable runnable) {
        progress = new ProgressDialog(this, R.style.styleProgressDialog);
        progress.setCancelable(false);
        progress.setMax(100);
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setTitle(title);
        int time = (int) (Math.random() * 16) + 15;
        // Duration divided by interval gives about 100 ticks, matching setMax(100), so number
        // tracks percent. Example: time 25 gives 25000 ms every 250 ms, or 100 ticks. onFinish
        // forces 100 in case the last tick is skipped.
        timer = new CountDownTimer(time * 1000, time * 10) {
            int number = 0;

            @Override
            public void onTick(long l) {
                number += 1;
                progress.setProgress(number);
                // Fires once, when the tick count equals adTick; any value outside 1 to 100 skips
                // it.
                if (number == adTick) {
                    Appodeal.show(InstallActivity.this, Appodeal.REWARDED_VIDEO);
                }
            }

            @Override
            public void onFinish() {
                progress.setProgress(100);
                // Closing before runnable runs lets the next stage replace the progress field with
                // a fresh dialog.
                progress.cancel();
                if (runnable != null) {
                    runnable.run();
                }
            }
        };
        progress.show();
        timer.start();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Keeps a pending onTick or onFinish from touching the dialog or starting another stage
        // after the activity is gone.
        if (timer != null) timer.cancel();
        if (progress != null) progress.dismiss();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super finishes the activity first, then the interstitial is requested.
        Appodeal.show(this, Appodeal.INTERSTITIAL);
    }
}
