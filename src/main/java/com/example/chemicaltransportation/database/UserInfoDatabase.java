/*
 * Caches UserInfoModel objects in one SQLite table, with a text column for each non-static String
 * field of the model, found by reflection when the class loads. onCreate builds the table from
 * that field list. toValues reads the fields into ContentValues for Insert and update, and Get
 * writes column values back into a new model through the same fields. Each public method opens the
 * database, runs one statement or query and closes it.
 */
package com.example.chemicaltransportation.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.chemicaltransportation.model.UserInfoModel;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息本地缓存（SQLite），按用户 id 存取 UserInfoModel。
 * 每个 String 字段一列（界面直接对字段调用 length()/equals()，所以空字段读出 ""）。
 */
public class UserInfoDatabase extends SQLiteOpenHelper {

    private static final String DB_NAME = "userinfo.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "userinfo";

    private static final List<Field> COLUMNS = new ArrayList<Field>();

    static {
        // getDeclaredFields gives only the model's own fields, not inherited ones, and
        // setAccessible lets the private fields be read and set.
        for (Field field : UserInfoModel.class.getDeclaredFields()) {
            if (field.getType() == String.class && !Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                COLUMNS.add(field);
            }
        }
    }

    public UserInfoDatabase(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id always comes first as the primary key and is skipped in the loop so it is not
        // declared twice; column names are quoted. For fields id, name and tel this builds CREATE
        // TABLE userinfo ("id" TEXT PRIMARY KEY, "name" TEXT, "tel" TEXT).
        StringBuilder sql = new StringBuilder("CREATE TABLE " + TABLE + " (\"id\" TEXT PRIMARY KEY");
        for (Field field : COLUMNS) {
            if (!"id".equals(field.getName())) {
                sql.append(", \"").append(field.getName()).append("\" TEXT");
            }
        }
        sql.append(")");
        db.execSQL(sql.toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    public boolean Exist(String id) {
        if (id == null) {
            return false;
        }
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(TABLE, new String[]{"id"}, "id = ?", new String[]{id}, null, null, null);
        boolean exist = cursor.moveToFirst();
        cursor.close();
        db.close();
        return exist;
    }

    /**
     * An id that is already stored makes insert fail and return -1, leaving the old row in place;
     * update is what changes an existing row.
     */
    public void Insert(UserInfoModel model) {
        SQLiteDatabase db = getWritableDatabase();
        db.insert(TABLE, null, toValues(model));
        db.close();
    }

    public void update(UserInfoModel model) {
        SQLiteDatabase db = getWritableDatabase();
        db.update(TABLE, toValues(model), "id = ?", new String[]{model.getId()});
        db.close();
    }

    /**
     * 没有这个用户时返回 null；没有值的字段读出来是 ""
     */
    public UserInfoModel Get(String id) {
        if (id == null) {
            return null;
        }
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(TABLE, null, "id = ?", new String[]{id}, null, null, null);
        UserInfoModel model = null;
        if (cursor.moveToFirst()) {
            model = new UserInfoModel();
            for (Field field : COLUMNS) {
                int index = cursor.getColumnIndex(field.getName());
                // A field with no matching column (index -1), such as one added to the model after
                // the table was made, is skipped and keeps the model's default value.
                if (index >= 0) {
                    try {
                        String value = cursor.getString(index);
                        field.set(model, value == null ? "" : value);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        cursor.close();
        db.close();
        return model;
    }

    private static ContentValues toValues(UserInfoModel model) {
        ContentValues values = new ContentValues();
        for (Field field : COLUMNS) {
            try {
                // A null field is stored as SQL NULL, which Get later reads back as an empty
                // string.
                values.put(field.getName(), (String) field.get(model));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return values;
    }
}
