package com.tf.nspeller;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.io.IOException;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.ListCellRenderer;

/**
 * The spelling popup: a check-box list of the installed languages above one of the user
 * dictionaries. A row's check box is toggled by a click in the list's gutter or by the space bar,
 * which FocusAwareList hands to handleInput.
 */
class SuggestionPopup extends JPopupMenu {
    final FocusAwareList languageList;
    final FocusAwareList userDicList;

    SuggestionPopup() {
        // Each popup gets a new language model, but every popup takes its dictionary model from
        // UserDicListModel.getInstance().
        languageList = new FocusAwareList(this, new LanguageListModel());
        userDicList = new FocusAwareList(this, UserDicListModel.getInstance());
        languageList.setCellRenderer(new CheckBoxRenderer());
        userDicList.setCellRenderer(new CheckBoxRenderer());
        languageList.setAlignmentX(LEFT_ALIGNMENT);
        userDicList.setAlignmentX(LEFT_ALIGNMENT);
        add(languageList);
        addSeparator();
        add(userDicList);
    }

    /**
     * Toggles the selected row of the list that the event came from, saves the settings and
     * applies the change to the manager. The last enabled language stays on.
     */
    static void handleInput(SuggestionPopup owner, InputEvent e) {
        FocusAwareList list = (FocusAwareList) e.getSource();
        int index = list.getSelectedIndex();
        // Nothing selected gives -1, and the key or click is ignored.
        if (index < 0) {
            return;
        }
        try {
            if (list == owner.languageList) {
                LanguageListModel model = (LanguageListModel) list.getModel();
                LanguageEntry entry = (LanguageEntry) model.getElementAt(index);
                // Refuses to turn off the last enabled language, so at least one always stays on.
                if (entry.enabled && model.countEnabled() == 1) {
                    return;
                }
                model.setLanguageFlags(index, !entry.enabled, entry.available);
                model.saveAll();
                // Read after the toggle: the speller is loaded when the language is now on and
                // removed when it is off, which holds only if setLanguageFlags changed this same
                // entry.
                if (entry.enabled) {
                    SpellerManager.getInstance().loadSpeller(entry.language);
                } else {
                    SpellerManager.getInstance().removeSpeller(entry.language);
                }
            } else {
                UserDicListModel model = (UserDicListModel) list.getModel();
                UserDicEntry entry = (UserDicEntry) model.getElementAt(index);
                model.setItemEnabled(index, !entry.enabled);
                model.save();
                // Passes every enabled path, not only the toggled one; the manager replaces its
                // user dictionaries with this list.
                SpellerManager.getInstance().addUserDictionaries(model.getEnabledPaths());
            }
        } catch (IOException ex) {
            // The error is only printed; the row may already show the new state.
            ex.printStackTrace();
        }
    }

    /** Draws a row as a check box, ticked when its entry is enabled. */
    private static class CheckBoxRenderer extends JCheckBox implements ListCellRenderer {
        public Component getListCellRendererComponent(JList list, Object value, int index,
                boolean isSelected, boolean cellHasFocus) {
            setText(value.toString());
            // Rows must hold LanguageEntry or UserDicEntry; anything else fails the cast.
            setSelected(value instanceof LanguageEntry ? ((LanguageEntry) value).enabled
                    : ((UserDicEntry) value).enabled);
            setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
            setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
            setFont(list.getFont());
            // One component draws every row, so each property is set on every call.
            return this;
        }
    }
}
