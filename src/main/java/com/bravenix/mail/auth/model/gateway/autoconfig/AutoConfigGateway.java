/*
 * Builds candidate auto-configuration server URLs from a login's domain and fetches account
 * settings from such a server through a form POST. Each fetch creates a fresh OkHttp client from
 * the injected provider, optionally tuned for a SecurityType, and gives it 10-second connect, read
 * and write timeouts. It then builds a Retrofit service on the given base URL and emits the
 * server's reply as an AutoConfigResponse.
 */
package com.bravenix.mail.auth.model.gateway.autoconfig;

import android.net.Uri;

import com.bravenix.mail.auth.model.entity.SecurityType;
import com.bravenix.mail.auth.model.entity.autoconfig.AutoConfigResponse;
import com.bravenix.mail.auth.model.net.AutoConfigService;
import com.bravenix.newmail.utils.OkHttpClientProvider;

import io.reactivex.Single;
import io.reactivex.Observable;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class AutoConfigGateway implements IAutoConfigGateway {

    private static final int CONNECT_TIMEOUT = 10; //sec.
    /**
     * This is what Uri.getPort returns when the URL carries no explicit port.
     */
    private static final int INVALID_PORT = -1;

    private OkHttpClientProvider okHttpClientProvider;

    public AutoConfigGateway(OkHttpClientProvider okHttpClientProvider) {
        this.okHttpClientProvider = okHttpClientProvider;
    }

    private OkHttpClient createOkHttpClient(OkHttpClient.Builder builder) {
        return builder
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .build();
    }

    private Observable<AutoConfigResponse> getAutoConfigParametersInternal(OkHttpClient client,
                                                                  String autoConfigUrl,
                                                                  String login,
                                                                  String password) {
        // fromCallable puts off building Retrofit until subscription, so an invalid base URL
        // arrives as an error signal on the stream rather than as an exception thrown from this
        // call.
        return Single.fromCallable(() -> getAutoConfigService(autoConfigUrl, client))
                .flatMapObservable(service -> service.getAutoConfigParameters(login, password));
    }

    private AutoConfigService getAutoConfigService(String autoConfigUrl, OkHttpClient client) {
        // Gson decodes the JSON reply, and the RxJava2 adapter lets the service method return an
        // Observable.
        Retrofit retrofit = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())
                .baseUrl(autoConfigUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(AutoConfigService.class);
    }

    @Override
    public Observable<String> getAutoConfigHost(String givenUrl, String login) {

        // Without an @, the domain cannot be split off, so the stream fails at once and no URL is
        // built.
        if (!login.contains("@")) {
            return Observable.error(new IllegalArgumentException("Didn't find the symbol @."));
        }

        boolean contains = givenUrl.startsWith("http://") || givenUrl.startsWith("https://");
        if (!contains) {
            givenUrl = "https://" + givenUrl;
        }

        Uri uri = Uri.parse(givenUrl);
        String authority = uri.getHost();
        int port = uri.getPort();

        // Takes everything after the first @ as the domain; the login a@b@c gives the domain b@c.
        String domain = login.substring(login.indexOf("@") + 1);

        String portStr = "";
        if (port != INVALID_PORT) {
            portStr = ":" + port;
        }

        return Observable.fromArray(
                String.format("%s%s.%s%s", "https://", authority, domain, portStr), //Format 1
                String.format("%s%s-%s%s", "https://", authority, domain, portStr)  //Format 2
        );
    }

    @Override
    public Observable<String> getAutoConfigHostByLogin(String login) {
        // Uses the fixed host autoconfig on port 444, joined with the login's domain as in the
        // example above.
        return getAutoConfigHost("https://autoconfig:444", login);
    }

    @Override
    public Observable<AutoConfigResponse> getAutoConfigParameters(String autoConfigUrl,
                                                         String login,
                                                         String password) {
        // A new client is built on every call, so timeouts and provider settings apply per request
        // and are not shared between calls.
        OkHttpClient okHttpClient = createOkHttpClient(okHttpClientProvider.createOkHttpClientBuilder());
        return getAutoConfigParametersInternal(okHttpClient, autoConfigUrl, login, password);
    }

    @Override
    public Observable<AutoConfigResponse> getAutoConfigParameters(SecurityType securityType,
                                                         String autoConfigUrl, String login,
                                                         String password) {
        OkHttpClient okHttpClient = createOkHttpClient(okHttpClientProvider.createOkHttpClientBuilder(securityType));
        return getAutoConfigParametersInternal(okHttpClient, autoConfigUrl, login, password);
    }
}
