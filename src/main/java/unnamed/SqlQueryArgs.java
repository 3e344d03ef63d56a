/*
 * Pooled holder for a SQL string and its arguments. Bind calls record each argument's type and
 * value by 1-based index, setListener later replays them onto another listener, and resolve
 * returns the SQL. obtain reuses the smallest pooled instance whose capacity fits, or makes a new
 * one. release puts the instance back into a shared pool keyed by capacity.
 */
package unnamed;

import android.support.annotation.RestrictTo;
import android.support.annotation.VisibleForTesting;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class SqlQueryArgs implements Listener, Resolver {
    // 参数类型取值
    private static final int NULL = 1;
    private static final int LONG = 2;
    private static final int DOUBLE = 3;
    private static final int STRING = 4;
    private static final int BLOB = 5;

    /**
     * When a release leaves more than 15 entries, the pool is cut back to 10 by dropping the
     * largest capacities.
     */
    private static final int POOL_LIMIT = 15;
    private static final int POOL_THRESHOLD = 10;

    /**
     * Holds one instance per capacity: a release with a capacity already present replaces the
     * pooled one. All access synchronizes on this map.
     */
    @VisibleForTesting
    static final TreeMap<Integer, SqlQueryArgs> pool = new TreeMap<>();
    @VisibleForTesting
    int argCount; //参数计数

    private volatile String sql;

    @VisibleForTesting
    final int capacity;

    @VisibleForTesting
    final double[] doubleArgs; //双精度型实参

    @VisibleForTesting
    final long[] longArgs; //整型实参 与argTypes一一对应

    @VisibleForTesting
    final String[] stringArgs; //字符串实参

    @VisibleForTesting
    final byte[][] blobArgs;//块实参

    /**
     * Type code per index. Index 0 is never used, and a new instance's code of 0 matches no case
     * in setListener, so nothing is bound for it.
     */
    private final int[] argTypes; //参数类型

    /**
     * Acquires a new instance from the pool if available.
     *
     * @param sql      The sql query
     * @param argCount The number of arguments
     * @return An instance that has the given SQL.
     */
    public static SqlQueryArgs obtain(String sql, int argCount) {
        // Example: with capacities 3 and 8 pooled and argCount 5, ceilingEntry returns 8, which is
        // removed from the pool and reused. With argCount 9 nothing fits, so a new instance of
        // capacity 9 is made.
        final Map.Entry<Integer, SqlQueryArgs> entry;
        synchronized (pool) {
            entry = pool.ceilingEntry(argCount);
            if (entry == null) {
                final SqlQueryArgs query = new SqlQueryArgs(argCount);
                query.init(sql, argCount);
                return query;
            }
            pool.remove(entry.getKey());
        }
        final SqlQueryArgs query = entry.getValue();
        query.init(sql, argCount);
        return query;
    }

    private SqlQueryArgs(final int capacity) {
        this.capacity = capacity;
        // Each array gets capacity + 1 slots because indexes start at 1, so index capacity is
        // valid.
        argTypes = new int[capacity + 1];
        longArgs = new long[capacity + 1];
        doubleArgs = new double[capacity + 1];
        stringArgs = new String[capacity + 1];
        blobArgs = new byte[capacity + 1][];
    }

    void init(String sql, int argCount) {
        this.sql = sql;
        this.argCount = argCount;
    }

    /**
     * A later obtain may hand this instance to another caller, so it should not be used after
     * release.
     */
    public void release() {
        synchronized (pool) {
            pool.put(capacity, this);
            trimPool();
        }
    }

    private static void trimPool() {

        if (pool.size() > POOL_LIMIT) {
            int toBeRemoved = pool.size() - POOL_THRESHOLD;
            final Iterator<Integer> iterator = pool.descendingKeySet().iterator();
            // Example: 16 entries give toBeRemoved 6, which removes the six largest capacities and
            // leaves 10.
            while (toBeRemoved-- > 0) {
                iterator.next();
                iterator.remove();
            }
        }
    }

    @Override
    public String resolve() {
        return sql;
    }

    @Override
    public void setListener(Listener listener) {
        // Replays indexes 1 through argCount in order, each through the bind call that matches its
        // recorded type.
        for (int i = 1; i <= argCount; i++) {
            switch (argTypes[i]) {
                case LONG:
                    listener.bindLong(i, longArgs[i]);
                    break;
                case DOUBLE:
                    listener.bindDouble(i, doubleArgs[i]);
                    break;
                case STRING:
                    listener.bindString(i, stringArgs[i]);
                    break;
                case BLOB:
                    listener.bindBlob(i, blobArgs[i]);
                    break;
                case NULL:
                    listener.bindNull(i);
                    break;
            }
        }
    }

    @Override
    public void close() {
    }

    @Override
    public void bindNull(int index) {
        argTypes[index] = NULL;
    }

    @Override
    public void bindLong(int index, long value) {
        argTypes[index] = LONG;
        longArgs[index] = value;
    }

    @Override
    public void bindDouble(int index, double value) {
        argTypes[index] = DOUBLE;
        doubleArgs[index] = value;
    }

    @Override
    public void bindString(int index, String value) {
        argTypes[index] = STRING;
        stringArgs[index] = value;
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        argTypes[index] = BLOB;
        blobArgs[index] = value;
    }
}
