/*
 * Builds Gmail OAuth accounts and gets new access tokens from Google's token endpoint. Each
 * instance creates its own Retrofit client for GoogleOauthApi, with Gson parsing and RxJava2
 * Single results. refreshGoogleOauthToken picks the request form from the account type and stores
 * the returned access token in the private data store under the account's email.
 * createGoogleAccount fills a new Account that starts in the NO_APPROVED status.
 */
package com.bravenix.mail.google;

import com.bravenix.mail.R;
import com.bravenix.mail.database.crypt.store.IPrivateDataStore;
import com.bravenix.mail.model.AccountStatus;
import com.bravenix.mail.model.AccountType;
import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.utils.IResourceInteractor;
import com.bravenix.mail.utils.MailUtility;
import com.bravenix.mail.utils.email.MailBoxType;

import io.reactivex.Single;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class GoogleOauth {

    private static final String HOST = "https://www.googleapis.com";
    /**
     * Sent as grant_type in both request forms.
     */
    private static final String REFRESH_TOKEN = "refresh_token";

    private final IPrivateDataStore privateDataStore;
    private final IResourceInteractor resourceInteractor;
    private final GoogleOauthApi googleOauthApi;

    public GoogleOauth(IPrivateDataStore privateDataStore, IResourceInteractor resourceInteractor) {
        this.privateDataStore = privateDataStore;
        this.resourceInteractor = resourceInteractor;
        googleOauthApi = new Retrofit.Builder()
                .baseUrl(HOST)
                .client(new OkHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(GoogleOauthApi.class);
    }

    /**
     * Sends the refresh token with a fixed client id literal and no client secret.
     */
    private Single<GoogleOauthResponse> getAccessTokenGMail(String refreshToken) {
        return googleOauthApi.getNewAccessToken(refreshToken,
                "YOUR_CLIENT_ID.apps.googleusercontent.com",
                REFRESH_TOKEN);
    }

    /**
     * Reads the client id and secret from string resources on every call, then sends both with the
     * refresh token.
     */
    private Single<GoogleOauthResponse> getAccessTokenWeb(String refreshToken) {
        String clientId = resourceInteractor.getString(R.string.gmail_client_id_web);
        String clientSecret = resourceInteractor.getString(R.string.gmail_client_secret_web);
        return googleOauthApi.getNewAccessTokenByWeb(refreshToken,
                clientId, clientSecret,
                REFRESH_TOKEN);
    }

    private Single<GoogleOauthResponse> getNewAccessToken(Account account) {
        // Any account type other than IMAP_GMAIL_OAUTH takes the web route with a client secret.
        if (account.getAccountType() == AccountType.IMAP_GMAIL_OAUTH) {
            return getAccessTokenGMail(account.getRefreshToken());
        }

        return getAccessTokenWeb(account.getRefreshToken());
    }

    public Account createGoogleAccount(String email, String accessToken, String refreshToken) {
        Account account = new Account();
        account.setEmail(email);
        account.setName(email.substring(0, email.lastIndexOf("@")));
        account.setImapLogin(email);
        account.setAccessToken(accessToken);
        account.setSmtpLogin(email);
        account.setRefreshToken(refreshToken);
        account.setAccountType(AccountType.IMAP_GMAIL_OAUTH);
        account.setStatus(AccountStatus.NO_APPROVED);
        MailUtility.fillAccount(account, MailBoxType.GMAIL);

        return account;
    }

    public Single<String> refreshGoogleOauthToken(Account account) {
        // An empty refresh token returns an empty string right away, with no request and nothing
        // stored.
        if (account.getRefreshToken().isEmpty()) {
            return Single.just("");
        }

        // The token is stored only on success, before subscribers receive it. A failed request
        // passes its error on, and nothing is stored.
        return getNewAccessToken(account)
                .map(GoogleOauthResponse::getAccessToken)
                .doOnSuccess(token -> {
            privateDataStore.storeGoogleToken(account.getEmail(), token);
        });
    }
}
