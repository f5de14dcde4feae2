// Stand-in for sardine-android (not on Maven Central): a small WebDAV client over OkHttp with the
// calls the calendar code makes (PROPFIND, REPORT, GET) and Basic credentials.
package com.thegrizzlylabs.sardineandroid.impl;

import com.thegrizzlylabs.sardineandroid.DavResource;
import com.thegrizzlylabs.sardineandroid.impl.handler.MultiStatusResponseHandler;
import com.thegrizzlylabs.sardineandroid.impl.handler.VoidResponseHandler;
import com.thegrizzlylabs.sardineandroid.model.Multistatus;
import com.thegrizzlylabs.sardineandroid.model.Response;
import com.thegrizzlylabs.sardineandroid.report.SardineReport;
import com.thegrizzlylabs.sardineandroid.util.SardineUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class OkHttpSardine {
    private static final MediaType XML = MediaType.parse("text/xml; charset=utf-8");
    private OkHttpClient client;

    public OkHttpSardine(OkHttpClient client) {
        this.client = client;
    }

    /** Answers a 401 challenge with the credentials once; preemptive mode sends them with every request. */
    public void setCredentials(String username, String password, boolean isPreemptive) {
        final String credential = Credentials.basic(username, password);
        OkHttpClient.Builder builder = client.newBuilder().authenticator((route, response) ->
                response.request().header("Authorization") != null ? null
                        : response.request().newBuilder().header("Authorization", credential).build());
        if (isPreemptive) {
            builder.addInterceptor(chain -> chain.proceed(
                    chain.request().newBuilder().header("Authorization", credential).build()));
        }
        client = builder.build();
    }

    public List<DavResource> propfind(String url, int depth, Set<QName> props) throws IOException {
        return resources(multistatus("PROPFIND", url, depth, SardineUtil.propfindXml(props)));
    }

    public List<DavResource> list(String url, int depth, Set<QName> props) throws IOException {
        return propfind(url, depth, props);
    }

    public List<DavResource> list(String url, int depth, boolean allProp) throws IOException {
        String body = allProp
                ? "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<d:propfind xmlns:d=\"DAV:\"><d:allprop/></d:propfind>"
                : SardineUtil.propfindXml(new ArrayList<>());
        List<DavResource> all = resources(multistatus("PROPFIND", url, depth, body));
        // Depth 1 answers the collection itself first; only its members are listed.
        return depth > 0 && !all.isEmpty() ? all.subList(1, all.size()) : all;
    }

    public <T> T report(String url, int depth, SardineReport<T> report) throws IOException {
        return report.fromMultistatus(multistatus("REPORT", url, depth, report.toXml()));
    }

    public InputStream get(String url) throws IOException {
        okhttp3.Response response = client.newCall(new Request.Builder().url(url).get().build()).execute();
        try {
            VoidResponseHandler.check(response);
            // The whole body is read into memory and the response is closed before returning,
            // whereas the library hands back the open body stream.
            return new ByteArrayInputStream(response.body().bytes());
        } finally {
            response.close();
        }
    }

    private Multistatus multistatus(String method, String url, int depth, String body) throws IOException {
        Request request = new Request.Builder().url(url)
                .header("Depth", String.valueOf(depth))
                .method(method, RequestBody.create(XML, body))
                .build();
        return new MultiStatusResponseHandler().handleResponse(client.newCall(request).execute());
    }

    private static List<DavResource> resources(Multistatus multistatus) {
        List<DavResource> list = new ArrayList<>();
        for (Response response : multistatus.getResponse()) list.add(new DavResource(response));
        return list;
    }
}
