package com.daltedex.veeu.main.activity;

import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import unnamed.ActivityDao;
import unnamed.BaseItemRenderer;
import unnamed.DatabaseBuilder;
import unnamed.RecyclerItem;

public abstract class AppDataBase extends RoomDatabase {

    private static volatile AppDataBase instance;

    public abstract ActivityDao activityDao();

    public static AppDataBase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDataBase.class) {
                if (instance == null) {
                    instance = DatabaseBuilder
                            .create(context.getApplicationContext(), AppDataBase.class, "veeu_activities")
                            .addMigrations(migration1to2)
                            .configure()
                            .build();
                }
            }
        }
        return instance;
    }

    private static final BaseItemRenderer migration1to2 = new BaseItemRenderer(1, 2) {
        @Override
        public void bind(RecyclerItem database) {
            database.execSQL("ALTER TABLE activity ADD COLUMN deeplink TEXT");
        }
    };
}
