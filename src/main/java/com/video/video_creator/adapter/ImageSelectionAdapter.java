/*
 * Shows one row per photo slot, each with a preview and two buttons: one starts a system image
 * picker and the other opens the image editor on that slot. setImagePaths supplies the preview
 * paths. Both click handlers cast the context to VideoCreatingActivity and write its
 * selectedImageIndex before starting anything, so the activity can tell on return which slot the
 * result belongs to. Picks use request code 1, and edits use
 * VideoCreatingActivity.imageEditRequestCode.
 */
package com.video.video_creator.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.video.maker.editor.status.photo.R;
import com.video.video_creator.dashboard.VideoCreatingActivity;
import com.video.video_creator.util.StorageUtils;

import iamutkarshtiwari.github.io.ananas.editimage.EditImageActivity;

import java.util.ArrayList;

public final class ImageSelectionAdapter extends RecyclerView.Adapter<ImageSelectionAdapter.MyViewHolder> {
    Context context;
    /**
     * setImagePaths replaces this list wholesale, and it may be null, which getItemCount treats as
     * empty.
     */
    private ArrayList<String> photoPaths = new ArrayList<>();

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fl_image_edit)
        FrameLayout editImageLayout;
        @BindView(R.id.fl_image_select)
        FrameLayout selectImageLayout;
        @BindView(R.id.iv_selected)
        ImageView selectedImageView;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The context must be a VideoCreatingActivity because both click handlers cast it; any other
     * context fails with a ClassCastException on the first tap.
     */
    public ImageSelectionAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final MyViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        return new MyViewHolder(LayoutInflater.from(group.getContext())
                .inflate(R.layout.image_selection_adapter_layout, group, false));
    }

    @Override
    public final void onBindViewHolder(MyViewHolder holder, final int position) {
        // The time-based signature keeps Glide from serving a stale cached image after an edit
        Glide.with(context).load(photoPaths.get(position)).apply(RequestOptions.centerCropTransform()).signature(new ObjectKey(String.valueOf(System.currentTimeMillis()))).into(holder.selectedImageView);
        holder.selectImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                VideoCreatingActivity activity = (VideoCreatingActivity) context;
                // Request code 1 is shared by every row, so selectedImageIndex is the only record of
                // which slot started this pick.
                activity.selectedImageIndex = position;
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction("android.intent.action.GET_CONTENT");
                activity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
            }
        });
        holder.editImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                VideoCreatingActivity activity = (VideoCreatingActivity) context;
                activity.selectedImageIndex = position;
                // The edit source comes from the activity's imagePaths at this index rather than
                // from photoPaths, so the two lists are expected to share indexes.
                String sourcePath = activity.imagePaths.get(activity.selectedImageIndex);
                // Each slot edits into its own file, so editing a slot again overwrites that file.
                // For example, index 2 gives the root directory path followed by "image2.png".
                String outputPath = StorageUtils.getRootDirectoryPath(activity) + "image"
                        + String.valueOf(activity.selectedImageIndex) + ".png";
                try {
                    // The builder receives the activity plus the source and output paths, and the
                    // feature flags below are put on builder.c before it is passed on.
                    iamutkarshtiwari.github.io.ananas.editimage.a_2 builder = new iamutkarshtiwari.github.io.ananas.editimage.a_2(
                            activity, sourcePath, outputPath, (byte) 0);
                    builder.c.putExtra("add_text_feature", true);
                    builder.c.putExtra("paint_feature", true);
                    builder.c.putExtra("filter_feature", true);
                    builder.c.putExtra("brightness_feature", true);
                    builder.c.putExtra("saturation_feature", true);
                    builder.c.putExtra("beauty_feature", true);
                    builder.c.putExtra("force_portrait", true);
                    // A null or blank builder.a or builder.b stops the launch. The thrown
                    // exception is caught below and only logged, so nothing opens.
                    if (builder.a == null || kotlin.text.StringsKt.isBlank(builder.a)) {
                        throw new Exception("Output image path required. Use withOutputPath(path) to provide the output image path.");
                    }
                    builder.c.putExtra("source_path", builder.a);
                    if (builder.b == null || kotlin.text.StringsKt.isBlank(builder.b)) {
                        throw new Exception("Output image path required. Use withOutputPath(path) to provide the output image path.");
                    }
                    builder.c.putExtra("output_path", builder.b);
                    // builder.c and the edit request code are handed to EditImageActivity.a
                    // together with the activity.
                    EditImageActivity.a(activity, builder.c, VideoCreatingActivity.imageEditRequestCode);
                } catch (Exception e) {
                    Log.e("Demo App", e.getMessage());
                }
            }
        });
    }

    @Override
    public final int getItemCount() {
        // A null list counts as zero rows instead of failing.
        return photoPaths == null ? 0 : photoPaths.size();
    }

    /**
     * Swaps in the caller's list and redraws every row. Because of the time-based signature, every
     * preview is also reloaded.
     */
    public final void setImagePaths(ArrayList<String> list) {
        photoPaths = list;
        notifyDataSetChanged();
    }
}
