/*
 * Builds the consent screen in a fixed order: window setup, then the layout, then view binding.
 * The question text is filled in only when the settings arrive. A tap on either button passes the
 * answer on as a boolean and closes this screen.
 */
package com.raldavo.soft.lib;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Asks for ad consent. The text names the privacy policy and the contact address of the settings;
 * either answer opens GDPRResultActivity.
 */
public class GDPRActivity extends AppCompatActivity {

    @BindView(R.id.tv_text) TextView tvText;
    @BindView(R.id.button_yes) Button button_yes;
    @BindView(R.id.button_no) Button button_no;

    private Setting setting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setting = new Setting(this);
        setting.fullWindow();
        setContentView(R.layout.activity_gdpr);
        // Must run after setContentView, because binding looks the fields up in the inflated
        // layout.
        ButterKnife.bind(this);
        setting.get((data, context) ->
                tvText.setText(getString(R.string.gdpr_text, data.getPolicy(), data.getEmail())));
    }

    @OnClick({R.id.button_yes, R.id.button_no})
    public void onViewClicked(View view) {
        startActivity(GDPRResultActivity.getIntent(this, view.getId() == R.id.button_yes));
        finish();
    }
}
