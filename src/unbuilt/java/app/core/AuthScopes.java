/*
 * Exposes one ClientKey, created with argument 0 when the class initializes, and builds two Google
 * API scopes.
 */
package app.core;

import com.google.android.gms.common.api.Scope;

public abstract class AuthScopes {

    public static final ClientKey CLIENT_KEY;

    static {
        CLIENT_KEY = new ClientKey(0);
        new Scope(1, "profile");
        new Scope(1, "email");
    }
}
