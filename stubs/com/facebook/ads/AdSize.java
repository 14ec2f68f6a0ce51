// Stand-in for the Audience Network ad sizes: no ad service here.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50,
    RECTANGLE_HEIGHT_250
}
