/*
 * Supplies full-screen zoomable image pages to a ViewPager. Each page inflates the photo slider
 * layout, loads a path into its PhotoView with Glide and is added to the pager; destroyItem
 * removes it again. The page count comes from the list given to the constructor, but the image for
 * a position is read from ImagesFragment.imageList, so both lists need the same length and order.
 */
package com.pririrel.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.chrisbanes.photoview.PhotoView;
import com.video.maker.editor.status.photo.R;
import com.pririrel.model.MediaItem;
import com.pririrel.saved.ImagesFragment;

import java.util.ArrayList;

public final class ImagePagerAdapter extends PagerAdapter {

    private int pageLimit = 111;
    Context context;
    ArrayList<MediaItem> images;

    public ImagePagerAdapter(Context ctx, ArrayList<MediaItem> imgs) {
        this.context = ctx;
        this.images = imgs;
    }

    @Override
    public final Object instantiateItem(ViewGroup view, final int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View imageLayout = inflater.inflate(R.layout.item_photoslider, null);
        PhotoView photoView = imageLayout.findViewById(R.id.iv_Galary);
        com.bumptech.glide.Glide.with(context).load(ImagesFragment.imageList.get(position).path).into(photoView);

        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
            }
        });
        ((ViewPager) view).addView(imageLayout, 0);
        return imageLayout;
    }

    @Override
    public final void destroyItem(ViewGroup view, int position, Object object) {
        ((ViewPager) view).removeView((View) object);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // The page view itself is the object returned by instantiateItem, so comparing identity is
        // enough to match a page to its object.
        return view == object;
    }

    @Override
    public final int getCount() {
        return this.images.size();
    }
}
