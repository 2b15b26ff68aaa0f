/*
 * Exception that carries a billing response code and its debug message.
 */
package app.core;

/** A Play Billing call that answered with a response code other than OK (0). */
public final class BillingError extends Exception {
    public final int responseCode;
    public final String debugMessage;

    public BillingError(int responseCode, String debugMessage) {
        // The message starts with the code in brackets: code 5 with message m reads "[5] m".
        super("[" + responseCode + "] " + debugMessage);
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
