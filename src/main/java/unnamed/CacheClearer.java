/*
 * Keeps the "L_cartoon" cache directory for downloaded images. The constructor creates the
 * directory if needed, getFile maps a URL to a file inside it, and clear deletes the files
 * directly in it. WebImageLoader builds one and asks it where to write a download.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.File;

public class CacheClearer {

	private File cacheDir;
    public static String directoryName = "L_cartoon";
  
    public CacheClearer(Context context) {
    	
    	//Find the dir to save cached images
    	if(android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
    		cacheDir = new File(StorageUtils.getDirectory(context, "L_cartoon").toString());
    	}
    	else 
    	{
    		cacheDir = new File(StorageUtils.getDirectory(context, "L_cartoon"));

    	}
    	
    	if(!cacheDir.exists()) {
    		
    		cacheDir.mkdirs();
    	}
    }
    
    
    /**
     * The name is only the URL's hashCode in decimal, so the same URL always gets the same file,
     * and two URLs with equal hash codes share one file.
     */
    public File getFile(String url) {
    	
    	//Files are named by the hash code of their url
    	String filename = String.valueOf(url.hashCode());
    	File f = new File(cacheDir, filename);
    	return f;
    	
    }
 
    public void clear() {

 

        File[] files=cacheDir.listFiles();

        Log.e("file",""+files);

        // listFiles gives null when the directory is missing or unreadable, so clear then does
        // nothing.
        if(files==null)

            return;

        // Only direct children are removed; File.delete fails on a non-empty subdirectory, so such
        // a directory stays.
        for(File f:files)

            f.delete();

    }

}
