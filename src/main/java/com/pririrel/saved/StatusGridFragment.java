/*
 * Shows files from three fixed folders under external storage as a two-column grid and passes taps
 * on to the subclass. onCreateView builds the grid with the adapter from createAdapter, then gives
 * each cell a click listener as it attaches. That listener turns the clicked cell into its current
 * adapter position and passes it to onItemClick. getStatuses is the scan that subclasses call to
 * fill their lists.
 */
package com.pririrel.saved;

import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.video.maker.editor.status.photo.R;
import com.pririrel.model.MediaItem;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of the status files in the .Statuses folders. A tap on a cell passes its adapter position
 * to onItemClick.
 */
abstract class StatusGridFragment extends Fragment {

    RecyclerView recyclerView;

    abstract RecyclerView.Adapter createAdapter();

    abstract void onItemClick(int position);

    // Files in the three .Statuses folders whose names end with one of the extensions.
    static ArrayList<MediaItem> getStatuses(String... extensions) {
        ArrayList<MediaItem> items = new ArrayList<>();
        for (String folder : new String[]{"WhatsApp", "WhatsApp Business", "GBWhatsApp"}) {
            // listFiles gives null for a missing or unreadable folder, and the loop condition then
            // skips it.
            File[] files = new File(Environment.getExternalStorageDirectory(), folder + "/Media/.Statuses").listFiles();
            for (int i = 0; files != null && i < files.length; ++i) {
                for (String extension : extensions) {
                    if (files[i].getName().endsWith(extension)) {
                        // Matches keep the folder order, so with one image in each folder the
                        // positions 0, 1 and 2 follow the array.
                        items.add(new MediaItem(files[i].getAbsolutePath()));
                    }
                }
            }
        }
        return items;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_statuses, container, false);

        recyclerView = view.findViewById(R.id.recyclerview_statuses);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(createAdapter());

        // Listeners are set at attach time, so a recycled cell gets a fresh one whenever it comes
        // back.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public final void onChildViewAttachedToWindow(View child) {
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        onItemClick(recyclerView.getChildAdapterPosition(v));
                    }
                });
            }

            @Override
            public final void onChildViewDetachedFromWindow(View child) {

            }
        });
        return view;
    }
}
