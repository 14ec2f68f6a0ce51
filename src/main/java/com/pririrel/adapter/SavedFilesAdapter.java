/*
 * Fills a two-column grid of saved files given as plain path strings. Each row shows a Glide
 * thumbnail of the file, marks videos with a play icon chosen from the file extension, and opens
 * the file on tap. The tap handler reads the play icon's visibility to choose between the video
 * player and the image viewer. The extension check in onBindViewHolder therefore decides both how
 * the row looks and which screen opens.
 */
package com.pririrel.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.video.maker.editor.status.photo.R;
import com.pririrel.viewer.ImageViewer;
import com.pririrel.viewer.VideoPlayer;

import java.util.ArrayList;

public final class SavedFilesAdapter extends RecyclerView.Adapter {

    Context context;
    ArrayList<String> paths;

    public SavedFilesAdapter(Context ctx, ArrayList<String> paths) {
        this.context = ctx;
        this.paths = paths;
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so the grid can be set up before any paths exist.
        return paths != null ? paths.size() : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_saved, parent, false);
        return new SavedViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The adapter is declared raw, so each holder is cast back to SavedViewHolder;
        // onCreateViewHolder only ever creates that type.
        final SavedViewHolder savedHolder = (SavedViewHolder) holder;

        RequestOptions reqOptions = new RequestOptions()
                .override(savedHolder.thumbnail.getWidth(), savedHolder.thumbnail.getHeight())
                .centerCrop();
        com.bumptech.glide.Glide.with(context).asBitmap()
                .apply(reqOptions)
                .load(paths.get(position))
                .transition(BitmapTransitionOptions.withCrossFade())
                .into(savedHolder.thumbnail);

        // the play icon marks video files; images hide it
        if(paths.get(position).toLowerCase().endsWith(".jpg") ||
                        paths.get(position).toLowerCase().endsWith(".jpeg") ||
                            paths.get(position).toLowerCase().endsWith(".png")){
            savedHolder.playIcon.setVisibility(View.INVISIBLE);
        }else if(paths.get(position).toLowerCase().endsWith(".mp4") ||
                paths.get(position).toLowerCase().endsWith(".avi") ||
                paths.get(position).toLowerCase().endsWith(".mkv") ||
                paths.get(position).toLowerCase().endsWith(".gif")){
            // .gif is grouped with the video extensions, so a file such as a.gif gets the play
            // icon and opens in VideoPlayer.
            savedHolder.playIcon.setVisibility(View.VISIBLE);
        }else{
            savedHolder.playIcon.setVisibility(View.INVISIBLE);
        }

        // Matching ignores case. A path matching neither list hides the icon and opens as an
        // image, whatever the recycled holder showed before.
        savedHolder.thumbnail.setOnClickListener(new View.OnClickListener() {

            Intent intent;
            @Override
            public final void onClick(View v) {

                // Reads the path at tap time, using the position captured when this row was bound.
                String path = paths.get(position);

                if(savedHolder.playIcon.getVisibility() == View.VISIBLE){
                    intent = new Intent(context, VideoPlayer.class);
                }
                else {
                    intent = new Intent(context, ImageViewer.class);
                }
                // The extra named pos carries the file path string, not an index.
                intent.putExtra("pos", path);
                context.startActivity(intent);
            }
        });

    }

    /**
     * Holds the thumbnail and play icon views, which are looked up once when a row is inflated
     * from listitem_saved.
     */
    public final class SavedViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail, playIcon;

        public SavedViewHolder(View itemView) {
            super(itemView);
            thumbnail =  itemView.findViewById(R.id.iv_image);
            playIcon =  itemView.findViewById(R.id.playicon);
        }
    }
}
