/*
 * Android service that creates an AccountAuthenticator in onCreate and hands that authenticator's
 * binder to each client that binds, or null if onCreate has not run yet.
 */
package com.daldano.data.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import shared.AccountAuthenticator;
import x.tn0;

public final class AuthenticatorService extends Service {
    public AccountAuthenticator authenticator;

    @Override // android.app.Service
    public IBinder onBind(Intent intent) {
        tn0.e(intent, "intent");
        AccountAuthenticator authenticator = this.authenticator;
        if (authenticator != null) {
            return authenticator.getIBinder();
        }
        return null;
    }

    @Override // android.app.Service
    public void onCreate() {
        super.onCreate();
        this.authenticator = new AccountAuthenticator(this);
    }
}
