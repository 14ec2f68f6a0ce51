/*
 * Gates a prize form behind three confirmed video shares. Each of the three group cards sends one
 * shared video through a send chooser limited to a single app package. A RESULT_OK for that card's
 * request code (111, 222 or 333) clears its pending flag and turns its icon into a done mark. When
 * the video is not yet in Downloads/My_Video, a background DownloadTask fetches it from baseUrl
 * and opens the same share itself with the request code it was given. The submit card hands the
 * typed name and phone to a client call only once all three flags are cleared. The flags are
 * static, so every instance of the activity shares them and they keep their values while the
 * process lives.
 */
package com.video.video_creator.dashboard;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.c.a.a.a_2;
import com.c.a.a.i;
import com.c.a.a.p;
import com.video.maker.editor.status.photo.R;
import com.video.video_creator.util.AdBaseActivity;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Extends AdBaseActivity, which supplies the primaryAd field that the winner card uses.
 */
public class EarningActivity extends AdBaseActivity {

    /**
     * Set in onCreate as baseUrl with add_user appended, and passed with the form values on each
     * valid submit.
     */
    String addUserUrl;
    /**
     * Filled from the two text fields on every submit tap, before any of the checks run.
     */
    String userName, userPhone;
    /**
     * Both server URLs are formed by plain concatenation: add_user here and wodovideo.mp4 in
     * DownloadTask. Any separator between the base and those names has to be part of this value.
     */
    String baseUrl;
    /**
     * Created anew on each valid submit and dismissed by either callback; because it is not
     * cancelable, the screen stays blocked until one of them runs.
     */
    ProgressDialog progressDialog;
    /**
     * Each icon switches to the green done drawable when its group's share comes back with
     * RESULT_OK.
     */
    ImageView shareGroup1Icon, shareGroup2Icon, shareGroup3Icon;
    // True while the share to the matching WhatsApp group has not been confirmed yet
    public static Boolean group1Pending = true, group2Pending = true, group3Pending = true;

