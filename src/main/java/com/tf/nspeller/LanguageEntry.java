package com.tf.nspeller;

/**
 * A row of the language list: the language code and its two flags from the settings.
 */
class LanguageEntry {
    /**
     * Only the two flags change after construction; the code names the row.
     */
    final String language;
    boolean enabled;
    boolean available;

    /** The model is the list that makes the entry; the entry needs nothing of it. */
    LanguageEntry(LanguageListModel model, String language, boolean enabled, boolean available) {
        this.language = language;
        this.enabled = enabled;
        this.available = available;
    }

    /** The list shows the code. */
    public String toString() {
        return language;
    }
}
