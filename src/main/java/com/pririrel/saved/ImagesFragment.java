package com.pririrel.saved;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.pririrel.PhotoSliderActivity;
import com.pririrel.adapter.ImageListAdapter;
import com.pririrel.model.MediaItem;

import java.util.ArrayList;

/**
 * The status images. A tap opens PhotoSliderActivity at that image; its delete result drops the
 * item.
 */
public final class ImagesFragment extends StatusGridFragment {

    /**
     * One list under two names: ImagePagerAdapter reads imageList, PhotoSliderActivity images.
     */
    public static ArrayList<MediaItem> imageList = new ArrayList<>();
    public static ArrayList<MediaItem> images = imageList;

    @Override
    final RecyclerView.Adapter createAdapter() {
        imageList.clear();
        imageList.addAll(getStatuses(".jpg", ".jpeg", ".png"));
        return new ImageListAdapter(getContext(), imageList);
    }

    @Override
    final void onItemClick(int position) {
        Intent intent = new Intent(getContext(), PhotoSliderActivity.class);
        intent.putExtra("position", position);
        startActivityForResult(intent, 1);
    }

    /**
     * The slider's delete answers RESULT_OK with the deleted page as "pos".
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            imageList.remove(data.getIntExtra("pos", 0));
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
