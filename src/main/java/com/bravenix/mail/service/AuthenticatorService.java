/*
 * Bound service that exposes an Authenticator: onCreate builds it with this service as its
 * context, and onBind, which Android calls after onCreate, returns that object's binder to
 * clients.
 */
package com.bravenix.mail.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.bravenix.mail.auth.utils.system.Authenticator;
import com.bravenix.mail.utils.Log;

public class AuthenticatorService extends Service {

    private Authenticator mAuthenticator;

    @Override
    public IBinder onBind(Intent intent) {
        Log.d("query");
        return mAuthenticator.getIBinder();
    }

    @Override
    public void onCreate() {
        Log.d("onCreate");
        mAuthenticator = new Authenticator(this);
    }
}
