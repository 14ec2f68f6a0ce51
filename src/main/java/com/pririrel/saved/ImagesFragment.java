package com.pririrel.saved;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.video.maker.editor.status.photo.R;
import com.pririrel.GalleryHelper;
import com.pririrel.PhotoSliderActivity;
import com.pririrel.adapter.ImageListAdapter;
import com.pririrel.model.MediaItem;

import java.util.ArrayList;

/**
 * Grid of the status images in the .Statuses folders. A tap opens PhotoSliderActivity at that
 * image; its delete result drops the item.
 */
public final class ImagesFragment extends Fragment {

    /**
     * One list under two names: ImagePagerAdapter reads imageList, PhotoSliderActivity images.
     */
    public static ArrayList<MediaItem> imageList = new ArrayList<>();
    public static ArrayList<MediaItem> images = imageList;

    public RecyclerView recyclerView;
    ImageListAdapter adapter;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_images, container, false);

        recyclerView = view.findViewById(R.id.recyclerview_images);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        imageList.clear();
        imageList.addAll(GalleryHelper.getStatuses(".jpg", ".jpeg", ".png"));
        adapter = new ImageListAdapter(getContext(), imageList);
        recyclerView.setAdapter(adapter);

        // each cell opens the slider at its adapter position
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public final void onChildViewAttachedToWindow(View child) {
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        Intent intent = new Intent(getContext(), PhotoSliderActivity.class);
                        intent.putExtra("position", recyclerView.getChildAdapterPosition(v));
                        startActivityForResult(intent, 1);
                    }
                });
            }

            @Override
            public final void onChildViewDetachedFromWindow(View child) {

            }
        });
        return view;
    }

    /**
     * The slider's delete answers RESULT_OK with the deleted page as "pos".
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            imageList.remove(data.getIntExtra("pos", 0));
            adapter.notifyDataSetChanged();
        }
    }
}
