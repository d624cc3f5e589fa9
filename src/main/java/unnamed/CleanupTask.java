/*
 * Callable that, while holding the cache's lock, trims a DiskLruCache to its size limit and
 * rebuilds the journal when the cache reports that a rebuild is needed.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.Callable;

class CleanupTask implements Callable {

   final  DiskLruCache  cache;

    CleanupTask(DiskLruCache cache)
    {
        this.cache = cache;
    }


    public Void cleanUp() throws IOException {
        synchronized (cache) {
            // A null journal writer ends the task before anything is trimmed.
            if (cache.journalWriter == null) {
                return null;
            }
            cache.trimToSize();
            if(cache. journalRebuildRequired()){
                cache.rebuildJournal();
                cache.redundantOpCount = 0;
            }
        }
        return null;
    }

    @Override
    public Object call() throws IOException {
        return cleanUp();
    }
}
