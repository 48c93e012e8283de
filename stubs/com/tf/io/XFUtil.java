/*
 * Stand-in for the host office suite's file utilities: opens an XFile as a local file.
 */
package com.tf.io;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class XFUtil {
    private XFUtil() {
    }

    public static InputStream getInputStream(XFile file) throws IOException {
        return new FileInputStream(file.path);
    }
}
