package com.pririrel.viewer;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.VideoView;

import com.video.maker.editor.status.photo.R;

/**
 * Plays one video full screen. The extra named "pos" carries the file path.
 */
public class VideoPlayer extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videoplayer);

        VideoView videoView = findViewById(R.id.videoview);
        videoView.setVideoPath(getIntent().getStringExtra("pos"));
        videoView.start();
    }
}
