// Stand-in for the FFmpeg wrapper library: the task that runs one ffmpeg command.
package com.github.hiteshsondhi88.libffmpeg;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Runs the command (binary path first) with stderr merged into stdout, hands each output line to
 * the handler, then reports success for exit code 0 or failure with the whole output.
 */
public class e_2 extends AsyncTask<Void, String, Integer> {

    private final String[] command;
    private final long timeout;
    private final c_2 handler;
    private final StringBuilder output = new StringBuilder();
    /** The ffmpeg process, once started. */
    public volatile Process a;

    public e_2(String[] command, long timeout, c_2 handler) {
        this.command = command;
        this.timeout = timeout;
        this.handler = handler;
    }

    @Override
    protected void onPreExecute() {
        handler.b();
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        long start = System.currentTimeMillis();
        try {
            a = new ProcessBuilder(command).redirectErrorStream(true).start();
            // No input: ffmpeg reads end-of-file instead of waiting on a prompt.
            a.getOutputStream().close();
            BufferedReader reader = new BufferedReader(new InputStreamReader(a.getInputStream(), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                output.append(line).append('\n');
                publishProgress(line);
                if (System.currentTimeMillis() - start > timeout) {
                    a.destroy();
                    output.append("Timed out after ").append(timeout).append(" ms\n");
                    return -1;
                }
            }
            reader.close();
            return a.waitFor();
        } catch (IOException e) {
            output.append(e).append('\n');
            return -1;
        } catch (InterruptedException e) {
            a.destroy();
            return -1;
        }
    }

    @Override
    protected void onProgressUpdate(String... lines) {
        for (String line : lines) {
            handler.a(line);
        }
    }

    @Override
    protected void onPostExecute(Integer exitCode) {
        if (exitCode == 0) {
            handler.a();
        } else {
            handler.b(output.toString());
        }
        handler.c();
    }
}
