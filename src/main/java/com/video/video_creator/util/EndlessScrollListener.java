/*
 * Abstract RecyclerView scroll listener holding a LinearLayoutManager field; on each scroll it
 * calls the base handler, then asks the view whether it can still scroll downward.
 */
package com.video.video_creator.util;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    public static String TAG = "EndlessOnScrollListener";
    private LinearLayoutManager layoutManager;
    public EndlessScrollListener() {
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        recyclerView.canScrollVertically(1);
    }

}
