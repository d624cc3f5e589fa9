/*
 * Write handle for one cache entry. While it is the entry's current editor, it gives out output
 * streams to the entry's temporary files, then commits or aborts through the owning DiskLruCache.
 * If any stream hit an I/O error, hasErrors is set, and commit then completes the edit as failed
 * and removes the key.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class Editor {

    final Entry entry;
    boolean hasErrors;

    final DiskLruCache  cache;

    Editor(DiskLruCache cache,Entry entry)
    {
        this.cache = cache;
        this.entry = entry;
    }

    public OutputStream newOutputStream(int index) throws FileNotFoundException {
        synchronized (cache) {
            // Only the editor that the entry currently names may open streams; any other editor
            // gets IllegalStateException.
            if (entry.currentEditor != this) {
                throw new IllegalStateException();
            }
            return new FaultHidingOutputStream(this, new FileOutputStream(entry.getDirtyFile(index)));
        }
    }

    public void commit() throws IOException {
        if (hasErrors) {
            cache.completeEdit(this, false);
            cache.remove(entry.key);
        } else {
            cache.completeEdit(this, true);
        }
    }

    public void abort() throws IOException {
        cache.completeEdit(this, false);
    }

}
