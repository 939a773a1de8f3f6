/*
 * Lists the two languages as rows, with a check mark before the current one. Tapping the current
 * one only closes the page. Tapping the other saves it, sets the switch flag and restarts the app.
 */
package com.drabetro.client.ui.setting;

import com.drabetro.client.R;
import com.drabetro.client.utils.LanguageUtils;
import com.drabetro.client.utils.SwitchServerUtils;
import com.drabetro.common.SharedPreferencesHelper;

/**
 * Content language: Chinese or Uyghur. A change is kept as the user's own choice
 * ("isFromLanguageSwitch", so the server's language does not override it at the next start) and
 * the app starts again in the new language.
 */
public class LanguageSwitchActivity extends SettingPageActivity {

    /**
     * LANGUAGES and LABELS are matched by index, so they must keep the same length and order.
     */
    private static final String[] LANGUAGES = {LanguageUtils.DEFAULT_LANGUAGE, "ug"};
    private static final int[] LABELS = {R.string.login_language_zh, R.string.login_language_ug};

    @Override
    protected int getPageTitle() {
        return R.string.login_language_setting;
    }

    @Override
    protected void addRows() {
        String current = LanguageUtils.getLanguage(this);
        for (int i = 0; i < LANGUAGES.length; i++) {
            String language = LANGUAGES[i];
            addRow((language.equals(current) ? "\u2713 " : "") + getString(LABELS[i]), v -> {
                // The language is read again at tap time rather than taken from current, so the
                // check stays correct even if the language changed after the rows were built.
                if (language.equals(LanguageUtils.getLanguage(this))) {
                    finish();
                    return;
                }
                LanguageUtils.saveLanguage(this, language);
                SharedPreferencesHelper.getInstance(this).saveKey("isFromLanguageSwitch", true);
                SwitchServerUtils.reStartApp(this);
            });
        }
    }
}
