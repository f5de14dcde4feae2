/*
 * Turns broadcasts with the action "ACTION_FILL_AUTH" into a stream of DefaultAuthParams.
 * Registration is delegated to an IIntentReceiverRepository, and each received Intent is mapped to
 * a params object. The email, password and url extras fill the login, password and server URL.
 */
package com.bravenix.mail.repositories.receiver;

import android.content.Intent;

import com.bravenix.myofficeauth.model.DefaultAuthParams;

import io.reactivex.Flowable;

import javax.inject.Inject;

public class DefaultAuthParamsReceiverRepository implements IDefaultAuthParamsReceiverRepository {

    private static final String ACTION_FILL_AUTH = "ACTION_FILL_AUTH";

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_PASSWORD = "password";
    public static final String EXTRA_EMAIL = "email";
    private final IIntentReceiverRepository intentReceiverRepository;

    @Inject
    public DefaultAuthParamsReceiverRepository(IIntentReceiverRepository intentReceiverRepository) {
        this.intentReceiverRepository = intentReceiverRepository;
    }

    @Override
    public Flowable<DefaultAuthParams> getAuthParameters() {
        // Nothing is registered until something subscribes, and each subscription gets its own
        // receiver from the intent repository.
        return intentReceiverRepository.registerBroadcastFlowable(ACTION_FILL_AUTH)
                .map(this::convertIntentToAuthParams);
    }

    private DefaultAuthParams convertIntentToAuthParams(Intent intent) {
        // getStringExtra returns null for a missing extra, so the matching setter is called with
        // null rather than skipped.
        return new DefaultAuthParams()
                .setLogin(intent.getStringExtra(EXTRA_EMAIL))
                .setPassword(intent.getStringExtra(EXTRA_PASSWORD))
                .setServerUrl(intent.getStringExtra(EXTRA_URL));
    }
}
