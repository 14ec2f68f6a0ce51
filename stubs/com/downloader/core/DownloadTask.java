// Stand-in for the download library: one file to fetch and how.
package com.downloader.core;

import java.util.concurrent.TimeUnit;

public class DownloadTask {

    final String url;
    final String destinationPath;
    final int retryCount;
    final long retryIntervalMillis;
    final long progressIntervalMillis;
    final DownloadPriority priority;
    final DownloadListener listener;

    DownloadTask(Builder builder) {
        url = builder.url;
        destinationPath = builder.destinationPath;
        retryCount = builder.retryCount;
        retryIntervalMillis = builder.retryIntervalUnit.toMillis(1);
        progressIntervalMillis = builder.progressIntervalUnit.toMillis(1);
        priority = builder.priority;
        listener = builder.listener;
    }

    public static class Builder {
        String url;
        String destinationPath;
        /** How many times a failed transfer is tried again. */
        public int retryCount;
        /** The wait before a retry and the gap between progress reports: one of each unit. */
        TimeUnit retryIntervalUnit = TimeUnit.SECONDS;
        TimeUnit progressIntervalUnit = TimeUnit.SECONDS;
        public DownloadPriority priority = DownloadPriority.NORMAL;
        /** Network types the task may use (1 mobile, 2 wifi); the stand-in uses the host's network. */
        public int allowedNetworkTypes;
        public DownloadListener listener;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder retryIntervalUnit(TimeUnit unit) {
            retryIntervalUnit = unit;
            return this;
        }

        public Builder progressIntervalUnit(TimeUnit unit) {
            progressIntervalUnit = unit;
            return this;
        }

        /** The file is written to destinationPath + ".tmp" and renamed when complete. */
        public Builder destinationPath(String path) {
            destinationPath = path;
            return this;
        }

        public DownloadTask build() {
            return new DownloadTask(this);
        }
    }
}
