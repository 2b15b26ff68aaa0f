/*
 * Steps through a buffered channel in two calls. receive claims the next receiver cell; if an
 * element is there, it keeps it in state and reports true, and if the channel is closed, it
 * reports false or throws the close cause. If the cell is still empty, the receiver registers
 * itself as the cell's waiter and suspends the caller's continuation until a sender fills the cell
 * or the channel closes. next then hands out the stored element and resets state, so each next
 * must follow a receive that reported true.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ChannelReceiver implements SegmentWaiter {
    /**
     * Set only while a receive is suspending and cleared once an element or a close is handled.
     * onCancellation reads it.
     */
    public CancellableContinuation continuation;
    public final BufferedChannel channel;
    /**
     * Holds NO_RECEIVE_RESULT before a receive, CHANNEL_CLOSED after a close is seen, or else the
     * element just received.
     */
    public Object state;

    public ChannelReceiver(BufferedChannel channel) {
        this.channel = channel;
        this.state = ChannelSymbols.NO_RECEIVE_RESULT;
    }

    public final Object receive(ContinuationImpl3 frame) {
        BufferedChannel bufferedChannel = channel;
        AtomicReferenceFieldUpdater segmentUpdater = BufferedChannel.RECEIVE_SEGMENT;
        // Starts from the channel's current receive segment. The local copy moves forward as
        // failed cells send the search on.
        Segment segment = (Segment) segmentUpdater.get(bufferedChannel);
        while (true) {
            // Checked again on every attempt. A close with a cause throws that cause; a close
            // without one returns false.
            if (bufferedChannel.isClosedForReceive()) {
                this.state = ChannelSymbols.CHANNEL_CLOSED;
                Throwable closeCause = bufferedChannel.getCloseCause();
                if (closeCause != null) {
                    throw rethrowUnchecked(closeCause);
                }
                return Boolean.FALSE;
            }

            // Each attempt takes a unique cell by atomically incrementing the channel's receiver
            // counter. The counter splits into a segment id and an index within it; if
            // SEGMENT_SIZE were 32, counter 70 would map to segment 2, index 6.
            long andIncrement = BufferedChannel.RECEIVERS_COUNTER.getAndIncrement(bufferedChannel);
            long segmentSize = ChannelSymbols.SEGMENT_SIZE;
            long segmentId = andIncrement / segmentSize;
            int index = (int) (andIncrement % segmentSize);

            Segment current;
            if (segment.id != segmentId) {
                // If findSegment returns null, the loop tries again, which claims a new counter
                // value.
                current = bufferedChannel.findSegment(segmentId, segment);
                if (current == null) continue;
            } else {
                current = segment;
            }

            Object updateCellReceive = bufferedChannel.updateCellReceive(current, index, andIncrement, null);
            if (updateCellReceive == ChannelSymbols.SUSPEND) {
                // Without a waiter the cell never asks to suspend.
                Preconditions2.fail("unreachable");
                return null;
            }
            if (updateCellReceive == ChannelSymbols.FAILED) {
                // A failed cell is skipped by claiming another. When senders have already passed
                // this index, the previous segment is detached first.
                if (andIncrement < bufferedChannel.getSendersCounter()) {
                    current.detachPrevious();
                }
                segment = current;
                continue;
            }
            if (updateCellReceive == ChannelSymbols.SUSPEND_NO_WAITER) {
                // No element yet: register this receiver as waiter and suspend.
                CancellableContinuation cancellableContinuation = CoroutineIntrinsics.cancellableOf(Interception.intercepted(frame));
                suspendBlock:
                {
                    try {
                        // Stored before the second update passes this receiver in as the waiter,
                        // so a sender that finds the waiter can resume it.
                        this.continuation = cancellableContinuation;

                        Object updateCell = bufferedChannel.updateCellReceive(current, index, andIncrement, this);

                        // SUSPEND means the waiter is now installed, and the segment and index go
                        // to the continuation so that cancelling it can release the cell.
                        if (updateCell == ChannelSymbols.SUSPEND) {
                            onCancellation(current, index);
                        } else {
                            if (updateCell == ChannelSymbols.FAILED) {
                                if (andIncrement < bufferedChannel.getSendersCounter()) {
                                    current.detachPrevious();
                                }

                                // Repeats the outer claim loop with a new cell each time, but
                                // keeps the continuation already created and always passes this
                                // receiver as waiter.
                                Segment retrySegment = (Segment) BufferedChannel.RECEIVE_SEGMENT.get(bufferedChannel);
                                while (true) {
                                    if (bufferedChannel.isClosedForReceive()) {
                                        // The caller is already suspending here, so a close
                                        // resumes the continuation with false or with the cause
                                        // wrapped as a failure instead of returning or throwing.
                                        CancellableContinuation cont = this.continuation;
                                        this.continuation = null;
                                        this.state = ChannelSymbols.CHANNEL_CLOSED;
                                        Throwable closeCause = bufferedChannel.getCloseCause();
                                        if (closeCause == null) {
                                            cont.resumeWith(Boolean.FALSE);
                                            break suspendBlock;
                                        }
                                        cont.resumeWith(new FailureResult(closeCause));
                                        break suspendBlock;
                                    }

                                    long retryIncrement = BufferedChannel.RECEIVERS_COUNTER.getAndIncrement(bufferedChannel);
                                    long retrySegmentSize = ChannelSymbols.SEGMENT_SIZE;
                                    long retryId = retryIncrement / retrySegmentSize;
                                    int retryIndex = (int) (retryIncrement % retrySegmentSize);

                                    Segment retryCurrent;
                                    if (retrySegment.id != retryId) {
                                        retryCurrent = bufferedChannel.findSegment(retryId, retrySegment);
                                        if (retryCurrent == null) continue;
                                    } else {
                                        retryCurrent = retrySegment;
                                    }

                                    Object retryResult = bufferedChannel.updateCellReceive(retryCurrent, retryIndex, retryIncrement, this);

                                    if (retryResult == ChannelSymbols.SUSPEND) {
                                        onCancellation(retryCurrent, retryIndex);
                                        break suspendBlock;
                                    } else if (retryResult == ChannelSymbols.FAILED) {
                                        if (retryIncrement < bufferedChannel.getSendersCounter()) {
                                            retryCurrent.detachPrevious();
                                        }
                                        retrySegment = retryCurrent;
                                        continue;
                                    } else if (retryResult == ChannelSymbols.SUSPEND_NO_WAITER) {
                                        // With a waiter passed in, the cell is never expected to
                                        // ask for a suspend without one.
                                        throw new IllegalStateException("unexpected");
                                    } else {
                                        // An element was found on retry; it is stored, and leaving
                                        // the loop reaches the resume with true below.
                                        retryCurrent.detachPrevious();
                                        this.state = retryResult;
                                        this.continuation = null;
                                        break;
                                    }
                                }
                            } else {
                                current.detachPrevious();
                                this.state = updateCell;
                                this.continuation = null;
                            }
                            // Both element paths resume with true. The close paths and the
                            // waiter-installed paths break out of the block before this point.
                            cancellableContinuation.resume(Boolean.TRUE, null);
                        }
                    } catch (Throwable th) {
                        // If any step throws, the continuation's claim is released before the
                        // throwable is passed on.
                        cancellableContinuation.releaseClaim();
                        throw th;
                    }
                }

                // Returns whatever the continuation reports as its result once the steps above
                // have run.
                return cancellableContinuation.getResult();
            }
            // The element was there straight away: it is kept in state and true is returned
            // without suspending.
            current.detachPrevious();
            this.state = updateCellReceive;
            return Boolean.TRUE;
        }
    }

    /**
     * Forwards cancellation of the waiting cell to the suspended continuation.
     */
    @Override
    public void onCancellation(SegmentBase segmentBase, int index) {
        CancellableContinuation cancellableContinuation = this.continuation;
        if (cancellableContinuation != null) {
            cancellableContinuation.onSegmentCancelled(segmentBase, index);
        }
    }

    /**
     * Consumes the result of the last receive and resets state, so calling next twice in a row
     * fails on the second call.
     */
    public final Object next() {
        Object value = this.state;
        TaggedDispatcher empty = ChannelSymbols.NO_RECEIVE_RESULT;
        if (value != empty) {
            this.state = empty;
            if (value == ChannelSymbols.CHANNEL_CLOSED) {
                // A receive that saw a close leaves CHANNEL_CLOSED, and next then throws the
                // channel's receive exception.
                Throwable receiveException = channel.receiveException();
                throw rethrowUnchecked(receiveException);
            }
            return value;
        } else {
            Preconditions2.fail("`hasNext()` has not been invoked");
            return null;
        }
    }

    // Throws a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
