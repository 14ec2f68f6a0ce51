/*
 * Mutable pair of int bounds, min and max, both starting at 0.
 */
package com.video.video_creator.modalclass;

public class IntRange
{

    public IntRange()
    {
    }

    public int min;
    public int max;
}
