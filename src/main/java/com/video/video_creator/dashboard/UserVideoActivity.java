/*
 * Shows a list of community videos: it builds the list_users_video URL, puts up a blocking
 * progress dialog, and passes the URL to client.a with an f_2 handler. The a(String, boolean)
 * override turns raw JSON into a VideoResponse with JsonConverter.parser, and a(Object) appends
 * its videoDetail entries to the videos list that UserVideoAdapter also holds. a(String, Object)
 * only dismisses the dialog and shows a toast.
 */
package com.video.video_creator.dashboard;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.c.a.a.f_2;
import com.c.a.a.p;
import com.video.maker.editor.status.photo.R;
import com.video.video_creator.JsonConverter;
import com.video.video_creator.adapter.UserVideoAdapter;
import com.video.video_creator.modalclass.VideoDetail;
import com.video.video_creator.modalclass.VideoResponse;
import com.video.video_creator.util.AdBaseActivity;

import java.util.ArrayList;

public class UserVideoActivity extends AdBaseActivity
{
    android.support.v7.app.ActionBar actionBar;
    UserVideoAdapter videoAdapter;
    ArrayList<VideoDetail> videos;
    ListView videoList;
    JsonConverter jsonConverter;

    String baseUrl, usersVideoUrl;
    ProgressDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uservideo);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();

        actionBar.setTitle("User Community");
        toolbar.setTitleTextColor(getResources().getColor(R.color.colorPrimary));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                finish();
            }
        });

        baseUrl = buildServerUrl();
        usersVideoUrl = baseUrl + "list_users_video";

        videoList = findViewById(R.id.lstVideo);
        // The adapter keeps this same list instance, so the addAll in a(Object) followed by
        // notifyDataSetChanged updates the ListView; assigning a new list here later would leave
        // the adapter on the old one.
        videos = new ArrayList<>();

        jsonConverter = JsonConverter.getInstance();
        videoAdapter = new UserVideoAdapter(this, videos);

        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("Loading Videos... Please wait");
        loadingDialog.setIndeterminate(false);
        // The dialog cannot be cancelled by the user; only a(Object) and a(String, Object) dismiss
        // it.
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        com.c.a.a.a_2 client = new com.c.a.a.a_2();
        p params = new p();

        try
        {
            client.a(10000); // Timeout limit

            client.a(usersVideoUrl, null, new f_2()
            {
                @Override
                public Object a(String rawJsonData, boolean isFailure)
                {
                    VideoResponse response = null;
                    try
                    {
                        // Parsing is skipped when isFailure is set or the text is empty, leaving
                        // null; a parse exception also leaves null, after a "Not converted" toast.
                        if(!isFailure && !rawJsonData.isEmpty())
                            response = JsonConverter.parser.fromJson(rawJsonData, VideoResponse.class);
                    }
                    catch (Exception e)
                    {
                        Toast.makeText(getApplicationContext(), "Not converted", Toast.LENGTH_SHORT).show();
                    }

                    return response;
                }

                @Override
                public void a(Object jsonResponse)
                {
                    VideoResponse videoResponse = (VideoResponse) jsonResponse;

                    loadingDialog.dismiss();
                    // A null response or success false shows the error toast and leaves the list
                    // unchanged.
                    if(videoResponse != null && videoResponse.success)
                    {
                        // Entries are appended without clearing, so anything already in videos
                        // stays ahead of the new rows.
                        videos.addAll(videoResponse.videoDetail);
                        videoAdapter.notifyDataSetChanged();
                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(), "Something wrong", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void a(String errorResponse, Object e)
                {
                    loadingDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "fail", Toast.LENGTH_LONG).show();
                }
            });
        }
        catch (Exception ex) { }

        // The adapter is attached after the call starts, but it already references videos, so rows
        // added later still appear.
        videoList.setAdapter(videoAdapter);

        // The ad from AdBaseActivity is shown only if it has finished loading by the end of
        // onCreate.
        if(primaryAd.isAdLoaded())
            primaryAd.show();
    }
}
