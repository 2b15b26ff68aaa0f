/*
 * Holds a SQL string with typed positional arguments and recycles instances through a shared pool
 * keyed by capacity. obtain reuses the smallest pooled instance large enough for the argument
 * count, or creates a new one. The write methods record a type code and value per 1-based index,
 * bindTo replays them onto another ProtoWriter, and recycle returns the instance to the pool. Only
 * pool access is synchronized on POOL, so each instance should serve one caller between obtain and
 * recycle.
 */
package app.core;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import kotlin.Unit;

public final class PooledSqlQuery implements BindableQuery, ProtoWriter {
    /**
     * Holds one entry per capacity, so recycling a second instance of the same capacity replaces
     * the first in the map.
     */
    public static final TreeMap POOL = new TreeMap();
    public final int[] bindTypes;
    public final byte[][] blobArgs;
    public final int capacity;
    public final double[] doubleArgs;
    public final long[] longArgs;
    public final String[] stringArgs;
    public volatile String sql;
    public int argCount = 0;

    public PooledSqlQuery(int maxArgCount) {
        this.capacity = maxArgCount;
        // Arrays get one extra slot because argument indices start at 1 and slot 0 is never read
        // by bindTo; capacity 3 gives arrays of length 4.
        int size = maxArgCount + 1;
        this.bindTypes = new int[size];
        this.longArgs = new long[size];
        this.doubleArgs = new double[size];
        this.stringArgs = new String[size];
        this.blobArgs = new byte[size][];
    }

    public static final PooledSqlQuery obtain(int count, String query) {
        PooledSqlQuery pooledSqlQuery;
        TreeMap treeMap = POOL;
        synchronized (treeMap) {
            // Picks the smallest pooled capacity that is at least count. With capacities 2 and 8
            // pooled, count 5 takes the capacity-8 instance and removes it from the pool.
            Map.Entry ceilingEntry = treeMap.ceilingEntry(Integer.valueOf(count));
            if (ceilingEntry != null) {
                treeMap.remove(ceilingEntry.getKey());
                pooledSqlQuery = (PooledSqlQuery) ceilingEntry.getValue();
                pooledSqlQuery.sql = query;
                // Values from an earlier use stay in the arrays, and bindTo replays slots 1
                // through argCount by their recorded codes. Each of those slots therefore needs a
                // fresh write for this query.
                pooledSqlQuery.argCount = count;
            } else {
                Unit unit = Unit.a;
                pooledSqlQuery = null;
            }
        }
        if (pooledSqlQuery != null) {
            return pooledSqlQuery;
        }
        PooledSqlQuery pooledSqlQuery2 = new PooledSqlQuery(count);
        pooledSqlQuery2.sql = query;
        pooledSqlQuery2.argCount = count;
        return pooledSqlQuery2;
    }

    @Override // app.core.ProtoWriter
    public final void writeBytes(byte[] value, int index) {
        this.bindTypes[index] = 5;
        this.blobArgs[index] = value;
    }

    @Override // app.core.ProtoWriter
    public final void writeDouble(int index, double value) {
        this.bindTypes[index] = 3;
        this.doubleArgs[index] = value;
    }

    @Override // app.core.ProtoWriter
    public final void writeInt64(int index, long value) {
        this.bindTypes[index] = 2;
        this.longArgs[index] = value;
    }

    @Override // app.core.ProtoWriter
    public final void writeString(int index, String value) {
        value.getClass();
        this.bindTypes[index] = 4;
        this.stringArgs[index] = value;
    }

    @Override // app.core.ProtoWriter
    public final void writeTag(int index) {
        // Code 1 marks the slot without storing a value; bindTo forwards it through writeTag.
        this.bindTypes[index] = 1;
    }

    @Override
    public final void close() {
    }

    @Override // app.core.BindableQuery
    public final String getSql() {
        String str = this.sql;
        if (str != null) {
            return str;
        }
        // sql is null here only if obtain was given a null query.
        Preconditions2.failState("Required value was null.");
        return null;
    }

    public final void recycle() {
        TreeMap treeMap = POOL;
        synchronized (treeMap) {
            // Stored under capacity, not argCount, so a later obtain matches on the instance's
            // real array size.
            treeMap.put(Integer.valueOf(this.capacity), this);
            if (treeMap.size() > 15) {
                // Trim the pool down to 10 entries, dropping the largest ones.
                int max = treeMap.size() - 10;
                Iterator it = treeMap.descendingKeySet().iterator();
                it.getClass();
                while (true) {
                    // For example, 16 entries give max 6, so the six largest capacities are
                    // removed.
                    int next = max - 1;
                    if (max <= 0) {
                        break;
                    }
                    it.next();
                    it.remove();
                    max = next;
                }
            }
            Unit unit = Unit.a;
        }
    }

    @Override // app.core.BindableQuery
    public final void bindTo(ProtoWriter statement) {
        // Nothing is bound when argCount is 0; otherwise slots 1 through argCount are visited in
        // order.
        int count = this.argCount;
        if (1 <= count) {
            int index = 1;
            while (true) {
                // Type codes are 1 tag, 2 int64, 3 double, 4 string and 5 bytes. Any other code,
                // such as 0 for a slot never written, binds nothing for that slot.
                int type = this.bindTypes[index];
                if (type != 1) {
                    if (type != 2) {
                        if (type != 3) {
                            if (type != 4) {
                                if (type == 5) {
                                    byte[] blob = this.blobArgs[index];
                                    // A null stored blob or string stops binding at that slot
                                    // through failRequired, and later slots are not bound.
                                    if (blob == null) {
                                        Preconditions2.failRequired("Required value was null.");
                                        return;
                                    }
                                    statement.writeBytes(blob, index);
                                }
                            } else {
                                String str = this.stringArgs[index];
                                if (str == null) {
                                    Preconditions2.failRequired("Required value was null.");
                                    return;
                                }
                                statement.writeString(index, str);
                            }
                        } else {
                            statement.writeDouble(index, this.doubleArgs[index]);
                        }
                    } else {
                        statement.writeInt64(index, this.longArgs[index]);
                    }
                } else {
                    statement.writeTag(index);
                }
                if (index == count) {
                    return;
                } else {
                    index++;
                }
            }
        }
    }
}
