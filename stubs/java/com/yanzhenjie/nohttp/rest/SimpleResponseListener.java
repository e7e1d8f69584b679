// Stand-in for NoHttp's SimpleResponseListener: onStart, then onSucceed or onFailed, then onFinish, on the main thread.
package com.yanzhenjie.nohttp.rest;

public class SimpleResponseListener<T> {
    public void onStart(int what) {
    }

    public void onSucceed(int what, Response<T> response) {
    }

    public void onFailed(int what, Response<T> response) {
    }

    public void onFinish(int what) {
    }
}
