/*
 * Opens a Gmail IMAP store with an OAuth access token instead of a password. connect prefers the
 * token on the account, else the one saved in the private data store. On a messaging failure it
 * requests a token refresh, rereads the saved token and makes one more attempt, whose failure
 * reaches the caller.
 */
package com.bravenix.mail.protocol.repo.entities.store;

import android.text.TextUtils;

import com.bravenix.mail.App;
import com.bravenix.mail.database.crypt.store.IPrivateDataStore;
import com.bravenix.mail.google.GoogleOauth;
import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.protocol.oauth2.GMailOAuth2Authenticator;
import com.bravenix.mail.utils.Log;
import com.bravenix.mail.utils.ResourceInteractor;

import javax.mail.AuthenticationFailedException;
import javax.mail.MessagingException;
import javax.mail.Store;

public class GmailConnectionProvider implements IConnectionProvider {

    /**
     * Passed to retry, so a failing refresh is resubscribed up to three more times before its
     * error becomes an empty result.
     */
    private static final int REPEAT_COUNT_TO_GET_NEW_TOKEN = 3;

    private IPrivateDataStore privateDataStore;
    private GoogleOauth googleOauth;

    GmailConnectionProvider() {
        privateDataStore = App.getInstance().getAppComponent().privateDataStore();
        googleOauth = new GoogleOauth(privateDataStore, new ResourceInteractor(App.getContext()));
    }

    private String getOauthAccessToken(Account account) {
        return privateDataStore.getGoogleToken(account.getEmail());
    }

    @Override
    public Store connect(Account account) throws MessagingException {
        String email;
        String oauthToken;
        try {
            email = account.getEmail();
            oauthToken = account.getAccessToken().isEmpty() ?
                    getOauthAccessToken(account) :
                    account.getAccessToken();
            // Throwing here lands in the catch below, so a missing token also triggers a refresh.
            if (TextUtils.isEmpty(oauthToken)) {
                throw new AuthenticationFailedException("oauthToken is empty");
            }
            return GMailOAuth2Authenticator.connectToImap(email, oauthToken);
        } catch (MessagingException e) {
            Log.e(e);
            //update token and try to reconnect
            googleOauth.refreshGoogleOauthToken(account).retry((long) REPEAT_COUNT_TO_GET_NEW_TOKEN).onErrorReturnItem("").subscribe();
            email = account.getEmail();
            // The second attempt reads the token from the private data store only, ignoring the
            // account's own token; an empty value fails at once.
            oauthToken = getOauthAccessToken(account);
            if (TextUtils.isEmpty(oauthToken)) {
                throw new AuthenticationFailedException("oauthToken is empty");
            }
            return GMailOAuth2Authenticator.connectToImap(email, oauthToken);
        }
    }
}
