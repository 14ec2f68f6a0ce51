package com.video.video_creator.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces the rows of a vertical list: 8dp on the sides and below each row, and above the first.
 */
public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public ItemSpacingDecoration(Context context) {
        space = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space, parent.getChildAdapterPosition(view) == 0 ? space : 0, space, space);
    }
}
