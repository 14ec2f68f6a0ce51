/*
 * Shows video tiles sized from half the screen width, in one of two modes fixed at construction:
 * effects from the public effects list, or video file paths given through setDownloadedPaths. Each
 * bind colours the card by position and sets the image height from the item's width, which comes
 * from the effect or from the file's metadata. It then loads the image with Glide and sends a tap
 * to showAdAndPlay on MainActivity or DownloadedVideoActivity. The context must be an Activity of
 * the type that matches the mode, because both sizing and clicks cast it.
 */
package com.video.video_creator.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.video.maker.editor.status.photo.R;
import com.video.video_creator.dashboard.DownloadedVideoActivity;
import com.video.video_creator.dashboard.MainActivity;
import com.video.video_creator.modalclass.EffectClass;
import com.video.video_creator.util.StorageUtils;

import java.util.ArrayList;
import java.util.List;

public final class HomeVideoListAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * Fixed at construction. getItemCount, binding and clicks all branch on this flag, and the
     * list of the other mode is ignored.
     */
    boolean showingDownloads = false;

    List<String> downloadedPaths = new ArrayList<>();
    public List<EffectClass> effects = new ArrayList<>();

    // 540-wide items are portrait (16:9 tall), everything else landscape
    private static int calculateHeight(int width, int maxWidth) {
        if (width == 540) {
            return maxWidth * 16 / 9;
        }
        return maxWidth * 9 / 16;
    }

    public final void setDownloadedPaths(List<String> downloadedPaths) {
        // The caller's list is kept by reference, and every row is rebound.
        this.downloadedPaths = downloadedPaths;
        notifyDataSetChanged();
    }

    public HomeVideoListAdapter(Context context, boolean showingDownloads) {
        this.context = context;
        this.showingDownloads = showingDownloads;
    }

    @Override
    public final int getItemCount() {
        if (showingDownloads)
            return this.downloadedPaths.size();
        else
            return this.effects.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.test_layout, parent, false);
        HomeVideoListAdapter.MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    /**
     * Ten card colours, one for each value of position % 10. For example, row 13 takes index 3,
     * which is colorOrange.
     */
    int colorGreen = Color.rgb(95,166,65);
    int colorPink = Color.rgb(212,133,178);
    int colorBlue = Color.rgb(66,119,182);
    int colorOrange = Color.rgb(223,132,97);
    int colorPurple = Color.rgb(70,51, 151);
    int colorYellow = Color.rgb(225,161,26);
    int colorMagenta = Color.rgb(145,33,140);
    int colorDarkRed = Color.rgb(126,21,16);
    int colorOlive = Color.rgb(146,174,49);
    int colorBrown = Color.rgb(111,52,13);

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        MyViewHolder myViewHolder = (MyViewHolder) viewHolder;

        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) (context)).getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // This is half the screen width in pixels less 16 dp converted by StorageUtils.dpToPx.
        // Only the height is derived from it, and the view's width is left as the layout sets it.
        int maxWidth = ((metrics.widthPixels / 2) - StorageUtils.dpToPx((Activity) context, 16.0F));

        ViewGroup.LayoutParams params = myViewHolder.effectImageView.getLayoutParams();

        switch (position%10){

            case 0:
                myViewHolder.bgitem.setCardBackgroundColor(colorGreen );
                break;
            case 1:
                myViewHolder.bgitem.setCardBackgroundColor(colorPink );
                break;
            case 2:
                myViewHolder.bgitem.setCardBackgroundColor(colorBlue );
                break;
            case 3:
                myViewHolder.bgitem.setCardBackgroundColor(colorOrange );
                break;
            case 4:
                myViewHolder.bgitem.setCardBackgroundColor(colorPurple );
                break;
            case 5:
                myViewHolder.bgitem.setCardBackgroundColor(colorYellow );
                break;
            case 6:
                myViewHolder.bgitem.setCardBackgroundColor(colorMagenta );
                break;
            case 7:
                myViewHolder.bgitem.setCardBackgroundColor(colorDarkRed );
                break;
            case 8:
                myViewHolder.bgitem.setCardBackgroundColor(colorOlive );
                break;
            case 9:
                myViewHolder.bgitem.setCardBackgroundColor(colorBrown );
                break;
            default:
                myViewHolder.bgitem.setCardBackgroundColor(colorDarkRed );
                break;
        }

        if (showingDownloads) {
            String videoPath = downloadedPaths.get(position);
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            // The file is opened on the UI thread for every bind. A file that cannot be read or
            // reports no video width keeps width 0, which gives the landscape height.
            int videoWidth = 0;
            try {
                retriever.setDataSource(videoPath);
                videoWidth = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            // The retriever is released after every bind, including failed reads. Newer API levels
            // declare IOException on release.
            try { retriever.release(); } catch (java.io.IOException e) { e.printStackTrace(); }

            params.height = calculateHeight(videoWidth, maxWidth);
            myViewHolder.effectImageView.setLayoutParams(params);


            ((RequestBuilder) Glide.with(context).load(downloadedPaths.get(position).toString()).centerCrop()).into(myViewHolder.effectImageView);
            // The name is hidden for downloaded videos, which carry only a path.
            myViewHolder.effectNameTextView.setVisibility(View.GONE);
        } else {
            final EffectClass effectObject = this.effects.get(position);

            params.height = calculateHeight(effectObject.width, maxWidth);
            myViewHolder.effectImageView.setLayoutParams(params);

            // Only width 960 gets the horizontal placeholder, and every other width gets the
            // vertical one. The height above depends on a separate test for 540.
            if( effectObject.width == 960)
                ((RequestBuilder) Glide.with(context).load(effectObject.image_url)
                        .placeholder(R.drawable.horizontal_placeholder))
                        .into(myViewHolder.effectImageView);
            else
                ((RequestBuilder) Glide.with(context).load(effectObject.image_url)
                        .placeholder(R.drawable.vertical_placeholder))
                        .into(myViewHolder.effectImageView);
            myViewHolder.effectNameTextView.setText(effectObject.name);

        }
        // The position is captured at bind time. Downloads pass a null effect with the file path,
        // and effects pass the effect with an empty path.
        myViewHolder.effectImageView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                if (showingDownloads) {
                    ((DownloadedVideoActivity)(context)).showAdAndPlay(null,downloadedPaths.get(position));
                } else {
                    ((MainActivity)(context)).showAdAndPlay(HomeVideoListAdapter.this.effects.get(position), "");
                }
            }
        });
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_theme_image)
        ImageView effectImageView;
        @BindView(R.id.tv_theme_name)
        TextView effectNameTextView;
        @BindView(R.id.bg_item)
        CardView bgitem;

        /**
         * ButterKnife.bind fills the three annotated fields, and each id must exist in the
         * test_layout layout.
         */
        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
