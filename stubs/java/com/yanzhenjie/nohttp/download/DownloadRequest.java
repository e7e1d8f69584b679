// Stand-in for NoHttp's DownloadRequest: a URL and the folder its file is written to.
package com.yanzhenjie.nohttp.download;

public class DownloadRequest {
    final String url;
    final String folder;
    final boolean deleteOld;

    public DownloadRequest(String url, String folder, boolean deleteOld) {
        this.url = url;
        this.folder = folder;
        this.deleteOld = deleteOld;
    }
}
