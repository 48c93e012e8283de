/*
 * Reads commands line by line from standard input as UTF-8, runs each on the shared SpellerManager
 * and prints results to standard output. The first token of a line picks the command. For check,
 * add and delete, every later token is a word, handled in turn. The commands words, clear and
 * popup ignore the rest of the line. A RuntimeException from any command is printed with its line,
 * and the loop goes on, so one failing word does not end the run.
 */
package com.tf.nspeller;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

import javax.swing.JFrame;

/**
 * The example: stands in for the office suite that calls the module. It reads commands one a
 * line from standard input and runs each on every word that follows it:
 * check, add, delete, words, clear and popup (the latter needs a display).
 */
public class SpellerExample {
    public static void main(String[] args) throws IOException {
        SpellerManager manager = SpellerManager.getInstance();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null;) {
            StringTokenizer st = new StringTokenizer(line);
            // A blank or all-space line has no first token, so it is skipped rather than reported
            // as unknown.
            if (!st.hasMoreTokens()) {
                continue;
            }
            String command = st.nextToken();
            try {
                if (command.equals("words")) {
                    String[] words = manager.getUserWords();
                    for (int i = 0; i < words.length; i++) {
                        System.out.println(words[i]);
                    }
                } else if (command.equals("clear")) {
                    manager.clearUserWords();
                } else if (command.equals("popup")) {
                    JFrame frame = new JFrame("Speller");
                    // Closing this frame ends the whole program, including the read loop.
                    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                    frame.setSize(300, 200);
                    frame.setVisible(true);
                    new SuggestionPopup().show(frame.getContentPane(), 10, 10);
                } else if ((command.equals("check") || command.equals("add")
                        || command.equals("delete")) && st.hasMoreTokens()) {
                    // The hasMoreTokens test in the condition above sends a bare "check", "add" or
                    // "delete" to the error message instead of doing nothing.
                    while (st.hasMoreTokens()) {
                        String word = st.nextToken();
                        if (command.equals("check")) {
                            System.out.println(word + ": " + answer(manager, word));
                        } else if (command.equals("add")) {
                            manager.addWord(word);
                        } else {
                            manager.deleteWord(word);
                        }
                    }
                } else {
                    System.out.println("cannot run \"" + line + "\": unknown command or no word");
                }
            } catch (RuntimeException e) {
                System.out.println("cannot run \"" + line + "\": " + e);
            }
        }
    }

    /** "ok", or the suggestions for a wrong word. */
    private static String answer(SpellerManager manager, String word) {
        if (manager.check(word)) {
            return "ok";
        }
        // A wrong word with no suggestions gives just "wrong; suggestions:" with nothing after it.
        String[] suggestions = manager.suggest(word);
        String result = "wrong; suggestions:";
        for (int i = 0; i < suggestions.length; i++) {
            result += " " + suggestions[i];
        }
        return result;
    }
}
