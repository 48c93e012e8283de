package com.tf.nspeller;

/**
 * A row of the user dictionary list. Two entries are equal when their paths are, so the list
 * model can reject a path that it already holds.
 */
class UserDicEntry {
    final String path;
    boolean enabled;

    UserDicEntry(String path, boolean enabled) {
        this.path = path;
        this.enabled = enabled;
    }

    public boolean equals(Object o) {
        // Only the path counts: ("a.dic", true) equals ("a.dic", false). A null path throws here
        // and in hashCode.
        return (o instanceof UserDicEntry) && ((UserDicEntry) o).path.equals(path);
    }

    public int hashCode() {
        return path.hashCode();
    }

    /** The list shows the path. */
    public String toString() {
        return path;
    }
}
