// Stand-in for sardine-android (not on Maven Central): parses a 207 multistatus body.
package com.thegrizzlylabs.sardineandroid.impl.handler;

import com.thegrizzlylabs.sardineandroid.model.Multistatus;

import java.io.IOException;

import okhttp3.Response;

public class MultiStatusResponseHandler implements ResponseHandler<Multistatus> {
    @Override
    public Multistatus handleResponse(Response response) throws IOException {
        try {
            VoidResponseHandler.check(response);
            return Multistatus.parse(response.body().byteStream());
        } finally {
            response.close();
        }
    }
}
