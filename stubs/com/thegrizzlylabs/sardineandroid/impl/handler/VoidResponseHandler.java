// Stand-in for sardine-android (not on Maven Central): accepts any 2xx answer, else throws.
package com.thegrizzlylabs.sardineandroid.impl.handler;

import com.thegrizzlylabs.sardineandroid.impl.SardineException;

import java.io.IOException;

import okhttp3.Response;

public class VoidResponseHandler implements ResponseHandler<Void> {
    @Override
    public Void handleResponse(Response response) throws IOException {
        try {
            check(response);
            return null;
        } finally {
            response.close();
        }
    }

    public static void check(Response response) throws SardineException {
        if (!response.isSuccessful()) {
            throw new SardineException("Unexpected response", response.code(), response.message());
        }
    }
}
