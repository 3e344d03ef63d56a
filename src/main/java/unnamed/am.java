/*
 * Subclasses bind one entity to an af in a(af, T). The final methods take an af from c(), bind the
 * entity and call b() on it for each entity, and return b()'s long when given a single entity.
 */
package unnamed;

import android.arch.persistence.room.RoomDatabase;
import android.support.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class am<T> extends as {

    public am(RoomDatabase database) {
        super(database);
    }

    protected abstract void a(af statement, T entity);

    public final void a(Iterable<T> iterable) {
        af stmt = c();
        try {
            for (T entity : iterable) {
                a(stmt, entity);
                stmt.b();
            }
        } finally {
            a(stmt);
        }
    }

    public final long a(T entity) {
        af stmt = c();
        try {
            a(stmt, entity);
            return stmt.b();
        } finally {
            a(stmt);
        }
    }
}
