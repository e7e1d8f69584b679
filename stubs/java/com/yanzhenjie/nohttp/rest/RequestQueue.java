// Stand-in for NoHttp's RequestQueue: runs requests off the main thread and answers on it; stop() drops what is pending.
package com.yanzhenjie.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue {
    /**
     * Threads grow without bound, unlike NoHttp's default queue, which runs three requests at a
     * time.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    static {
        // The client keeps the cookies that servers set, as a browser does.
        if (CookieHandler.getDefault() == null) {
            CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ALL));
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile int generation;
    private volatile boolean stopped;

    @SuppressWarnings("unchecked")
    public <T> void add(final int what, final Request<T> request, final SimpleResponseListener<T> listener) {
        if (stopped) {
            return;
        }
        final int gen = generation;
        listener.onStart(what);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String body;
                try {
                    body = request.execute();
                } catch (Exception e) {
                    body = null;
                }
                final Response<T> response = new Response<>((T) body);
                final boolean ok = body != null;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (stopped || gen != generation) {
                            return;
                        }
                        if (ok) {
                            listener.onSucceed(what, response);
                        } else {
                            listener.onFailed(what, response);
                        }
                        listener.onFinish(what);
                    }
                });
            }
        });
    }

    public void cancelAll() {
        generation++;
    }

    public void stop() {
        stopped = true;
        cancelAll();
    }
}
