package com.caltalia.sdk;

import java.util.UUID;

/**
 * Stand-in for the Caltalia paywall/billing SDK (com.caltalia.sdk.Caltalia), which no registry
 * serves. Only the member the app's readable code calls: deviceId(), which the app sends to
 * Play Billing as the obfuscated account id. This stand-in makes one random id per process; it
 * shows no paywall and grants nothing.
 */
public final class Caltalia {
    public static final Caltalia INSTANCE = new Caltalia();

    private final String deviceId = UUID.randomUUID().toString();

    private Caltalia() {
    }

    public String deviceId() {
        return this.deviceId;
    }
}
