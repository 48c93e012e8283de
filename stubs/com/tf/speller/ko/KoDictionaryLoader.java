/*
 * Stand-in for the Korean engine module: loads the engine's word list (words.txt, UTF-8) and josa
 * list (josa.dic, EUC-KR, ';' starts a comment line) from a class-path folder, one entry a line.
 */
package com.tf.speller.ko;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Set;

public class KoDictionaryLoader {
    private static KoDictionaryLoader instance;

    private KoDictionaryLoader() {
    }

    public static KoDictionaryLoader getInstance() {
        if (instance == null) {
            instance = new KoDictionaryLoader();
        }
        return instance;
    }

    /** @return 0 when both lists loaded, -1 when one is missing or unreadable */
    public int load(String path) {
        KoSpellEngine engine = KoSpellEngine.getInstance();
        try {
            return read(path + "words.txt", "UTF-8", engine.words)
                    && read(path + "josa.dic", "EUC-KR", engine.josas) ? 0 : -1;
        } catch (IOException e) {
            return -1;
        }
    }

    private boolean read(String resource, String charset, Set into) throws IOException {
        InputStream is = KoDictionaryLoader.class.getResourceAsStream(resource);
        if (is == null) {
            return false;
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(is, charset));
        for (String line; (line = reader.readLine()) != null;) {
            if (line.trim().length() > 0 && !line.startsWith(";")) {
                into.add(line.trim());
            }
        }
        reader.close();
        return true;
    }
}
