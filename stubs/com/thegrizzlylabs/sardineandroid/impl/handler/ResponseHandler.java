// Stand-in for sardine-android (not on Maven Central): turns an HTTP answer into a value.
package com.thegrizzlylabs.sardineandroid.impl.handler;

import java.io.IOException;

import okhttp3.Response;

public interface ResponseHandler<T> {
    T handleResponse(Response response) throws IOException;
}
