package com.video.video_creator.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces the cells of the video grid: 4dp on every side, so 8dp between neighbouring cells.
 */
public class VideoSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public VideoSpacingDecoration(Context context) {
        space = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}
