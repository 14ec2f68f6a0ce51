/*
 * Fills an AdapterView with user videos. Each row shows a VideoDetail's thumbnail, title, user
 * name, and view, share and download counts on a card whose colour depends on the row's position.
 * getView inflates listitem_uservideo only when no recycled view is offered, and it stores a
 * UserVideoViewHolder in the view's tag so later calls skip the findViewById lookups. Tapping a
 * thumbnail opens UserVideoPlayActivity with that video's URL and format. Rows are addressed by
 * position alone, because getItem and getItemId carry no real data.
 */
package com.video.video_creator.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.video.maker.editor.status.photo.R;
import com.video.video_creator.dashboard.UserVideoPlayActivity;
import com.video.video_creator.modalclass.VideoDetail;
import com.video.video_creator.util.Constants;

import java.util.ArrayList;

public final class UserVideoAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    ArrayList<VideoDetail> videos;

    /**
     * Caches a row's views so that a recycled row can be refilled without searching its hierarchy.
     * cardView is the inflated root, and getView returns it.
     */
    static final class UserVideoViewHolder {
        public final CardView cardView;
        public final TextView downloadCount;
        public final ImageView downloadIcon;
        public final TextView shareCount;
        public final ImageView shareIcon;
        public final ImageView thumbnail;
        public final CardView thumbnailCard;
        public final TextView userName;
        public final TextView videoName;
        public final TextView viewCount;

        UserVideoViewHolder(CardView cardView2, CardView cardView3, ImageView profileThumb2, TextView txtVideoName, TextView txtUsername, TextView txtViewCount2, TextView txtShareCount2, TextView txtDownloadCount2, ImageView imgShare, ImageView imgDownload) {
            cardView = cardView2;
            thumbnailCard = cardView3;
            thumbnail = profileThumb2;
            videoName = txtVideoName;
            userName = txtUsername;
            viewCount = txtViewCount2;
            shareCount = txtShareCount2;
            downloadCount = txtDownloadCount2;
            shareIcon = imgShare;
            downloadIcon = imgDownload;
        }
    }

    @Override
    public final View getView(final int position, View view, ViewGroup parent) {
        UserVideoViewHolder userVideoViewHolder;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null convertView means no row is free for reuse, so a new one is inflated and its
        // holder is attached as the tag. Otherwise the holder is read back from the tag that was
        // set here earlier.
        if (view == null) {
            View inflate = inflater.inflate(R.layout.listitem_uservideo, parent, false);
            CardView cardView = (CardView) inflate;
            userVideoViewHolder = new UserVideoViewHolder(cardView, cardView.findViewById(R.id.cv_video_thumb), cardView.findViewById(R.id.imgThumb), cardView.findViewById(R.id.txtVideoName), cardView.findViewById(R.id.txtUserName), cardView.findViewById(R.id.txtViewCount), cardView.findViewById(R.id.txtShareCount), cardView.findViewById(R.id.txtDownloadCount), cardView.findViewById(R.id.imgShare), cardView.findViewById(R.id.imgDownload));
            view = inflate;
            view.setTag(userVideoViewHolder);
        } else {
            userVideoViewHolder = (UserVideoViewHolder) view.getTag();
        }
        getItem(position);
        int colorGreen = Color.rgb(95, 166, 65);
        int colorPink = Color.rgb(212, 133, 178);
        int colorBlue = Color.rgb(66, 119, 182);
        int colorOrange = Color.rgb(223, 132, 97);
        int colorPurple = Color.rgb(70, 51, 151);
        int colorYellow = Color.rgb(225, 161, 26);
        int colorMagenta = Color.rgb(145, 33, 140);
        int colorDarkRed = Color.rgb(126, 21, 16);
        int colorOlive = Color.rgb(146, 174, 49);
        int colorBrown = Color.rgb(111, 52, 13);
        // The colour cycles every ten rows. Position 0 is green, 3 is orange, 13 is orange again
        // because 13 % 10 is 3, and 9 is brown.
        int i11 = position % 10;
        if (i11 == 0) {
            userVideoViewHolder.cardView.setCardBackgroundColor(colorGreen);
        } else if (i11 == 1) {
            userVideoViewHolder.cardView.setCardBackgroundColor(colorPink);
        } else if (i11 == 2) {
            userVideoViewHolder.cardView.setCardBackgroundColor(colorBlue);
        } else if (i11 == 3) {
            userVideoViewHolder.cardView.setCardBackgroundColor(colorOrange);
        } else if (i11 == 4) {
            userVideoViewHolder.cardView.setCardBackgroundColor(colorPurple);
        } else if (i11 == 5) {
            userVideoViewHolder.cardView.setCardBackgroundColor(colorYellow);
        } else if (i11 == 6) {
            userVideoViewHolder.cardView.setCardBackgroundColor(colorMagenta);
        } else if (i11 == 7) {
            userVideoViewHolder.cardView.setCardBackgroundColor(colorDarkRed);
        } else if (i11 == 8) {
            userVideoViewHolder.cardView.setCardBackgroundColor(colorOlive);
        } else if (i11 == 9) {
            userVideoViewHolder.cardView.setCardBackgroundColor(colorBrown);
        } else {
            userVideoViewHolder.cardView.setCardBackgroundColor(colorDarkRed);
        }
        // Every field is reset on each call, because a recycled row still holds the previous row's
        // image and text.
        Glide.with(context).load(videos.get(position).thumbnailUrl).into(userVideoViewHolder.thumbnail);
        userVideoViewHolder.videoName.setText(videos.get(position).videoTitle);
        userVideoViewHolder.userName.setText(videos.get(position).username);
        userVideoViewHolder.viewCount.setText(videos.get(position).userVideoView);
        userVideoViewHolder.shareCount.setText(videos.get(position).userVideoShare);
        userVideoViewHolder.downloadCount.setText(videos.get(position).userVideoDownload);
        // The listener is replaced on every call, so the position it captures matches the row now
        // shown.
        userVideoViewHolder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent = new Intent(context, UserVideoPlayActivity.class);
                // The player receives the URL under Constants.EXTRA_VIDEO_URL and the format under
                // the literal key "vid_format".
                intent.putExtra(Constants.EXTRA_VIDEO_URL, videos.get(position).usersVideoUrl);
                intent.putExtra("vid_format", videos.get(position).videoFormat);
                context.startActivity(intent);
            }
        });
        return userVideoViewHolder.cardView;
    }

    /**
     * The list is kept by reference, and getCount reads its current size on each call.
     */
    public UserVideoAdapter(Context context, ArrayList<VideoDetail> arrayList) {
        this.context = context;
        videos = arrayList;
    }

    @Override
    public final int getCount() {
        return videos.size();
    }

    /**
     * Returns null for every position, so callers cannot reach the VideoDetail through getItem.
     */
    @Override
    public final Object getItem(int i) {
        return null;
    }

    @Override
    public final long getItemId(int i) {
        // Every row reports id 0.
        return 0L;
    }
}
