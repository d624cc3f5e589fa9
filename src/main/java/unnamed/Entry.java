/*
 * Per-key record the cache keeps. It holds one length per value, sized by the cache's valueCount,
 * along with the readable flag, the owning editor and a sequence number. It also builds file paths
 * in the cache directory. setLengths parses lengths from journal tokens, and getLengths writes
 * them back in the same space-separated form.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

final class Entry {
    final String key;

    /** Lengths of this entry's files. */
    final long[] lengths;

    boolean readable;

    /** The editor that currently owns this entry. */
    Editor currentEditor;

    long sequenceNumber;

    final DiskLruCache cache;


    Entry(DiskLruCache cache,String key) {
        this.cache = cache;
        this.key = key;
        lengths = new long[cache.valueCount];
    }

    /** Set lengths using decimal numbers like "10123". */
    void setLengths(String[] strings)
            throws IOException {
        // A line with the wrong number of values is rejected before any length changes.
        if (strings.length != cache.valueCount) {
            throw unexpectedLine(strings);
        }

        // A bad token midway leaves earlier lengths already set; for example, ["10","x"] stores 10
        // and then throws.
        try {
            for (int i = 0; i < strings.length; i++) {
                lengths[i] = Long.parseLong(strings[i]);
            }
        } catch (NumberFormatException e) {
            throw unexpectedLine(strings);
        }
    }

    private IOException unexpectedLine(String[] strings) throws IOException {
        throw new IOException("unexpected journal line: " + Arrays.toString(strings));
    }

    public File getCleanFile(int i) {
        return new File(cache.directory, key);
    }

    public String getLengths() {
        // Each length is preceded by a space, so {10, 20} gives " 10 20", ready to follow a key.
        StringBuilder result = new StringBuilder();
        for (long size : lengths) {
            result.append(' ').append(size);
        }
        return result.toString();
    }

    public File getDirtyFile(int i) {

        // For key k, value 1 is written to "k.1.tmp".
        return new File(cache.directory,key+"."+i+".tmp");

    }
}
