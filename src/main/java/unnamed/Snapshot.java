/*
 * Read view of one cache entry: its key, its sequence number and one open input stream per value.
 * Callers read by index and close the snapshot, which closes each stream through
 * DiskLruCache.closeQuietly.
 */
package unnamed;

import java.io.Closeable;
import java.io.InputStream;

public final class Snapshot implements Closeable {

    private final String key;
    private final long sequenceNumber;
    private final InputStream[] inputStreams;

    final DiskLruCache cache;


    Snapshot(DiskLruCache cache,String key, long sequenceNumber, InputStream[] ins)
    {
        this.cache = cache;
        this.key = key;
        this.sequenceNumber = sequenceNumber;
        this.inputStreams = ins;
    }

    public InputStream getInputStream(int index) {
        return inputStreams[index];
    }

    @Override
    public void close() {
        for (InputStream in : inputStreams) {
            DiskLruCache.closeQuietly((Closeable) in);
        }
    }


}
