/*
 * Shows install instructions chosen by the remote Data's type. onCreate asks Setting for the data;
 * the callback starts ads, stores the data and calls onShow. onShow fills the scrollable text,
 * hides the loading view and tries to add one native ad. The button moves on to InstallActivity,
 * carrying the id extra through, and both the button and the back key request an interstitial.
 */
package com.raldavo.soft.lib;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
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

public class InstructionsActivity extends AppCompatActivity {

    @BindView(R.id.layoutLoading) LinearLayout layoutLoading;
    @BindView(R.id.layoutAdView) LinearLayout layoutAdView;
    @BindView(R.id.layoutAdMREC) LinearLayout layoutAdMREC;
    @BindView(R.id.text) TextView text;
    @BindView(R.id.button) Button button;

    private int id;

    private Setting setting;
    /**
     * Set only in the Setting.get callback, just before onShow reads it.
     */
    private Data settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setting = new Setting(this);
        setting.fullWindow();
        setContentView(R.layout.activity_instructions);

        ButterKnife.bind(this);

        setting.checkPermissions();

        // 0 when absent; forwarded to InstallActivity unchanged.
        id = getIntent().getIntExtra("id", 0);

        setting.get(new Setting.Callback() {
            @Override
            public void onComplete(Data settings, Context context) {
                setting.initAppodeal(settings.getAppodeal());
                InstructionsActivity.this.settings = settings;
                onShow();
            }
        });
    }

    private void onShow() {
        // Only "mod" and "skin" have their own text; any other type gets the map instructions. A
        // null type throws here.
        switch (settings.getType()) {
            case "mod":
                text.setText(getString(R.string.textInstructionsMod));
                break;
            default:
                text.setText(getString(R.string.textInstructionsMap));
                break;
            case "skin":
                text.setText(getString(R.string.textInstructionsSkin));
                break;
        }
        // Makes the text view scroll when the instructions are taller than the view.
        text.setMovementMethod(new ScrollingMovementMethod());
        layoutLoading.setVisibility(View.GONE);

        Appodeal.cache(this, Appodeal.NATIVE);
        List<NativeAd> nativeAds = Appodeal.getNativeAds(1);
        // The cache request is asynchronous, so no native ad may be loaded yet.
        if (!nativeAds.isEmpty()) {
            NativeAdViewContentStream nativeAdView = new NativeAdViewContentStream(this, nativeAds.get(0));
            layoutAdMREC.addView(nativeAdView);
        }
    }

    @OnClick(R.id.button) public void onViewClicked(View view) {
        // The id read in onCreate is passed forward so InstallActivity can hand it to the
        // launcher.
        startActivity(new Intent(this, InstallActivity.class).putExtra("id", id));
        Appodeal.show(this, Appodeal.INTERSTITIAL);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen before the interstitial is requested.
        super.onBackPressed();
        Appodeal.show(this, Appodeal.INTERSTITIAL);
    }
}
