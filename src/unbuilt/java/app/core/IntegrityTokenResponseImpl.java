/*
 * Plain IntegrityTokenResponse that returns the token string given to its constructor.
 */
package app.core;

import com.google.android.play.core.integrity.IntegrityTokenResponse;

public final class IntegrityTokenResponseImpl extends IntegrityTokenResponse {
    public final String token;

    public IntegrityTokenResponseImpl(String str) {
        this.token = str;
    }

    @Override
    public final String token() {
        return this.token;
    }
}
