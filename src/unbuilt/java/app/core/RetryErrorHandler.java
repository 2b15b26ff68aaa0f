/*
 * Reports errors with status 3, 4 or 5 to the reporter and answers true for them. Every other
 * status, and every exception, gets false and is not reported.
 */
package app.core;

public final class RetryErrorHandler implements RetryPredicate {
  public final ErrorReporter2 reporter;

  public RetryErrorHandler(ErrorReporter2 errorReporter) {
    this.reporter = errorReporter;
  }

  @Override
  public final boolean handleException(Exception ex) {
    return false;
  }

  @Override
  public final boolean handleError(ErrorInfo info) {
    int status = info.status;
    if (status == 3 || status == 4 || status == 5) {
      reporter.report(info.error);
      return true;
    }
    return false;
  }
}
