/*
 * Abstract holder of a single static VerificationLogger, created once with a fixed tag.
 */
package app.core;

public abstract class VerificationUtils {

    public static final VerificationLogger logger = new VerificationLogger("PhoneskyVerificationUtils");
}
