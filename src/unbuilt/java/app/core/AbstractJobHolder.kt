/*
 * Lets a job node take itself out of its job's state when it completes. If the job's state is this
 * node, a compare-and-swap resets the state to EmptySavedState.EMPTY. If the state is a Flags that
 * keeps a node list, the node's next link is swapped for the successor's RemovedWrapper and the
 * successor is asked to finish the removal. Each swap is retried only while the field still holds
 * the value it was read with.
 */
package app.core

abstract class AbstractJobHolder : BaseJobHolder(), ErrorCallback2, Interruptible, Flags {

    /**
     * Must be set before onDone or toString runs, or reading it throws.
     */
    lateinit var job: JobState

    override fun isCancellable(): Boolean = true

    override val childNode: TrueFlagsMarker?
        get() = null

    open val parent: ComponentBase? get() = job

    override fun onDone() {
        val job = job
        while (true) {
            // A null state means there is nothing to remove from.
            val state = job.currentState() ?: return
            when (state) {
                is AbstractJobHolder -> {
                    if (state !== this) return // the job's state is another node
                    // reset the job's state to the empty one while it still points at this node
                    do {
                        val unsafe = UnsafeHolder.instance.unsafe
                        val stateOffset = JobState.STATE_OFFSET
                        // If the swap fails but the state still points at this node, the loop
                        // retries. If the state has changed, the method ends without resetting it.
                        if (unsafe.compareAndSwapObject(job, stateOffset, state, EmptySavedState.EMPTY)) return
                    } while (unsafe.getObjectVolatile(job, stateOffset) === state)
                }
                is Flags -> {
                    if (state.childNode == null) return // state keeps no node list
                    while (true) {
                        val next = parentNode
                        if (next is RemovedWrapper) return // already removed from the list
                        // A next link that points back at this node ends the removal without
                        // marking anything.
                        if (next === this) {
                            return
                        }
                        val cont = next as BaseJobHolder
                        val unsafe = UnsafeHolder.instance.unsafe
                        val removedOffset = BaseJobHolder.REMOVED_REF_OFFSET
                        // Reuses the wrapper already stored on the successor, creating and storing
                        // one when there is none.
                        val removed = unsafe.getObjectVolatile(cont, removedOffset) as RemovedWrapper?
                            ?: RemovedWrapper(cont)
                                .also { unsafe.putObjectVolatile(cont, removedOffset, it) }

                        // mark this node removed by swapping its next link for the removal marker
                        do {
                            val casUnsafe = UnsafeHolder.instance.unsafe
                            val nextOffset = BaseJobHolder.NEXT_OFFSET
                            if (casUnsafe.compareAndSwapObject(this, nextOffset, next, removed)) {
                                cont.finishRemoval()
                                return
                            }
                        } while (casUnsafe.getObjectVolatile(this, nextOffset) === next)
                    }
                }
                else -> return
            }
        }
    }

    override fun toString(): String {
        // Prints, for example, "Name@1a2b[job@3c4d]". This reads job, so job must already be set.
        return "${javaClass.simpleName}@${DebugStrings.hexAddress(this)}[job@${DebugStrings.hexAddress(job)}]"
    }
}