    /**
     * Builds the URLs, starts a download at once if the video is absent, and wires the cards. The
     * download started here carries request code 111, so when it finishes it opens group 1's
     * share.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earning);

        // Set before anything else, because the startDownload call just below reads baseUrl from
        // the worker thread.
        baseUrl = buildServerUrl();
        addUserUrl = baseUrl + "add_user";

        // The same fixed path is used by every card and by DownloadTask: wodovideo.mp4 inside
        // My_Video under the shared Downloads directory.
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "My_Video/wodovideo.mp4";
        File videoFile = new File(path);
        if (!videoFile.exists()) {
            startDownload(111);
        }

        CardView winnerCard = findViewById(R.id.cv_winner_list);
        CardView submitCard = findViewById(R.id.cv_submit);
        // Declared final so the submit listener can read both fields when it is tapped later.
        final EditText name = findViewById(R.id.ed_name);
        final EditText number = findViewById(R.id.ed_number);
        CardView group1 = findViewById(R.id.cv_group1);
        CardView group2 = findViewById(R.id.cv_group2);
        CardView group3 = findViewById(R.id.cv_group3);
        shareGroup1Icon = findViewById(R.id.iv_share_g1);
        shareGroup2Icon = findViewById(R.id.iv_share_g2);
        shareGroup3Icon = findViewById(R.id.iv_share_g3);
        ImageButton back = findViewById(R.id.ib_icon_back);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        group1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Once onActivityResult has cleared the flag, this card only reports the task as
                // done and opens no share.
                if (group1Pending) {
                    // Invite text followed by the store path string resource; the same text is
                    // built in each card and again in DownloadTask.
                    String shareMessage = "Your Friend invited you to win ₹200 Paytm Cash\uD83D\uDCB5\uD83D\uDCB0\n\uD83D\uDE0D\uD83D\uDE0DInstall WODO app and Get it for Free!\n\uD83D\uDC47\uD83D\uDC47\uD83D\uDC47\uD83D\uDC47\uD83D\uDC47\uD83D\uDC47\n" + getResources().getString(R.string.app_playstore_path);
                    String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "My_Video/wodovideo.mp4";
                    // If the video file is missing, this click only starts the download. The
                    // download task opens the share itself with the tapped group's request code
                    // when it finishes.
                    if (new File(path).isFile()) {
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("video/*");
                        share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                        // The authority is the package name plus .provider. It has to match a
                        // declared FileProvider whose paths cover Downloads/My_Video, or
                        // getUriForFile throws.
                        String authority = getPackageName() + ".provider";
                        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(EarningActivity.this, authority, new File(path)));
                        // Lets the receiving app read the content URI without any storage
                        // permission of its own.
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        share.putExtra(Intent.EXTRA_TEXT, shareMessage);
                        // Limits the send to one app package, so the chooser lists only that
                        // package's targets.
                        share.setPackage("com.whatsapp");
                        // Request code 111 ties the result to group 1; onActivityResult clears
                        // group1Pending only when the result is RESULT_OK.
                        startActivityForResult(Intent.createChooser(share, EarningActivity.this.getResources().getString(R.string.app_name)), 111);
                    } else {
                        startDownload(111);
                    }
                } else {
                    Toast.makeText(EarningActivity.this, "Task Completed ", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Same as group 1 but with request code 222, used for both the direct share and the
        // download, so either path can clear group2Pending.
        group2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (group2Pending) {
                    String shareMessage = "Your Friend invited you to win ₹200 Paytm Cash\uD83D\uDCB5\uD83D\uDCB0\n\uD83D\uDE0D\uD83D\uDE0DInstall WODO app and Get it for Free!\n\uD83D\uDC47\uD83D\uDC47\uD83D\uDC47\uD83D\uDC47\uD83D\uDC47\uD83D\uDC47\n" + getResources().getString(R.string.app_playstore_path);
                    String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "My_Video/wodovideo.mp4";
                    if (new File(path).isFile()) {
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("video/*");
                        share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                        String authority = getPackageName() + ".provider";
                        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(EarningActivity.this, authority, new File(path)));
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        share.putExtra(Intent.EXTRA_TEXT, shareMessage);
                        share.setPackage("com.whatsapp");
                        startActivityForResult(Intent.createChooser(share, EarningActivity.this.getResources().getString(R.string.app_name)), 222);
                    } else {
                        startDownload(222);
                    }
                } else {
                    Toast.makeText(EarningActivity.this, "Task Completed ", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Same as group 1 but with request code 333, so only this card, or a download it started,
        // can clear group3Pending.
        group3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (group3Pending) {
                    String shareMessage = "Your Friend invited you to win ₹200 Paytm Cash\uD83D\uDCB5\uD83D\uDCB0\n\uD83D\uDE0D\uD83D\uDE0DInstall WODO app and Get it for Free!\n\uD83D\uDC47\uD83D\uDC47\uD83D\uDC47\uD83D\uDC47\uD83D\uDC47\uD83D\uDC47\n" + getResources().getString(R.string.app_playstore_path);
                    String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "My_Video/wodovideo.mp4";
                    if (new File(path).isFile()) {
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("video/*");
                        share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                        String authority = getPackageName() + ".provider";
                        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(EarningActivity.this, authority, new File(path)));
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        share.putExtra(Intent.EXTRA_TEXT, shareMessage);
                        share.setPackage("com.whatsapp");
                        startActivityForResult(Intent.createChooser(share, EarningActivity.this.getResources().getString(R.string.app_name)), 333);
                    } else {
                        startDownload(333);
                    }
                } else {
                    Toast.makeText(EarningActivity.this, "Task Completed ", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // The checks run in a fixed order: all three shares first, then the name, then the phone.
        // Only input that passes all of them reaches the client call; for example, with group 3
        // still pending, filled fields still get only the share reminder.
        submitCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userName = name.getText().toString();
                userPhone = number.getText().toString();
                if (group1Pending || group2Pending || group3Pending) {
                    Toast.makeText(EarningActivity.this, "Complete share on three whats app group ", Toast.LENGTH_SHORT).show();
                } else {
                    if (userName.equals(null) || userName.equals("")) {
                        Toast.makeText(EarningActivity.this, "Username Incomplete", Toast.LENGTH_SHORT).show();

                    } else {
                        if (userPhone.equals(null) || userPhone.equals("")) {
                            Toast.makeText(EarningActivity.this, "Username Incomplete", Toast.LENGTH_SHORT).show();
                        } else {
                            // The dialog is shown before the call so it covers the wait; each of
                            // the two callbacks below dismisses it.
                            progressDialog = new ProgressDialog(EarningActivity.this);
                            progressDialog.setMessage("Please wait...");
                            progressDialog.setIndeterminate(false);
                            progressDialog.setCancelable(false);
                            progressDialog.show();

                            // The values go in under the keys user_name and user_phone, and the
                            // outcome arrives through one of the two a overloads below.
                            a_2 client = new a_2();
                            p params = new p();
                            params.a("user_name", userName);
                            params.a("user_phone", userPhone);
                            client.a(15000);
                            try {

                                client.b(addUserUrl, params, new i() {
                                    @Override
                                    public void a(JSONObject response) {
                                        // optBoolean and optString return defaults instead of
                                        // throwing when a key is missing, so a reply without these
                                        // keys still dismisses the dialog. The info text is shown
                                        // whatever the success value is.
                                        Boolean result = response.optBoolean("success");
                                        String info = response.optString("info");
                                        progressDialog.dismiss();
                                        Toast.makeText(getApplicationContext(), info, Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void a(Throwable e) {
                                        // Any failure dismisses the same dialog and shows a fixed
                                        // message; the Throwable itself is not shown or logged.
                                        progressDialog.dismiss();
                                        Toast.makeText(getApplicationContext(), "  Something Wrong ", Toast.LENGTH_SHORT).show();

                                    }

                                });


                            } catch (Exception e) {

                            }
                        }
                    }
                }
            }
        });

        winnerCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ad is shown only if it has already loaded, and WinnerActivity opens in
                // either case without waiting for it.
                if (primaryAd.isAdLoaded()) {
                    primaryAd.show();
                }
                Intent intent = new Intent(EarningActivity.this, WinnerActivity.class);
                startActivity(intent);
            }
        });

    }


    /**
     * Maps request codes to groups: 111 to group 1, 222 to group 2 and 333 to group 3. Any result
     * other than RESULT_OK, such as a cancelled chooser, leaves the flag set so the card can be
     * tapped again; other codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 111) {
                group1Pending = false;
                shareGroup1Icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_done_green));
            } else if (requestCode == 222) {
                group2Pending = false;
                shareGroup2Icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_done_green));
            } else if (requestCode == 333) {
                group3Pending = false;
                shareGroup3Icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_done_green));
            }
        }
    }


    /**
     * Downloads the shared video into Downloads/My_Video, then opens the asking group's share.
     * On an IOException it only logs, so no share opens.
     */
    class DownloadTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs on a worker thread and reads requestCodes[0], so execute must get at least one
         * string that parses as an int, as startDownload provides.
         */
        @Override
        protected String doInBackground(String... requestCodes) {
            // The URL comes from baseUrl alone; the argument passed to execute is the share's
            // request code.
            String url = baseUrl + "wodovideo.mp4";
            new SimpleDateFormat("yymmhh").format(new Date());
            try {

                String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "My_Video";
                File folder = new File(path);
                // mkdir creates only the last folder level; if My_Video already exists it returns
                // false and the code carries on.
                folder.mkdir();

                URL uri = new URL(url);
                String filename = "wodovideo.mp4";
                HttpURLConnection c = (HttpURLConnection) uri.openConnection();
                c.setRequestMethod("GET");
                // A plain GET with no request body.
                c.setDoOutput(false);
                c.connect();

                // The data goes to a part file that takes the video's name only once it is
                // complete, so the video's path never names a partial or broken download.
                File part = new File(folder, filename + ".part");
                // Both streams close when the block ends, and the finally disconnects even if the
                // copy throws. A throw here skips the rename and the share below.
                try (FileOutputStream fos = new FileOutputStream(part);
                     InputStream is = c.getInputStream()) {
                    byte[] buffer = new byte[1024];
                    int len1 = 0;
                    // read returns -1 at the end of the stream, which ends the loop. Each chunk is
                    // written as it is read, so a 2500-byte body takes three writes of 1024, 1024
                    // and 452 bytes.
                    while ((len1 = is.read(buffer)) > 0) {
                        fos.write(buffer, 0, len1);
                    }
                } finally {
                    c.disconnect();
                }
                // Only after this rename does the file appear under the name that every card
                // checks with isFile.
                part.renameTo(new File(folder, filename));

                // The share built here is the same as the one in the cards; only its request code
                // comes from the task argument.
                String shareMessage = "Your Friend invited you to win ₹200 Paytm Cash\uD83D\uDCB5\uD83D\uDCB0\n\uD83D\uDE0D\uD83D\uDE0DInstall WODO app and Get it for Free!\n\uD83D\uDC47\uD83D\uDC47\uD83D\uDC47\uD83D\uDC47\uD83D\uDC47\uD83D\uDC47\n" + getResources().getString(R.string.app_playstore_path);
                String path1 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "My_Video/wodovideo.mp4";
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("video/*");
                share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                String authority = getPackageName() + ".provider";
                share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(EarningActivity.this, authority, new File(path1)));
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                share.putExtra(Intent.EXTRA_TEXT, shareMessage);
                share.setPackage("com.whatsapp");
                // The request code is the one passed to execute, so a confirmed share from here
                // clears the group that asked for the download.
                startActivityForResult(Intent.createChooser(share, EarningActivity.this.getResources().getString(R.string.app_name)), Integer.parseInt(requestCodes[0]));


            } catch (IOException e) {
                // Only logs the error, so no share opens and the group stays pending until its
                // card is tapped again.
                Log.d("Error....", e.toString());
            }
            // The result is unused, since the task has no onPostExecute.
            return null;
        }

    }

    /**
     * For example, tapping group 2 with no video leads to startDownload(222), then execute("222"),
     * then parseInt giving 222, so a confirmed share clears group2Pending.
     */
    private void startDownload(int requestCode) {
        // The task opens its share with this request code once the video is in.
        new DownloadTask().execute(String.valueOf(requestCode));
    }

}
