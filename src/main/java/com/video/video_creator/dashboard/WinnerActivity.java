/*
 * Shows a two-column staggered grid of items fetched from the server's list_image endpoint.
 * onCreate builds the list URL from the base URL that AdBaseActivity assembles, binds the adapter
 * to the shared winners list, shows a progress dialog the user cannot cancel, and starts a request
 * with an anonymous callback object. That callback turns the response text into an InfoResponse in
 * its string-taking method. Its object-taking method appends the info items to winners and
 * refreshes the grid, or shows a toast, and each result or error path dismisses the dialog.
 */
package com.video.video_creator.dashboard;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.c.a.a.a_2;
import com.c.a.a.f_2;
import com.video.maker.editor.status.photo.R;
import com.video.video_creator.JsonConverter;
import com.video.video_creator.adapter.WinnerAdapter;
import com.video.video_creator.modalclass.InfoItem;
import com.video.video_creator.modalclass.InfoResponse;
import com.video.video_creator.util.AdBaseActivity;

import java.util.ArrayList;

public class WinnerActivity extends AdBaseActivity {

    String serverUrl;
    String listUrl;
    /**
     * The adapter is given this same list, so items added here appear once notifyDataSetChanged is
     * called.
     */
    ArrayList<InfoItem> winners = new ArrayList<>();

    WinnerAdapter adapter;

    JsonConverter jsonConverter;

    //ProgressDialog
    ProgressDialog progressDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winner);

        serverUrl = buildServerUrl();
        // buildServerUrl returns a URL ending in '/', so the endpoint name is appended with no
        // separator.
        listUrl = serverUrl + "list_image";


        ImageButton btnBack=findViewById(R.id.iv_backw);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        jsonConverter=JsonConverter.getInstance();

        RecyclerView rv = findViewById(R.id.rv_winner_list);

        // Two columns with items stacked vertically, so cells of different heights pack without
        // lining up in rows.
        rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new WinnerAdapter(this, winners);
        rv.setAdapter(adapter);

        //Get Data
        //ProgressDialog
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Getting Images... Please wait");
        progressDialog.setIndeterminate(false);
        // Not cancelable, so the screen stays covered until one of the callbacks below dismisses
        // it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        a_2 androidAsync = new a_2();
        try {
            androidAsync.a(10000);
            androidAsync.b(listUrl, null, new f_2() {
                @Override
                public void a(Object result) {
                    InfoResponse response = (InfoResponse) result;
                    progressDialog.dismiss();
                    // Covers both a null result and a response whose success flag is false.
                    if (response != null && response.success) {
                        winners.addAll(response.info);
                        adapter.notifyDataSetChanged();
                    } else {
                        progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Something wrong", Toast.LENGTH_LONG).show();
                    }
                }
                @Override
                public void a(String content, Object error) {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "fail", Toast.LENGTH_LONG).show();
                }
                @Override
                public Object a(String content, boolean cached) {
                    try {
                        // Cached or empty content is not parsed and gives null; null content
                        // throws here and is caught below, which also ends in null.
                        if (cached || content.isEmpty())
                            return null;
                        // Any exception while parsing is caught below, shows a short toast and
                        // returns null.
                        return JsonConverter.parser.fromJson(content, InfoResponse.class);
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "Not converted", Toast.LENGTH_SHORT).show();
                    }
                    return null;
                }
            });
        } catch (Exception e) {
        }

    }

}
