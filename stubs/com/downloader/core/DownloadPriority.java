// Stand-in for the download library: the priority of a task in the queue.
package com.downloader.core;

/** Waiting tasks start in this order, highest first. */
public enum DownloadPriority {
    NORMAL, HIGH
}
