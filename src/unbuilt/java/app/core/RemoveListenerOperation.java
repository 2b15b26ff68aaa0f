/*
 * Removes the listener stored under the null key in a ClientConnection's listener map and reports
 * the outcome to an ErrorReporter2. doExecute runs finishRemoval and turns any exception it raises
 * into a callback report, so each outcome reaches the same callback either as a result through
 * reportResult or as an exception through reportError.
 */
package app.core;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public final class RemoveListenerOperation extends BaseApiCall {
    public final ErrorReporter2 callback;

    public RemoveListenerOperation(ErrorReporter2 errorReporter) {
        super(4);
        this.callback = errorReporter;
    }

    /**
     * Both lookup methods use the null key; with no entry they report false or null, otherwise
     * they fail through RuntimeChecks.
     */
    @Override
    public final boolean canHandle(ClientConnection connection) {
        if (connection.listeners.get(null) == null) {
            return false;
        }
        RuntimeChecks.fail();
        return false;
    }

    @Override
    public final ApiFeature[] createFeatures(ClientConnection connection) {
        if (connection.listeners.get(null) == null) {
            return null;
        }
        RuntimeChecks.fail();
        return null;
    }

    @Override
    public final void notifyListener(QuizRepository quizRepository, boolean enabled) {
    }

    @Override
    public final void onError(Exception exc) {
        this.callback.reportError(exc);
    }

    @Override
    public final void onFailure(Status status) {
        // Wrapping the Status in an exception lets status failures and thrown exceptions share the
        // single reportError path.
        StatusFailure failure = new StatusFailure(status);
        this.callback.reportError(failure);
    }

    @Override
    public final void doExecute(ClientConnection connection) throws DeadObjectException {
        try {
            finishRemoval(connection);
        } catch (DeadObjectException e) {
            onFailure(BaseApiCall.toStatus(e));
            // The callback is told first; rethrowing then lets the caller also see that the remote
            // side is gone.
            throw e;
        } catch (RemoteException e2) {
            // Other remote errors are only reported and not rethrown, so execution continues
            // normally.
            onFailure(BaseApiCall.toStatus(e2));
        } catch (RuntimeException e3) {
            this.callback.reportError(e3);
        }
    }

    /**
     * When no listener is under the null key, the callback gets FALSE; otherwise the call fails.
     */
    public final void finishRemoval(ClientConnection connection) throws RemoteException {
        if (connection.listeners.remove(null) == null) {
            this.callback.reportResult(Boolean.FALSE);
            return;
        }
        RuntimeChecks.fail();
    }
}
