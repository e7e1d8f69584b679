// Stand-in for NoHttp (com.yanzhenjie.nohttp): request and download queues over HttpURLConnection.
package com.yanzhenjie.nohttp;

import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.download.DownloadRequest;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;

public class NoHttp {

    /**
     * No NoHttp.initialize call is needed here before making queues or requests, unlike the
     * library, which throws until initialized.
     */
    public static RequestQueue newRequestQueue() {
        return new RequestQueue();
    }

    public static Request<String> createStringRequest(String url) {
        return new Request<>(url, RequestMethod.GET);
    }

    public static Request<String> createStringRequest(String url, RequestMethod method) {
        return new Request<>(url, method);
    }

    public static DownloadQueue newDownloadQueue() {
        return new DownloadQueue();
    }

    public static DownloadRequest createDownloadRequest(String url, String folder, boolean deleteOld) {
        return new DownloadRequest(url, folder, deleteOld);
    }
}
