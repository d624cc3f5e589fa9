package unnamed;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * Updates the download progress and shows the downloaded image.
 */
class UiHandler extends Handler {

    final WebImageLoader imageLoader;

    UiHandler(WebImageLoader imageLoader) {

        this.imageLoader=imageLoader;

    }

    @Override
    public void handleMessage(Message msg) {

        switch(msg.what) {

            case 1:
                // downloadedBytes is written by the download thread; each chunk posts one of these
                // messages.
                imageLoader.progressBar.setProgress(imageLoader.downloadedBytes);
                break;
            case 2:
                imageLoader.progressBar.setVisibility(ProgressBar.GONE);



                imageLoader.webView.setVisibility(WebView.VISIBLE); //called on the UI thread back to the UIHandler

                // Mounted storage points the base at the "L_cartoon" cache directory; otherwise
                // cacheDirPath, set by downloadImage, is used.
                if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
                {
                    imageLoader.baseUrl="file:///"+ StorageUtils.getCacheDirectory(imageLoader.context,"L_cartoon")+"/";

                }
                else
                    imageLoader.baseUrl="file://"+imageLoader.cacheDirPath+"/";

                // imageKey is HTML-escaped so quotes or angle brackets in the name cannot break
                // the src attribute.
                imageLoader.webView.loadDataWithBaseURL(imageLoader.baseUrl, "<html><center><img src=\"" + TextUtils.htmlEncode(imageLoader.imageKey) + "\"></center></html>", "text/html", "UTF-8","");

                break;
        }



        super.handleMessage(msg);
    }
}
