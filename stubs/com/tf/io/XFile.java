/*
 * Stand-in for the host office suite's file handle, which may also name remote files; here it is
 * a local path.
 */
package com.tf.io;

public class XFile {
    final String path;

    public XFile(String path) {
        this.path = path;
    }
}
