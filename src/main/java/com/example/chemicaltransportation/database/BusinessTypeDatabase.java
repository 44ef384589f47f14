/*
 * Keeps a local SQLite table that maps a business-type id to its name. onCreate builds the table
 * when the database file is first created. Insert, Get and Exist each open the database, run one
 * statement or query and close it again, and Exist is just a Get that checks whether a row came
 * back.
 */
package com.example.chemicaltransportation.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.chemicaltransportation.model.BusinessTypeModel;

/**
 * 用户身份（业务类型）对照表（SQLite）：id -> 名称，例如 1 船东、2 货主
 */
public class BusinessTypeDatabase extends SQLiteOpenHelper {

    private static final String DB_NAME = "businesstype.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "business_type";

    public BusinessTypeDatabase(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // With id as the primary key, inserting an id that is already stored fails;
        // SQLiteDatabase.insert then returns -1 instead of throwing, so the old name stays.
        db.execSQL("CREATE TABLE " + TABLE + " (id TEXT PRIMARY KEY, name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops every stored row and rebuilds an empty table.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    public boolean Exist(String id) {
        return Get(id) != null;
    }

    public void Insert(String id, String name) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("name", name);
        SQLiteDatabase db = getWritableDatabase();
        db.insert(TABLE, null, values);
        db.close();
    }

    /**
     * 没有这个 id 时返回 null
     */
    public BusinessTypeModel Get(String id) {
        if (id == null) {
            return null;
        }
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(TABLE, new String[]{"id", "name"}, "id = ?", new String[]{id}, null, null, null);
        BusinessTypeModel model = null;
        if (cursor.moveToFirst()) {
            model = new BusinessTypeModel();
            model.setId(cursor.getString(0));
            model.setName(cursor.getString(1));
        }
        cursor.close();
        db.close();
        return model;
    }
}
