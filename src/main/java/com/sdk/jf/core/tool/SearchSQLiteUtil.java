/*
 * Keeps a search history in the "records" table through RecordSQLiteOpenHelper. A save skips
 * duplicate names, and once more than ten rows exist it first deletes the row returned first by an
 * unordered select. Each method gets its own connection from the helper, and the write methods
 * store theirs in db and close it after one statement. selectAllData returns the rows in query
 * order in one list and reversed in another.
 */
package com.sdk.jf.core.tool;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sdk.jf.core.mvp.db.RecordSQLiteOpenHelper;
import com.sdk.jf.core.tool.file.StringUtil;

import java.util.List;

public class SearchSQLiteUtil {
    private Context mContext;
    private RecordSQLiteOpenHelper helper;
    private SQLiteDatabase db;
    private SearchSQLiteUtil searchSQLiteUtil;

    public SearchSQLiteUtil(Context mContext) {
        this.mContext = mContext;
        helper = new RecordSQLiteOpenHelper(mContext);
    }

    //保存查询字段 去重
    public void saveKeyToSQLite(String key) {
        // The table settles at eleven rows. At 10 rows a new key is added without a delete, giving
        // 11. At 11 rows one row is deleted first and the new key brings it back to 11. A
        // duplicate key at 11 still removes a row, leaving 10.
        int index = selectKey();
        if (index > 10) {
            // Deletes by the id of the first row the select returns.
            deleteItem(selectEndDataId());
            if (!hasKey(key)) {
                inserKey(key);
            }
        } else {
            if (!hasKey(key)) {
                inserKey(key);
            }
        }
    }

    /**
     * Inserts without a duplicate check; saveKeyToSQLite does that check first.
     */
    public void inserKey(String key) {
        if (helper != null) {
            //第一次调用，会创建指定名称的数据库，并且返回一个数据库的连接
            db = helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("name", key);
            //开始插入数据
            db.insert("records", null, values);
            db.close();
        }
    }

    /**
     * Returns false for a key that StringUtil reports as empty. Without a helper it returns true,
     * so no insert follows.
     */
    public boolean hasKey(String key) {
        if (!StringUtil.isEmpty(key)) {
            if (helper != null) {
                SQLiteDatabase sqLiteDatabase = helper.getReadableDatabase();
                // The id is aliased as _id; only whether any row matches is used.
                Cursor cs = sqLiteDatabase.rawQuery("select id as _id,name from records where name =?", new String[]{key});
                boolean found = cs.moveToNext();
                cs.close();
                return found;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    public void deleteItem(String id) {
        if (helper != null) {
            //第一次调用，会创建指定名称的数据库，并且返回一个数据库的连接
            db = helper.getWritableDatabase();
            db.execSQL("delete from records where id = ?", new Object[]{id});
            db.close();
        }
    }

    /**
     * Counts rows by walking a full select, and returns -1 when there is no helper.
     */
    public int selectKey() {
        if (helper != null) {
            //第一次调用，会创建指定名称的数据库，并且返回一个数据库的连接
            SQLiteDatabase db = helper.getReadableDatabase();

            Cursor cursor = db.rawQuery("select * from records", null);

            int count = cursor.getCount();
            cursor.close();
            return count;
        } else {
            return -1;
        }
    }

    /**
     * Removes every history row.
     */
    public void deleteData() {
        if (helper != null) {
            //第一次调用，会创建指定名称的数据库，并且返回一个数据库的连接
            db = helper.getWritableDatabase();
            db.execSQL("delete from records");
            db.close();
        }
    }

    public String selectEndDataId() {
        if (helper != null) {
            //第一次调用，会创建指定名称的数据库，并且返回一个数据库的连接
            SQLiteDatabase db = helper.getReadableDatabase();

            Cursor cursor = db.rawQuery("select * from records", null);

            String str_id = null;
            if (cursor.moveToFirst()) {
                int index_id = cursor.getColumnIndex("id");
                String db_id = cursor.getString(index_id);
                str_id = db_id;
            }
            cursor.close();
            return str_id;
        } else {
            return null;
        }
    }

    /**
     * Clears both lists and fills list in query order, then fills reverlist back to front. Rows a,
     * b, c give [a, b, c] and [c, b, a]. Both lists must be non-null.
     */
    public void selectAllData(List<String> list, List<String> reverlist) {
        if (helper != null) {
            if (list != null && list.size() > 0) {
                list.clear();
            }
            if (reverlist != null && reverlist.size() > 0) {
                reverlist.clear();
            }

            //第一次调用，会创建指定名称的数据库，并且返回一个数据库的连接
            SQLiteDatabase db = helper.getReadableDatabase();

            Cursor cursor = db.rawQuery("select * from records", null);

            while (cursor.moveToNext()) {
                //获取游标索引
                int index3 = cursor.getColumnIndex("name");
                int name_id = cursor.getColumnIndex("id");
                //获取数据
                String db_key = cursor.getString(index3);
                String key_id = cursor.getString(name_id);
                list.add(db_key);
            }
            cursor.close();
            for (int x = list.size() - 1; x >= 0; x--) {
                String string = list.get(x);
                reverlist.add(string);
            }
        }
    }

    /**
     * Closes only the last connection stored in db by a write method.
     */
    public void closeCursor() {
        if (db != null) {
            db.close();
        }
    }
}
