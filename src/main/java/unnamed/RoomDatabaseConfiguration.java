package unnamed;

import android.arch.persistence.room.RoomDatabase;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;

import java.util.List;
import java.util.Set;

/**
 * Database Configuration POJO class.
 */
public class RoomDatabaseConfiguration {
    /**
     * The factory to use to access the database.
     */
    @NonNull
    public final SupportSQLiteOpenHelper.Factory sqliteOpenHelperFactory;
    /**
     * The context to use while connecting to the database.
     */
    @NonNull
    public final Context context;
    /**
     * The name of the database.
     */
    @Nullable
    public final String name;
    /**
     * Collection of available migrations.
     */
    @NonNull
    public final RoomDatabase.c migrationContainer;
    /**
     * The collection of callbacks for the database.
     */
    @Nullable
    public final List<RoomDatabase.b> callbacks;

    /**
     * When false, queries are expected to run off the main thread.
     */
    public final boolean allowMainThreadQueries;

    public final RoomDatabase.JournalMode journalMode;

    public final boolean requireMigration;

    /**
     * Start versions exempt from the migration requirement; null means none are exempt.
     */
    private final Set<Integer> migrationNotRequiredFrom;

    /**
     * Stores every argument as given, without copying or checking.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public RoomDatabaseConfiguration(
            @NonNull Context context,
            @Nullable String name,
            @NonNull SupportSQLiteOpenHelper.Factory sqliteOpenHelperFactory,
            @NonNull RoomDatabase.c migrationContainer,
            @Nullable List<RoomDatabase.b> callbacks,
            boolean allowMainThreadQueries,
            RoomDatabase.JournalMode journalMode,
            boolean requireMigration,
            @Nullable Set<Integer> migrationNotRequiredFrom) {
        this.sqliteOpenHelperFactory = sqliteOpenHelperFactory;
        this.context = context;
        this.name = name;
        this.migrationContainer = migrationContainer;
        this.callbacks = callbacks;
        this.allowMainThreadQueries = allowMainThreadQueries;
        this.journalMode = journalMode;
        this.requireMigration = requireMigration;
        this.migrationNotRequiredFrom = migrationNotRequiredFrom;
    }

    /**
     * Example: with requireMigration true and the set {3}, version 3 gives false and version 4
     * gives true.
     */
    public boolean isMigrationRequired(int version) {
        // required unless migrations are off or this start version is exempted
        return requireMigration
                && (migrationNotRequiredFrom == null || !migrationNotRequiredFrom.contains(version));
    }
}
