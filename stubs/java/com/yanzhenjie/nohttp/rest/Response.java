// Stand-in for NoHttp's Response: the body of an answer.
package com.yanzhenjie.nohttp.rest;

public class Response<T> {
    private final T body;

    Response(T body) {
        this.body = body;
    }

    public T get() {
        return body;
    }
}
