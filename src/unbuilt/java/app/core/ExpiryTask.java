/*
 * Named task with two kinds that returns the delay before it should run again. Kind 0 runs one
 * cleanup pass over a ConnectionPool. It counts in-use and idle connections, evicts at most one
 * idle connection and closes its socket, and otherwise returns the time until the oldest idle
 * connection expires. Kind 1 invokes a stored function and returns -1. Entries are read under
 * their own lock and then checked again under that lock before removal, because their state can
 * change between the scan and the eviction.
 */
package app.core;

import java.util.Iterator;
import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class ExpiryTask extends NamedTask {
    public final int kind;
    public final Object pool;

    public ExpiryTask(ConnectionPool connectionPool, String str) {
        super(str);
        this.kind = 0;
        this.pool = connectionPool;
    }

    @Override
    public final long getDuration() {
        int i = this.kind;
        TaskEntry taskEntry = null;
        Object obj = this.pool;
        switch (i) {
            case 0:
                ConnectionPool connectionPool = (ConnectionPool) obj;
                long nanoTime = System.nanoTime();
                Map map = connectionPool.routes;
                Iterator it = map.values().iterator();
                if (it.hasNext()) {
                    throw HashUtil.unexpectedElement(it);
                }
                Iterator it2 = connectionPool.connections.iterator();
                it2.getClass();
                while (it2.hasNext()) {
                    if (map.get(((TaskEntry) it2.next()).route.address) != null) {
                        CrashHandlerTask.throwClassCastException();
                        return 0L;
                    }
                }
                // The + 1 makes idleAt < evictIdleAt mean idle for at least keepAliveNanos.
                // Example: with now = 10000 and keepAlive = 3000 the threshold is 7001, so an
                // entry idle since 7000 qualifies.
                long evictIdleAt = nanoTime - connectionPool.keepAliveNanos + 1L;
                Iterator it3 = connectionPool.connections.iterator();
                it3.getClass();
                long longestIdleAt = Long.MAX_VALUE;
                int idleCount = 0;
                int inUseCount = 0;
                TaskEntry oldestIdle = null;
                TaskEntry expiredEntry = null;
                while (it3.hasNext()) {
                    TaskEntry entry = (TaskEntry) it3.next();
                    entry.getClass();
                    // The allocation count and idle time are read under the entry's lock so that
                    // both come from the same moment.
                    synchronized (entry) {
                        if (connectionPool.pruneAndGetAllocationCount(entry, nanoTime) > 0) {
                            inUseCount++;
                        } else {
                            long idleAt = entry.idleAtNanos;
                            // Lowering evictIdleAt to each qualifying idleAt leaves expiredEntry
                            // pointing at the longest-idle entry among the expired ones.
                            if (idleAt < evictIdleAt) {
                                expiredEntry = entry;
                                evictIdleAt = idleAt;
                            }
                            if (map.get(entry.route.address) != null) {
                                throw new ClassCastException();
                            }
                            idleCount++;
                            if (idleAt < longestIdleAt) {
                                oldestIdle = entry;
                                longestIdleAt = idleAt;
                            }
                        }
                    }
                }
                if (expiredEntry != null) {
                    taskEntry = expiredEntry;
                } else if (idleCount > 5) {
                    evictIdleAt = longestIdleAt;
                    taskEntry = oldestIdle;
                } else {
                    // -1 here means no eviction target. It cannot match any recorded idle time.
                    evictIdleAt = -1L;
                }
                if (taskEntry != null) {
                    synchronized (taskEntry) {
                        // The entry is re-checked under its lock. If it gained allocations or its
                        // idle time changed since the scan, it was reused, so it is kept and 0
                        // asks for an immediate new pass.
                        if (!taskEntry.allocations.isEmpty()) {
                            return 0L;
                        }
                        if (taskEntry.idleAtNanos != evictIdleAt) {
                            return 0L;
                        }
                        // The entry is marked closed to new exchanges before it is taken out of
                        // the pool.
                        taskEntry.noNewExchanges = true;
                        connectionPool.connections.remove(taskEntry);
                    }
                    if (map.get(taskEntry.route.address) != null) {
                        CrashHandlerTask.throwClassCastException();
                        return 0L;
                    }
                    // The socket is closed after the entry lock has been released.
                    Defaults5.closeQuietly(taskEntry.socket);
                    // When the pool is left empty, all tasks queued on the pool's task runner are
                    // cancelled.
                    if (connectionPool.connections.isEmpty()) {
                        connectionPool.taskRunner.cancelAll();
                    }
                    // Returning 0 after an eviction requests another pass straight away, in case
                    // more entries need removing.
                    return 0L;
                }
                if (oldestIdle != null) {
                    // Example: an entry idle since 8000 with keepAlive 3000 and now = 10000 gives
                    // 1000 ns until it expires.
                    return (longestIdleAt + connectionPool.keepAliveNanos) - nanoTime;
                }
                if (inUseCount > 0) {
                    // When every connection is in use, the pool is checked again after one full
                    // keepAlive period.
                    return connectionPool.keepAliveNanos;
                }
                // -1 means there are no connections, so nothing needs to be rescheduled.
                return -1L;
            default:
                ((Function0) obj).invoke();
                return -1L;
        }
    }

    public ExpiryTask(String str, Function0 function0) {
        super(str);
        this.kind = 1;
        this.pool = function0;
    }
}
