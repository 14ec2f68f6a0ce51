package com.pririrel.viewer;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.github.chrisbanes.photoview.PhotoView;
import com.video.maker.editor.status.photo.R;

/**
 * Shows one saved image full screen. The extra named "pos" carries the file path.
 */
public class ImageViewer extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imageviewer);

        PhotoView imageView = findViewById(R.id.iv_viewer);
        com.bumptech.glide.Glide.with(this).load(getIntent().getStringExtra("pos")).into(imageView);
    }
}
