/*
 * Lets the user pick a video from the device gallery, records its file path, and passes that file
 * and a typed song name to client.b with the list_songs URL. The pick result arrives in
 * onActivityResult, which resolves the returned content URI to a path through the DATA column and
 * sets videoSelected. The submit handler goes ahead only when a name is entered and videoSelected
 * is 1. A non-cancelable progress dialog stays up until the file failure branch or one of the
 * handler's a overrides dismisses it and shows a toast.
 */
package com.video.video_creator.dashboard;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.c.a.a.i;
import com.c.a.a.p;
import com.video.maker.editor.status.photo.R;
import com.video.video_creator.util.AdBaseActivity;

import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;

public class UploadActivity extends AdBaseActivity
{
    File videoFile;
    /**
     * Static, so once set to 1 the value is seen by every later instance of this activity in the
     * same process; only onActivityResult assigns it.
     */
    private static int videoSelected;
    String baseUrl, songsUrl;
    private String videoPath;
    ProgressDialog uploadDialog;
    EditText songNameInput;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent videoReturnedIntent)
    {
        // Request code 1 matches the picker started from chooseVideo, and a cancelled pick arrives
        // without RESULT_OK, so it changes neither videoPath nor videoSelected.
        if (resultCode == RESULT_OK && requestCode == 1)
        {
            Uri selectedVideo = videoReturnedIntent.getData();
            // Asking for the DATA column yields a file system path that File can open, instead of
            // the content URI the picker returns.
            String[] filePathColumn = {MediaStore.Video.Media.DATA};

            // Get the cursor
            Cursor cursor = managedQuery(selectedVideo, filePathColumn, null, null, null);

            // Move to first row
            if (cursor != null)
            {
                // getColumnIndexOrThrow throws IllegalArgumentException when the column is absent
                // from the cursor, rather than returning -1.
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                cursor.moveToFirst();
                this.videoPath = cursor.getString(columnIndex);
            }
            else
            {
                this.videoPath = null;
            }

            try
            {
                // If no path could be resolved, the whole screen closes instead of staying open
                // with nothing selected.
                if(videoPath==null)
                {
                    finish();
                    return;
                }
                videoFile = new File(videoPath);
                // The submit handler reads this flag to decide whether an upload may start.
                videoSelected = 1;
            }
            catch (Throwable x)
            {
                x.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload);

        baseUrl = buildServerUrl();
        // The path segment is appended with no separator added here, so any slash must already be
        // in the result of buildServerUrl.
        songsUrl = baseUrl + "list_songs";

        CardView chooseVideo = findViewById(R.id.choosevideo);
        CardView submitVideo = findViewById(R.id.submitvideo);
        songNameInput = findViewById(R.id.edtSongName);
        ImageButton backButton = findViewById(R.id.iv_backw);
        backButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                UploadActivity.this.finish();
            }
        });

        chooseVideo.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                Intent videoIntent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(videoIntent, 1);
            }
        });

        submitVideo.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                 String songName = songNameInput.getText().toString();
                 // The name check comes first, so an empty name shows "Enter Song Name" even when
                 // no video has been chosen yet.
                 if(songName.equals(null) || songName.equals(""))
                     Toast.makeText(UploadActivity.this, "Enter Song Name", Toast.LENGTH_SHORT).show();
                 else if(videoSelected==1)
                 {
                     uploadDialog = new ProgressDialog(UploadActivity.this);
                     uploadDialog.setMessage("Please wait... Uploading Song ");
                     uploadDialog.setIndeterminate(false);
                     // Because the back key cannot close the dialog, only the dismiss calls in the
                     // failure branch and the handler overrides remove it.
                     uploadDialog.setCancelable(false);
                     uploadDialog.show();

                     com.c.a.a.a_2 client = new com.c.a.a.a_2();
                     p params = new p();

                     // If either call throws FileNotFoundException, the dialog is dismissed and
                     // the click handler returns before client.b is reached.
                     try
                     {
                         params.a("song", videoFile);
                         params.a("song_name", songName);
                     }
                     catch (FileNotFoundException e)
                     {
                         // Without the video there is nothing to upload.
                         e.printStackTrace();
                         uploadDialog.dismiss();
                         Toast.makeText(UploadActivity.this, "  Something Wrong ", Toast.LENGTH_SHORT).show();
                         return;
                     }

                     client.a(15000);
                     try
                     {
                         client.b(songsUrl, params, new i()
                         {
                             @Override
                             public void a(Throwable error)
                             {
                                 UploadActivity.this.uploadDialog.dismiss();
                                 Toast.makeText(UploadActivity.this.getApplicationContext(), "  Something Wrong ", Toast.LENGTH_SHORT)
                                         .show();
                             }

                             @Override
                             public void a(JSONObject response)
                             {
                                 // optBoolean gives false when the key is missing or not a
                                 // boolean, so {"success":true} shows "Upload Successfully" while
                                 // {} or {"success":"no"} shows " Upload Fail ".
                                 if (response.optBoolean("success"))
                                 {
                                     UploadActivity.this.uploadDialog.dismiss();
                                     Toast.makeText(UploadActivity.this, "Upload Successfully", Toast.LENGTH_SHORT).show();
                                 }
                                 else
                                 {
                                     UploadActivity.this.uploadDialog.dismiss();
                                     Toast.makeText(UploadActivity.this.getApplicationContext(),
                                             " Upload Fail ", Toast.LENGTH_SHORT).show();
                                 }
                             }

                         });
                     }
                     catch (Exception e)
                     {

                     }
                 }
                 else
                    Toast.makeText(UploadActivity.this, "Choose Video First", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
