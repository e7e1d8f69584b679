// Stand-in for NoHttp's DownloadQueue: writes the file off the main thread and reports start, progress and the end on it.
package com.yanzhenjie.nohttp.download;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.Headers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadQueue {
    private final Handler main = new Handler(Looper.getMainLooper());

    public void add(final int what, final DownloadRequest request, final DownloadListener listener) {
        // Each add runs on a new thread with no limit on how many run at once, unlike the
        // library's fixed-size queue, and there is no cancel path.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(request.url).openConnection();
                    final long total = conn.getContentLengthLong();
                    final Headers headers = new Headers(conn.getHeaderFields());
                    String name = new File(new URL(request.url).getPath()).getName();
                    final File file = new File(request.folder, name.isEmpty() ? "download" : name);
                    file.getParentFile().mkdirs();
                    if (request.deleteOld) {
                        file.delete();
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            // No resume is ever reported and the range is always 0: this stub
                            // restarts every file from its first byte, while NoHttp can resume a
                            // partial download.
                            listener.onStart(what, false, 0, headers, total);
                        }
                    });
                    long start = System.currentTimeMillis();
                    long done = 0;
                    int shown = -1;
                    try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; ) {
                            out.write(buf, 0, n);
                            done += n;
                            final int progress = total > 0 ? (int) (done * 100 / total) : 0;
                            if (progress != shown) {
                                shown = progress;
                                final long count = done;
                                final long speed = done * 1000 / Math.max(1, System.currentTimeMillis() - start);
                                main.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onProgress(what, progress, count, speed);
                                    }
                                });
                            }
                        }
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFinish(what, file.getAbsolutePath());
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadError(what, e);
                        }
                    });
                }
            }
        }).start();
    }
}
