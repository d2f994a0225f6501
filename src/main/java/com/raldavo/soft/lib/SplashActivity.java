/*
 * Acts as the launch screen: once Setting delivers its Data, it asks the Consent SDK for the
 * user's consent information, using data.getAppid() as the publisher id, and then picks the next
 * screen. If the request location is in the EEA or unknown, it opens GDPRActivity. Otherwise, or
 * when the update fails, startMain sets the static Setting.GDPR flag and opens MainActivity. Every
 * path finishes this activity, so Back does not return to the splash.
 */
package com.raldavo.soft.lib;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.consent.DebugGeography;

public class SplashActivity extends AppCompatActivity {

    private Setting setting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setting = new Setting(this);
        setting.fullWindow();
        setContentView(R.layout.activity_main);
        // The consent request waits for settings because the publisher id comes from data.getAppid().
        setting.get(new Setting.Callback() {
            @Override
            public void onComplete(Data data, Context context) {
                // On this registered test device the SDK treats the location as EEA, which sends
                // it down the GDPRActivity branch below.
                ConsentInformation.getInstance(context).addTestDevice("BFA6430AC3C60E7469BDDD2ECA8A31EE");
                ConsentInformation.getInstance(context).setDebugGeography(DebugGeography.DEBUG_GEOGRAPHY_EEA);
                ConsentInformation.getInstance(context).requestConsentInfoUpdate(new String[]{data.getAppid()}, new ConsentInfoUpdateListener() {
                    @Override
                    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                        // The returned status is not inspected; only the location decides the
                        // route, so an EEA user who has already consented still goes to
                        // GDPRActivity.
                        if (ConsentInformation.getInstance(SplashActivity.this).isRequestLocationInEeaOrUnknown()) {
                            startActivity(new Intent(SplashActivity.this, GDPRActivity.class));
                            finish();
                        } else startMain();
                    }

                    @Override
                    public void onFailedToUpdateConsentInfo(String s) {
                        // A failed update is treated like a non-EEA result and goes straight to
                        // the main screen.
                        startMain();
                    }
                });
            }
        });
    }

    private void startMain() {
        // Set before MainActivity starts; the GDPRActivity branch does not set it here.
        Setting.GDPR = true;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
