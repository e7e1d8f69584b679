// Stand-in for NoHttp's CacheMode: the network first, the last good body only when the request fails.
package com.yanzhenjie.nohttp.rest;

public enum CacheMode {
    REQUEST_NETWORK_FAILED_READ_CACHE
}
