// Stand-in for the FFmpeg wrapper library: the task that makes the binary ready to run.
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;

/** The host's ffmpeg needs no unpacking: this checks that it is there and runnable. */
public class h_2 extends AsyncTask<Void, Void, Boolean> {

    private final Context context;
    private final String cpuArchName;
    private final g_2 handler;

    public h_2(Context context, String cpuArchName, g_2 handler) {
        this.context = context;
        this.cpuArchName = cpuArchName;
        this.handler = handler;
    }

    @Override
    protected void onPreExecute() {
        handler.b();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        return new File(i.a(context)).canExecute();
    }

    @Override
    protected void onPostExecute(Boolean ready) {
        j.a("FFmpeg for " + cpuArchName + (ready ? " is ready" : " is missing: " + i.a(context)));
        handler.c();
    }
}
