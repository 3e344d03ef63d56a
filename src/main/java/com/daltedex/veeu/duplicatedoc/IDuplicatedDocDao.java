/*
 * DAO contract for reading, inserting, counting and deleting rows of the duplicated-document
 * store, including deletion over an id range.
 */
package com.daltedex.veeu.duplicatedoc;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public interface IDuplicatedDocDao {


    List<DuplicatedDocBean> get(long id);

    List<DuplicatedDocBean> getAllDuplicatedDoc();

    List<DuplicatedDocBean> getDuplicatedDocById(String at_doc_id, long time);

    long insert(DuplicatedDocBean DuplicatedDocBean);

    long getOldestId();

    long getLatestId();

    long getCount();

    int delete(long from_id, long to_id);

    int deleteAll();
}
