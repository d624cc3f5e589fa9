package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.util.LruCache;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Bitmap cache of the image loaders: a memory LruCache in front of a DiskLruCache. Also names
 * the files that the loaders download.
 */
public class StorageUtils {
    // One cache per process, so the loaders of every screen share one disk journal.
    private static StorageUtils instance;
    private final DiskCacheConfig config;
    private final LruCache<String, Bitmap> memoryCache;
    private DiskLruCache diskCache;

    /**
     * Private, so every caller goes through create and shares one instance.
     */
    private StorageUtils(DiskCacheConfig config) {
        this.config = config;
        memoryCache = new LruCache<String, Bitmap>(config.memCacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Sizes are counted in KiB, so memCacheSize is read in KiB. For example, a 100x100
                // ARGB_8888 bitmap is 40000 bytes, and 40000 / 1024 = 39.
                return bitmap.getByteCount() / 1024;
            }
        };
        openDiskCache();
    }

    /**
     * The FragmentManager is not needed: the static instance already outlives configuration
     * changes.
     */
    public static synchronized StorageUtils create(FragmentManager fm, DiskCacheConfig config) {
        if (instance == null) {
            instance = new StorageUtils(config);
        }
        return instance;
    }

    /**
     * The cache directory "name" under the external cache when it is mounted, else under the
     * internal one.
     */
    public static String getDirectory(Context context, String name) {
        // The mount state is checked on every call, so the same name can point to different roots
        // over one run.
        File root = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? context.getExternalCacheDir() : context.getCacheDir();
        return root.getPath() + File.separator + name;
    }

    /**
     * The MD5 of the url in hex, a valid file name and DiskLruCache key; a null url (an item
     * without a picture) gets a name too.
     */
    public static String getFileName(String url) {
        try {
            // String.valueOf turns a null url into "null", so every null url maps to one name.
            // "%032x" keeps leading zeros, so every name is 32 hex characters long.
            byte[] md5 = MessageDigest.getInstance("MD5").digest(String.valueOf(url).getBytes());
            return String.format("%032x", new BigInteger(1, md5));
        } catch (NoSuchAlgorithmException e) {
            // Java platforms must provide MD5, so this branch is not expected to run; its names
            // differ in form from the hex ones.
            return String.valueOf(url.hashCode());
        }
    }

    private void openDiskCache() {
        try {
            // App version 1, with one value per entry. If the open fails, diskCache stays null and
            // every disk step below does nothing.
            diskCache = DiskLruCache.open(config.diskCacheDir, 1, 1, config.diskCacheSize);
        } catch (IOException e) {
            Log.e("StorageUtils", "disk cache not opened", e);
        }
    }

    /**
     * Memory only. LruCache locks itself, so this needs no synchronized.
     */
    public Bitmap getBitmap(String key) {
        return memoryCache.get(key);
    }

    public synchronized Bitmap getDiskBitmap(String key) {
        Bitmap bitmap = null;
        try {
            // The disk entry is found by hashing the key, so callers pass the same key they gave
            // putBitmap.
            DiskLruCache.Snapshot snapshot = diskCache == null ? null : diskCache.get(getFileName(key));
            if (snapshot != null) {
                // Data that does not decode comes back as null, just like a miss.
                bitmap = BitmapFactory.decodeStream(snapshot.getInputStream(0));
                snapshot.close();
            }
        } catch (IOException e) {
            Log.e("StorageUtils", "disk read failed", e);
        }
        return bitmap;
    }

    /**
     * Puts the bitmap in memory, and on disk as PNG unless the disk already holds it.
     */
    public synchronized void putBitmap(String key, Bitmap bitmap) {
        // The bitmap goes into memory even when the disk is closed or the disk write fails.
        memoryCache.put(key, bitmap);
        if (diskCache == null) {
            return;
        }
        try {
            String name = getFileName(key);
            DiskLruCache.Snapshot snapshot = diskCache.get(name);
            // An existing entry is kept, not rewritten; closing the snapshot releases its stream.
            if (snapshot != null) {
                snapshot.close();
            } else {
                DiskLruCache.Editor editor = diskCache.edit(name);
                OutputStream out = editor.newOutputStream(0);
                // PNG is lossless and ignores the quality value.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
                // The entry is committed only after its stream is closed, so it becomes readable
                // complete.
                editor.commit();
            }
        } catch (IOException e) {
            Log.e("StorageUtils", "disk write failed", e);
        }
    }

    /**
     * Empties memory and disk; the disk cache is opened again empty.
     */
    public synchronized void clearCache() {
        memoryCache.evictAll();
        if (diskCache != null) {
            try {
                // delete closes the cache and removes its directory, which is why it is opened
                // again below.
                diskCache.delete();
            } catch (IOException e) {
                Log.e("StorageUtils", "disk clear failed", e);
            }
            // The cache is reopened even when delete failed, so later puts start a new journal.
            openDiskCache();
        }
    }

    public synchronized void flushCache() {
        if (diskCache != null) {
            try {
                diskCache.flush();
            } catch (IOException e) {
                Log.e("StorageUtils", "disk flush failed", e);
            }
        }
    }

    /**
     * Writes pending journal lines out; the cache stays open.
     */
    public void pauseCache() {
        flushCache();
    }

    public synchronized void closeCache() {
        if (diskCache != null) {
            try {
                diskCache.close();
            } catch (IOException e) {
                Log.e("StorageUtils", "disk close failed", e);
            }
            // Setting null makes every later disk call do nothing. clearCache reopens only a
            // non-null cache, so a closed cache stays closed.
            diskCache = null;
        }
    }
}
