/*
 * Shows the outcome screen of the GDPR choice. A caller builds the launch intent with
 * getIntent(context, result), and onCreate reads the flag back to pick the agree or disagree text.
 * The single button copies the flag into the static Setting.GDPR, then opens MainActivity and
 * closes this screen.
 */
package com.raldavo.soft.lib;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class GDPRResultActivity extends AppCompatActivity {

    @BindView(R.id.tv_text) TextView tvText;
    @BindView(R.id.button) Button button;

    private static final String RESULT_GDPR = "result_gdpr";

    private Setting setting;
    private boolean resultGDPR;

    /**
     * A static overload, separate from Activity.getIntent(). onCreate reads the extra it stores
     * under the same key.
     */
    public static Intent getIntent(Context context, boolean result) {
        Intent intent = new Intent(context, GDPRResultActivity.class);
        intent.putExtra(RESULT_GDPR, result);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setting = new Setting(this);
        setting.fullWindow();
        setContentView(R.layout.activity_gdpr_result);

        ButterKnife.bind(this);

        // A missing extra yields false, so the disagree text is shown.
        resultGDPR = getIntent().getBooleanExtra(RESULT_GDPR, false);
        // Lets links inside the chosen text respond to taps.
        tvText.setMovementMethod(LinkMovementMethod.getInstance());
        if (resultGDPR) {
            tvText.setText(getString(R.string.gdpr_agree_text));
        } else {
            tvText.setText(getString(R.string.gdpr_disagree_text));
        }
    }

    @OnClick(R.id.button)
    public void onViewClicked(View view) {
        // Set before MainActivity starts, so that screen sees the choice. finish keeps this screen
        // out of the back stack.
        Setting.GDPR = resultGDPR;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
