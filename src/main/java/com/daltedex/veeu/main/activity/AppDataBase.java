/*
 * Holds the single process-wide Room database named veeu_activities and exposes its ActivityDao.
 * getInstance uses double-checked locking on a volatile field and builds from the application
 * context, so no Activity is retained. The version 1 to 2 migration adds a nullable deeplink
 * column. Upgrades without a registered migration rebuild the database and lose stored activities.
 */
package com.daltedex.veeu.main.activity;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.migration.Migration;
import android.content.Context;

import unnamed.ActivityDao;

public abstract class AppDataBase extends RoomDatabase {

    private static volatile AppDataBase instance;

    public abstract ActivityDao activityDao();

    public static AppDataBase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDataBase.class) {
                if (instance == null) {
                    instance = Room
                            .databaseBuilder(context.getApplicationContext(), AppDataBase.class, "veeu_activities")
                            .addMigrations(migration1to2)
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }

    private static final Migration migration1to2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // The new column is nullable TEXT, which is what the schema check in AppDataBase_Impl
            // expects for deeplink.
            database.execSQL("ALTER TABLE activity ADD COLUMN deeplink TEXT");
        }
    };
}
