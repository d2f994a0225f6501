/*
 * Shows a bundled asset image chosen by an integer "id" extra, hiding the loading layout once
 * display is attempted, and a button passes the same id on to InstallActivity. onCreate binds the
 * views, reads the id, then asks Setting for a Data object. Only when that callback completes does
 * onShow load the image, so settings stays null until then.
 */
package com.raldavo.soft.lib;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

public class ShowActivity extends AppCompatActivity {

    @BindView(R.id.layoutLoading)
    LinearLayout layoutLoading;
    @BindView(R.id.layoutAdView)
    LinearLayout layoutAdView;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.layoutAdPage)
    LinearLayout layoutAdPage;
    @BindView(R.id.button)
    Button button;

    /**
     * Defaults to 0 when the intent has no "id" extra, which makes onShow load 0.jpg from the
     * assets.
     */
    private int id = 0;
    private Setting setting;
    private Data settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setting = new Setting(this);
        setting.fullWindow();
        setContentView(R.layout.activity_show);
        // Binding must follow setContentView because the bound views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        setting.checkPermissions();
        id = getIntent().getIntExtra("id", 0);
        setting.get(new Setting.Callback() {
            @Override
            public void onComplete(Data data, Context context) {
                settings = data;
                onShow();
            }
        });
    }

    private void onShow() {
        try {
            Picasso
                    .with(this)
                    .load("file:///android_asset/" + id + ".jpg")
                    .into(image);
        } catch (Exception e) {
        }
        layoutLoading.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick(R.id.button)
    public void onViewClicked(View view) {
        // Forwards the same id so the next screen receives the index of the image shown here.
        startActivity(new Intent(this, InstallActivity.class).putExtra("id", id));
    }
}
