/*
 * A suggestion list that hides its selection highlight when focus leaves and restores it when
 * focus returns, and that forwards certain clicks and the space key to its SuggestionPopup owner.
 * The list registers itself as its own focus listener and saves its starting colors once at
 * construction. It then swaps its selection colors between those saved values as focus changes.
 */
package com.tf.nspeller;

import com.tf.common.swing.TFUIManager;
import com.tf.common.util.PlatformUtils;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JList;
import javax.swing.ListModel;

/**
 * List that shows its selection highlight only while it has the focus.
 */
class FocusAwareList extends JList implements FocusListener {
    FocusAwareList(SuggestionPopup suggestionPanel, ListModel model) {
        super(model);
        owner = suggestionPanel;
        registerFocusListener();
    }

    /**
     * A click counts only when it lands in the leftmost 20 pixels. The popup gets it first, and
     * the event still reaches normal JList handling, so selection behaves as usual.
     */
    protected void processMouseEvent(MouseEvent e) {
        boolean ok = false;
        if (e.getID() == MouseEvent.MOUSE_CLICKED) {
            int x = e.getX();
            if (x < 20) {
                ok = true;
            }
        }
        if (ok) {
            SuggestionPopup.handleInput(owner, e);
        }
        super.processMouseEvent(e);
    }

    /**
     * Only a key press whose character is a space is passed to the popup. The event then continues
     * to normal JList key handling.
     */
    protected void processKeyEvent(KeyEvent e) {
        boolean ok = false;
        if (e.getID() == KeyEvent.KEY_PRESSED) {
            char keyChar = e.getKeyChar();
            if (keyChar == ' ') {
                ok = true;
            }
        }
        if (ok) {
            SuggestionPopup.handleInput(owner, e);
        }
        super.processKeyEvent(e);
    }

    private void registerFocusListener() {
        addFocusListener(this);
    }

    private Color defaultSelectionBackground;
    private Color defaultSelectionForeground;

    private Color defaultBackground;
    private Color defaultForeground;

    {
        // This block runs after super(model) returns and before the constructor body, so these are
        // the colors the look and feel gave the list; focus changes restore or borrow from them.
        defaultSelectionBackground = getSelectionBackground();
        defaultSelectionForeground = getSelectionForeground();
        defaultBackground = getBackground();
        defaultForeground = getForeground();
    }

    final SuggestionPopup owner;

    public void focusGained(FocusEvent e) {
        // Selecting the first row when nothing is selected gives keyboard users an item to act on.
        // An empty model is left with no selection.
        if (getSelectedIndex() == -1 && getModel().getSize() > 0) {
            setSelectedIndex(0);
        }
        setSelectionBackground(defaultSelectionBackground);
        setSelectionForeground(defaultSelectionForeground);
        repaint();
    }

    public void focusLost(FocusEvent e) {
        // Setting the selection colors to the plain colors makes the selected row look unselected
        // while the list is unfocused. On macOS with the native look and feel, the background is
        // taken from the default foreground color instead.
        if (PlatformUtils.isMacOS() && TFUIManager.isNativeLookAndFeel()) {
            setSelectionBackground(defaultForeground);
        } else {
            setSelectionBackground(defaultBackground);
        }
        setSelectionForeground(defaultForeground);
        repaint();
    }
}
