/*
 * Process-wide Room database kept in a file named duplicated_doc that exposes the DAO for
 * duplicated-document records.
 */
package com.daltedex.veeu.duplicatedoc;

import android.arch.persistence.room.RoomDatabase;

import android.arch.persistence.room.Room;

import unnamed.AccountSession;

public abstract class DuplicatedDocDB extends RoomDatabase {
    public static DuplicatedDocDB getInstance() {
        // Double-checked locking with a volatile field builds the database once;
        // allowMainThreadQueries lets DAO calls run on the UI thread without Room throwing.
        if (instance == null) {
            synchronized (DuplicatedDocDB.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(
                            AccountSession.getContext(),
                            DuplicatedDocDB.class,
                            "duplicated_doc")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }

    private static volatile DuplicatedDocDB instance = null;

    public abstract IDuplicatedDocDao getDuplicatedDocDao();

}
