/*
 * Pairs a result target with an int code, and passes the target through Checks.checkNotNull before
 * storing it.
 */
package app.core;

public final class ResultHolder2 {
    public final ResultTarget target;
    public final int code;

    public ResultHolder2(ResultTarget target, int code) {
        Checks.checkNotNull(target);
        this.target = target;
        this.code = code;
    }
}
