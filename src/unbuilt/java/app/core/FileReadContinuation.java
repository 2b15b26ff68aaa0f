/*
 * Holds the suspended state of a file-reading coroutine so that SuspendFunction.load can resume
 * where it stopped.
 */
package app.core;

import java.io.FileInputStream;

public final class FileReadContinuation extends ContinuationImpl3 {
    public SuspendFunction state;
    public FileInputStream stream;
    public Object result;
    public int suspendFlags;
    public final SuspendFunction owner;

    public FileReadContinuation(SuspendFunction owner, ContinuationImpl3 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit marks this continuation as being resumed, so load can tell a resumption
        // from a first call.
        this.suspendFlags |= 0x80000000;
        return this.owner.load(this);
    }
}
