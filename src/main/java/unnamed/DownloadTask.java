/*
 * Runs the loader's downloadImage off the UI thread, keeps the result in imageKey, then posts
 * message 2 so the image is shown.
 */
package unnamed;

class DownloadTask implements Runnable {

    final WebImageLoader loader;

    DownloadTask(WebImageLoader loader)
    {
        this.loader = loader;
    }

    @Override
    public void run() {

        loader.imageKey = loader.downloadImage(loader.url);
        loader.sendMessage(2);
    }
}
