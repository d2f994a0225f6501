/*
 * Follows the start path. The splash screen downloads the settings and opens the consent question,
 * or goes straight to the main list when the consent lookup fails. Each answer leads to its own
 * text, and clicking that screen's button stores the consent and opens the main list.
 */
package com.raldavo.soft.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void downloadedSettingsLeadToTheConsentQuestion() throws Exception {
        SplashActivity splash = open(SplashActivity.class, new Intent());
        Intent next = nextStarted(splash);
        assertEquals(GDPRActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        GDPRActivity question = open(GDPRActivity.class, next);
        String text = ((TextView) question.findViewById(R.id.tv_text)).getText().toString();
        // Both values come from the settings in stubs/content.
        assertTrue(text, text.contains("https://example.com/privacy") && text.contains("support@example.com"));
    }

    @Test
    public void settingsWithoutAppidFailTheLookupAndOpenMain() throws Exception {
        // Saved settings without an Appid give the consent SDK no publisher id, so its update
        // fails.
        saveSettings("{\"Type\":\"map\"}");
        // Cleared first, so the later check proves that the splash screen set it.
        Setting.GDPR = false;
        SplashActivity splash = open(SplashActivity.class, new Intent());
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertTrue(Setting.GDPR);
    }

    @Test
    public void yesLeadsToTheAgreeTextAndStoresConsent() throws Exception {
        assertAnswer(R.id.button_yes, R.string.gdpr_agree_text, true);
    }

    @Test
    public void noLeadsToTheDisagreeTextAndStoresRefusal() throws Exception {
        assertAnswer(R.id.button_no, R.string.gdpr_disagree_text, false);
    }

    private void assertAnswer(int button, int text, boolean consent) throws Exception {
        GDPRActivity question = open(GDPRActivity.class, new Intent());
        click(button, question);
        Intent next = nextStarted(question);
        assertTrue(question.isFinishing());
        GDPRResultActivity answer = open(GDPRResultActivity.class, next);
        assertEquals(app.getString(text), answer.tvText.getText().toString());
        // Set to the opposite of the expected answer, so only the click can make the final check
        // pass.
        Setting.GDPR = !consent;
        click(R.id.button, answer);
        assertEquals(MainActivity.class.getName(), nextStarted(answer).getComponent().getClassName());
        assertEquals(consent, Setting.GDPR);
    }
}
