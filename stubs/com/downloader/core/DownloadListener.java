// Stand-in for the download library: the callbacks of one download, all run on the main thread.
package com.downloader.core;

/** Does nothing by default; callers override what they need. */
public class DownloadListener {

    /** A failed attempt is about to be tried again. */
    public void onRetry(int downloadId) {
    }

    /** The transfer began; totalBytes is -1 when the server gave no length. */
    public void onStart(int downloadId, long totalBytes) {
    }

    public void onProgress(int downloadId, long readBytes, long totalBytes) {
    }

    /** The file is complete at filePath. */
    public void onSuccess(int downloadId, String filePath) {
    }

    /** All attempts failed; status is the HTTP status, or 0 when no reply came. */
    public void onFailure(int downloadId, int status, String errMsg) {
    }
}
