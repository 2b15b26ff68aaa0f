/*
 * Runtime exception whose message-only constructor may also pass the message to an SDK
 * error-report task; toString prints the bare message.
 */
package app.core;

import java.util.Random;

public class ErrorReportException extends RuntimeException {
    public static final long serialVersionUID = 1;

    public ErrorReportException() {
    }

    public ErrorReportException(String str) {
        super(str);
        Random random = new Random();
        // nextInt(100) yields 0 to 99 and only 51 to 99 pass, so a non-null message with an
        // initialized SDK is reported on 49 of 100 draws.
        if (str == null || !SdkState.initialized.get() || random.nextInt(100) <= 50) {
            return;
        }
        FeatureChecker.check(new DeferredTask(str, 6), SdkFeature.ErrorReport);
    }

    public ErrorReportException(String str, Throwable th) {
        super(str, th);
    }

    public ErrorReportException(Throwable th) {
        super(th);
    }

    @Override // java.lang.Throwable
    public String toString() {
        // Gives an empty string rather than the class name when there is no message.
        String message = getMessage();
        return message == null ? "" : message;
    }
}
