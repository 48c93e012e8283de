/*
 * Swing list model over the installed languages, each carrying an enabled flag and an available
 * flag read from SpellerSettings at construction. Callers change flags through setLanguageFlags,
 * which notifies list listeners for that row. saveAll persists them by writing both flag sets back
 * as pipe-separated settings.
 */
package com.tf.nspeller;

import java.io.IOException;

import javax.swing.AbstractListModel;

class LanguageListModel extends AbstractListModel {
    private LanguageEntry[] items;

    LanguageListModel() {
        SpellerSettings settings = SpellerSettings.getInstance();
        String[] languages = TFSpellChecker.getInstance().getInstalledLanguages();
        items = new LanguageEntry[languages.length];
        for (int i = 0; i < items.length; i++) {
            // Both flags come from substring tests on the stored setting strings.
            boolean enabled = settings.isLanguageEnabled(languages[i]);
            boolean available = settings.isLanguageAvailable(languages[i]);
            items[i] = new LanguageEntry(this, languages[i], enabled, available);
        }
    }

    public int getSize() {
        return items.length;
    }

    public Object getElementAt(int index) {
        return items[index];
    }

    int countEnabled() {
        int result = 0;
        for (int i = 0; i < items.length; i++) {
            if (items[i].enabled) {
                result++;
            }
        }
        return result;
    }

    /**
     * index must be a valid row. The flags change in memory only until saveAll runs.
     */
    void setLanguageFlags(int index, boolean enabled, boolean available) {
        items[index].enabled = enabled;
        items[index].available = available;
        // notify
        fireContentsChanged(this, index, index);
    }

    private void saveEnabledLanguages() throws IOException {
        // Each enabled language is followed by '|', so with en and fr enabled the stored value is
        // 'en|fr|'; with none enabled it is an empty string.
        String enabledLangs = "";
        for (int i = 0; i < items.length; i++) {
            if (items[i].enabled) {
                enabledLangs += items[i].language + "|";
            }
        }
        SpellerSettings.getInstance().setSetting("enabledLanguages", enabledLangs);
        SpellerSettings.getInstance().save();
    }

    private void saveAvailableLanguages() throws IOException {
        String availableLangs = "";
        for (int i = 0; i < items.length; i++) {
            if (items[i].available) {
                availableLangs += items[i].language + "|";
            }
        }
        SpellerSettings.getInstance().setSetting("availableLanguages", availableLangs);
        SpellerSettings.getInstance().save();
    }

    /**
     * Each half calls SpellerSettings.save, so the file is written twice. If the first write
     * throws, the available list is not stored.
     */
    void saveAll() throws IOException {
        saveEnabledLanguages();
        saveAvailableLanguages();
    }
}
