package com.pririrel.model;

/**
 * One status file shown in a grid or the slider; path is its absolute path.
 */
public final class MediaItem {
    public String path;

    public MediaItem(String path) {
        this.path = path;
    }
}
