/*
 * Shows the main list screen. After Setting delivers the settings, it may activate Yandex Metrica
 * with the key they carry, shows a bottom banner, and fills the RecyclerView with PanelAdapter
 * items wrapped by PanelAdAdapter, which interleaves native ads. The loading layout is hidden only
 * once all of that is set up.
 */
package com.raldavo.soft.lib;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appodeal.ads.Appodeal;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

public class MainActivity extends AppCompatActivity {

    @BindView(R.id.layoutLoading) LinearLayout layoutLoading;
    @BindView(R.id.recyclerPanel) RecyclerView recyclerPanel;
    @BindView(R.id.titleScreen) TextView titleScreen;

    private Setting setting;
    private Data settings;
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setting = new Setting(this);
        setting.fullWindow();
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        setting.checkPermissions();
        // The default -1 means no id was passed; any non-negative value later makes titleScreen
        // visible.
        id = getIntent().getIntExtra("id", -1);
        // Everything that needs the settings or an initialised ad SDK is deferred to onShow inside
        // this callback.
        setting.get((data, context) -> {
            settings = data;
            setting.initAppodeal(data.getAppodeal());
            onShow();
        });
    }

    private void onShow() {
        // Analytics activate only when the key is longer than one character; both activation and
        // activity auto-tracking happen together inside the check.
        if (settings.getMetrika() != null && settings.getMetrika().length() > 1) {
            YandexMetricaConfig.Builder config = YandexMetricaConfig.newConfigBuilder(settings.getMetrika());
            YandexMetrica.activate(getApplicationContext(), config.build());
            YandexMetrica.enableActivityAutoTracking(this.getApplication());
        }

        if (id >= 0) titleScreen.setVisibility(View.VISIBLE);
        Appodeal.show(this, Appodeal.BANNER_BOTTOM);
        recyclerPanel.setLayoutManager(new GridLayoutManager(this, 1));
        PanelAdapter adapter = new PanelAdapter(this, this);
        // A step of 2 becomes nativeStep 3 in PanelAdAdapter, so each ad slot follows two panel
        // items.
        PanelAdAdapter listAd = new PanelAdAdapter(adapter, 2);
        recyclerPanel.setAdapter(listAd);
        layoutLoading.setVisibility(View.GONE);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Banner display is resumed every time the activity returns to the foreground.
        Appodeal.onResume(this, Appodeal.BANNER);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Here super runs before the interstitial request, which is the reverse of
        // LauncherActivity's order.
        Appodeal.show(this, Appodeal.INTERSTITIAL);
    }

}
