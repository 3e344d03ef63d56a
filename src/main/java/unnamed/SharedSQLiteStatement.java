/*
 * Shares one compiled statement among callers. The first caller to find the statement free gets
 * the cached instance, and every other concurrent caller gets a freshly compiled statement. An
 * atomic flag marks the cached instance as taken until it is released.
 */
package unnamed;

import android.arch.persistence.room.RoomDatabase;
import android.support.annotation.RestrictTo;

import java.util.concurrent.atomic.AtomicBoolean;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class SharedSQLiteStatement {
    private final RoomDatabase database;
    /**
     * True while the cached statement is checked out. Only acquire and release change it.
     */
    private final AtomicBoolean inUse = new AtomicBoolean(false);
    /**
     * Volatile so that a statement compiled on one thread is seen by others. It is created lazily
     * on the first cached acquire.
     */
    private volatile SupportSQLiteStatement cachedStatement;

    public SharedSQLiteStatement(RoomDatabase database) {
        this.database = database;
    }

    protected void assertNotMainThread() {
        this.database.e();
    }

    protected abstract String createQuery();

    private SupportSQLiteStatement createNewStatement() {
        String query = this.createQuery();
        return this.database.a(query);
    }

    private SupportSQLiteStatement getStatement(boolean canUseCached) {
        SupportSQLiteStatement stmt;
        if (canUseCached) {
            if (this.cachedStatement == null) {
                this.cachedStatement = this.createNewStatement();
            }

            stmt = this.cachedStatement;
        } else {
            stmt = this.createNewStatement();
        }

        return stmt;
    }

    public SupportSQLiteStatement acquire() {
        this.assertNotMainThread();
        // compareAndSet succeeds for exactly one caller while the flag is false. For example, if
        // two threads acquire at once, one gets the cached statement and the other gets a new one.
        return this.getStatement(this.inUse.compareAndSet(false, true));
    }

    public void release(SupportSQLiteStatement statement) {
        // Only returning the cached instance frees the flag. A freshly compiled statement passed
        // here leaves the flag unchanged.
        if (statement == this.cachedStatement) {
            this.inUse.set(false);
        }

    }
}
