package app.core;

public final class ResultSetter extends AbstractResultFuture {

    // The argument is ignored; the future is always completed with the null sentinel.
    public final boolean completeOnce(Object result) {
        // Only the first call wins the CAS from null; later calls return false and leave the
        // stored value alone.
        if (AbstractResultFuture.ATOMIC.compareAndSetValue(this, null, AbstractResultFuture.NULL_VALUE)) {
            AbstractResultFuture.complete(this);
            return true;
        }
        return false;
    }
}
