/*
 * Shows one web image in a WebView. setup configures the view and queues a DownloadTask. On the
 * pool thread, downloadImage either decodes a cached copy or streams the URL into a cache file.
 * UiHandler is sent message 1 for progress and message 2 to display the result. The loader shares
 * state with UiHandler and DownloadTask through package-visible fields (downloadedBytes, imageKey,
 * baseUrl, cacheDirPath) rather than through parameters.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebSettings.ZoomDensity;
import android.webkit.WebView;
import android.widget.ProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WebImageLoader {
	
	private File file;
	private int state;
	private Bitmap bitmap;
	private Activity activity;
	private int screenDensity;
	/**
	 * Running total of bytes read; it starts at zero and is only ever added to.
	 */
	int downloadedBytes = 0;
	private int contentLength = 0;
	CacheClearer fileCache;
	ExecutorService executor;
	private int threadsPerCore = 3;
	Handler handler = new UiHandler(this);
	WebView webView;
	ProgressBar progressBar;
	String imageKey;
	String baseUrl;
	String cacheDirPath;
	Context context;
	public String url;
	
	public WebImageLoader(Context context,Activity activity) {
		fileCache = new CacheClearer(context);
		this.context = context;
		this.activity = activity;
		// Pool size is processors times threadsPerCore; for example, 4 cores gives 12 threads.
		executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * threadsPerCore );
        screenDensity = activity.getResources().getDisplayMetrics().densityDpi;        
	}

    @SuppressLint("JavascriptInterface")
	public void setup(String url,WebView webView,ProgressBar progressBar) {

    	this.progressBar = progressBar;
    	this.webView = webView;
		webView.setBackgroundColor(Color.BLACK);
        WebSettings settings = webView.getSettings();
        ZoomDensity densityAdjust = ZoomDensity.MEDIUM;
        
        // High density gives FAR zoom, low gives CLOSE, and medium or any other density keeps
        // MEDIUM.
        switch (screenDensity) {
                case DisplayMetrics.DENSITY_HIGH:
                        densityAdjust = ZoomDensity.FAR;
                        break;
                case DisplayMetrics.DENSITY_MEDIUM:
                        densityAdjust = ZoomDensity.MEDIUM;
                        break;
                case DisplayMetrics.DENSITY_LOW:
                        densityAdjust = ZoomDensity.CLOSE;
                        break;
        }
        settings.setDefaultZoom(densityAdjust);                 
        settings.setJavaScriptEnabled(true);
		webView.addJavascriptInterface(this, "android");
		webView.requestFocus();
		this.url = url;
		// The download is queued last, so url, webView and progressBar are already set when it
		// reads them.
		executor.execute(new DownloadTask(this));
    }

	public String downloadImage(String url) {

		// file is where a fresh download is written, named by the URL's hash code through
		// CacheClearer.
		file = fileCache.getFile(url);
		String filename = String.valueOf(StorageUtils.getFileName(url));
    	
    	/** Check if we have the image in cache */

    	if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
    	{

            // The cached copy is looked for in the "L_cartoon" directory when storage is mounted,
            // and otherwise in the app's internal cache directory.
            Log.e("dd",StorageUtils.getCacheDirectory(context,"L_cartoon")+"/"+StorageUtils.getFileName(url));

            bitmap = BitmapFactory.decodeFile(StorageUtils.getCacheDirectory(context,"L_cartoon")+"/"+StorageUtils.getFileName(url));

    	}else
    	{
            // cacheDirPath is set only here and is used later by UiHandler for the base URL.
            cacheDirPath = context.getCacheDir().getPath();
            Log.e("path..",cacheDirPath);
            bitmap = BitmapFactory.decodeFile(cacheDirPath+"/"+filename);
    	}
        
        // decodeFile returns null for a missing or undecodable file, and only then is the image
        // fetched from the network.
        if (bitmap != null) {
        	
        	state=1;
        	
        } else {
        	
        	//Download the image into the cache file
        	 
				try {

	            	progressBar.setVisibility(View.VISIBLE);
                    URL url1= new URL(url);
                    HttpURLConnection connection = (HttpURLConnection) url1.openConnection();
					// The length becomes the progress bar's maximum; it is -1 when the server
					// sends none.
					contentLength = connection.getContentLength();
					progressBar.setMax(contentLength);
	                connection.setConnectTimeout(30000);
	                connection.setReadTimeout(30000);
	                connection.setInstanceFollowRedirects(true);
	                InputStream is=connection.getInputStream();
	                OutputStream os = new FileOutputStream(file);
	                byte[] buffer = new byte[1024];
	                int read;
	                // Reads up to 1024 bytes at a time, writes each chunk and posts message 1.
	                // state is 2 while reading and 1 once the count equals contentLength; for
	                // example, 3000 bytes read in full chunks reach 1 on the third chunk.
	                while(true)
	                {
	                	read = is.read(buffer, 0, 1024);
	                	downloadedBytes += read;
		                if(read != -1)
	            		{
		                	os.write(buffer, 0, read);
		                	sendMessage(1);
		                	state = 2;
		                	if(contentLength == downloadedBytes)
		                		state = 1;		                	
	            		}
		                else break;
	                }
	                os.flush();            
	                os.close();	
				} catch (Exception e) {				
					e.printStackTrace();					
				}            
            
        }
        return filename;
	}
	
	/**
	 * Posts a bare Message whose what is i; UiHandler acts only on 1 and 2.
	 */
	void sendMessage(int i) {
         Message message = new Message();
         message.what = i;
         handler.sendMessage(message);
    }

}
