/*
 * Holds the speller's settings as string properties backed by speller.properties in the
 * application's user data folder. The single instance loads the file on creation, or creates it
 * filled with defaults when it is absent. Setters change memory only until save is called.
 * Language lists are stored as '|'-separated codes, and the default language comes from a
 * localized resource string rather than from the file.
 */
package com.tf.nspeller;

import com.tf.common.util.ResourceStrings;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.StringTokenizer;

class SpellerSettings {
    private static final ResourceStrings resources = ResourceStrings.getBundle(
            "com.tf.nspeller.resources.SpellerResource", com.tf.common.i18n.LocaleUtil.getLocale(),
            SpellerSettings.class.getClassLoader());
    private static final String settingsPath = com.tf.common.manager.AppManager.getInstance().getUserDataPath()
            + "/speller.properties";
    private static final String PROPERTIES_COMMENT = "Speller Properties";

    private static SpellerSettings instance;
    private Properties properties;

    /**
     * A load error is printed, and the instance keeps whatever properties were read.
     */
    private SpellerSettings() {
        System.out.println(settingsPath);
        properties = new Properties();
        try {
            load();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static SpellerSettings getInstance() {
        if (instance == null) {
            instance = new SpellerSettings();
        }
        return instance;
    }

    public String getSetting(String name) {
        return properties.getProperty(name);
    }

    public void setSetting(String name, String value) {
        properties.setProperty(name, value);
    }

    // / ///////////////////////////////////////////////////////////////
    // / I/O

    public void load() throws IOException {
        // When the file does not exist, it is created and saved with defaults and nothing is read
        // back. Otherwise the properties in the file are added to those already in memory.
        File props = new File(settingsPath);
        if (!props.exists()) {
            createDefaultFile(props);
            return;
        }
        InputStream is = new BufferedInputStream(new FileInputStream(props));
        try {
            properties.load(is);
        } finally {
            is.close();
        }
    }

    private void createDefaultFile(File props) throws IOException {
        props.createNewFile();
        setDefaults();
        save();
    }

    private void setDefaults() {
        // Every option flag starts off, and both language lists start from the same localized
        // default string.
        properties.setProperty("allow_accented_caps_opt", "false");
        properties.setProperty("case_sensitive_opt", "false");
        properties.setProperty("ignore_all_caps_word_opt", "false");
        properties.setProperty("ignore_capped_word_opt", "false");
        properties.setProperty("ignore_domain_names_opt", "false");
        properties.setProperty("ignore_mixed_case_opt", "false");
        properties.setProperty("ignore_mixed_digits_opt", "false");
        properties.setProperty("ignore_non_alpha_word_opt", "false");

        properties.setProperty("availableLanguages", resources.getString("defaultEnabledLanguages"));
        properties.setProperty("enabledLanguages", resources.getString("defaultEnabledLanguages"));
    }

    public void save() throws IOException {
        // Rewrites the whole file from the in-memory properties, replacing its previous contents.
        OutputStream os = new BufferedOutputStream(new FileOutputStream(settingsPath));
        try {
            properties.store(os, PROPERTIES_COMMENT);
        } finally {
            os.close();
        }
    }

    // / ///////////////////////////////////////////////////////////////
    // / Misc

    public String[] getEnabledLanguages() {
        // Empty tokens are dropped, so 'en|fr|' yields en and fr. A missing setting yields only
        // en.
        String enabledLangStr = getSetting("enabledLanguages");
        if (enabledLangStr == null) {
            return (new String[] { "en" }); // default
        }
        StringTokenizer st = new StringTokenizer(enabledLangStr, "|");
        String[] result = new String[st.countTokens()];
        for (int i = 0; i < result.length; i++) {
            result[i] = st.nextToken();
        }
        return result;
    }

    public String getDefaultLanguage() {
        // Takes the first code of the localized default list and replaces 'ko' with 'en', so
        // 'ko|en' gives en while 'fr|en' gives fr. The string must hold at least one code.
        String enabledLanguages = resources.getString("defaultEnabledLanguages");
        if (enabledLanguages == null) {
            return "en";
        }

        StringTokenizer st = new StringTokenizer(enabledLanguages, "|");
        String lang = st.nextToken();
        if (lang.equals("ko")) {
            lang = "en";
        }
        return lang;
    }

    public boolean isOptionEnabled(int optionType) {
        return false;
    }

    public boolean isLanguageEnabled(String lang) {
        // This is a substring test on the stored list, so with 'en|fr|' stored, fr counts as
        // enabled. The setting must be present.
        return (getSetting("enabledLanguages").indexOf(lang) >= 0);
    }

    public boolean isLanguageAvailable(String lang) {
        return (getSetting("availableLanguages").indexOf(lang) >= 0);
    }
}
