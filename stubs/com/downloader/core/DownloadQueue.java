// Stand-in for the download library: the queue that runs download tasks on a thread pool.
package com.downloader.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs each added task on a pool thread, higher priority first. The listener hears about it on the
 * main thread. A cancelled task stops quietly and leaves no file behind.
 */
public class DownloadQueue {

    private final OkHttpDownloader downloader;
    private final ThreadPoolExecutor pool;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<Integer, Job> jobs = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(1);

    DownloadQueue(Builder builder) {
        downloader = builder.downloader;
        int size = builder.threadPoolSize;
        pool = new ThreadPoolExecutor(size, size, 0, TimeUnit.MILLISECONDS, new PriorityBlockingQueue<Runnable>(),
                new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        Thread thread = new Thread(r, "download");
                        thread.setDaemon(true);
                        return thread;
                    }
                });
    }

    /** Queues the task and returns its id. */
    public int add(DownloadTask task) {
        Job job = new Job(nextId.getAndIncrement(), task);
        jobs.put(job.id, job);
        pool.execute(job);
        return job.id;
    }

    public void cancel(int id) {
        Job job = jobs.remove(id);
        if (job != null) {
            job.cancel();
        }
    }

    /** Cancels every task and stops the pool; the queue is not used again. */
    public void release() {
        for (Integer id : jobs.keySet()) {
            cancel(id);
        }
        pool.shutdownNow();
    }

    public static class Builder {
        /** Kept for callers; the stand-in needs no context. */
        public Context context;
        public OkHttpDownloader downloader;
        public int threadPoolSize;

        public DownloadQueue build() {
            return new DownloadQueue(this);
        }
    }

    private final class Job implements Runnable, Comparable<Job> {
        final int id;
        final DownloadTask task;
        volatile boolean cancelled;
        volatile Call call;

        Job(int id, DownloadTask task) {
            this.id = id;
            this.task = task;
        }

        void cancel() {
            cancelled = true;
            Call running = call;
            if (running != null) {
                running.cancel();
            }
        }

        @Override
        public int compareTo(Job other) {
            int byPriority = other.task.priority.compareTo(task.priority);
            return byPriority != 0 ? byPriority : Integer.compare(id, other.id);
        }

        @Override
        public void run() {
            File tmp = new File(task.destinationPath + ".tmp");
            for (int attempt = 0; !cancelled; attempt++) {
                int status = 0;
                try {
                    call = downloader.newCall(task.url);
                    Response response = call.execute();
                    try {
                        status = response.code();
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + status + " " + response.message());
                        }
                        transfer(response.body(), tmp);
                    } finally {
                        response.close();
                    }
                    File destination = new File(task.destinationPath);
                    destination.delete();
                    if (!tmp.renameTo(destination)) {
                        throw new IOException("Cannot move " + tmp + " to " + destination);
                    }
                    jobs.remove(id);
                    final String path = destination.getPath();
                    post(new Runnable() {
                        @Override
                        public void run() {
                            task.listener.onSuccess(id, path);
                        }
                    });
                    return;
                } catch (final IOException e) {
                    tmp.delete();
                    if (cancelled) {
                        return;
                    }
                    if (attempt >= task.retryCount) {
                        jobs.remove(id);
                        final int failedStatus = status;
                        post(new Runnable() {
                            @Override
                            public void run() {
                                task.listener.onFailure(id, failedStatus, String.valueOf(e.getMessage()));
                            }
                        });
                        return;
                    }
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        task.listener.onRetry(id);
                    }
                });
                try {
                    Thread.sleep(task.retryIntervalMillis);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }

        /** Streams the body to the file, reporting progress every progress interval and at the end. */
        private void transfer(ResponseBody body, File file) throws IOException {
            final long total = body.contentLength();
            post(new Runnable() {
                @Override
                public void run() {
                    task.listener.onStart(id, total);
                }
            });
            long done = 0;
            long lastReport = System.currentTimeMillis();
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (cancelled) {
                        throw new IOException("Cancelled");
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    if (System.currentTimeMillis() - lastReport >= task.progressIntervalMillis) {
                        lastReport = System.currentTimeMillis();
                        progress(done, total);
                    }
                }
            } finally {
                out.close();
            }
            progress(done, total);
        }

        private void progress(final long done, final long total) {
            post(new Runnable() {
                @Override
                public void run() {
                    task.listener.onProgress(id, done, total);
                }
            });
        }

        private void post(Runnable callback) {
            if (!cancelled) {
                mainHandler.post(callback);
            }
        }
    }
}
