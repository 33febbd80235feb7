/*
 * Wraps one private SharedPreferences file, read through sp and written through a single Editor
 * that the constructor creates and every setter reuses. Because that Editor accumulates changes,
 * anything put through getEditor() is also written by the next setter's apply, not only by
 * editorCommit. saveObj and getObj turn Serializable objects into Base64 text and back, for
 * storing with setString.
 */
package com.sdk.jf.core.tool.sharedPrefernces;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 一个 SharedPreferences 文件的读写。set/save/remove 立即生效（apply），editorCommit 同步写盘；
 * getEditor() 取得同一个 Editor，供批量操作后 editorCommit。
 */
public class SharedPreferencesUtil {
    private final SharedPreferences sp;
    /**
     * One Editor serves the object's whole life, so edits from every caller and thread land in it.
     */
    private final SharedPreferences.Editor editor;

    public SharedPreferencesUtil(Context context, String fileName) {
        sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    public SharedPreferences.Editor getEditor() {
        return editor;
    }

    public void editorCommit() {
        // commit blocks until the data is on disk; its success flag is not passed on.
        editor.commit();
    }

    /**
     * 清空整个文件
     */
    public void clear() {
        // Editor.clear runs before the other pending edits at commit, so values already put on the
        // shared Editor survive the clear.
        editor.clear().commit();
    }

    public void remove(String key) {
        // apply updates memory at once and writes to disk in the background.
        editor.remove(key).apply();
    }

    public void setString(String key, String value) {
        editor.putString(key, value).apply();
    }

    public void saveString(Context context, String key, String value) {
        setString(key, value);
    }

    /**
     * 没有时为 null
     */
    public String getString(String key) {
        // Null when absent; the overloads with defValue return defValue instead.
        return sp.getString(key, null);
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public String getString(Context context, String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void setInt(String key, int value) {
        editor.putInt(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void setLong(String key, long value) {
        editor.putLong(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }

    /**
     * 没有时为 false
     */
    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    /**
     * 可序列化对象转成 Base64 文本（供 setString 保存）；失败为 null
     */
    public String saveObj(Object obj) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bos);
            // obj and everything it references must be Serializable. Otherwise
            // NotSerializableException is caught and null is returned.
            out.writeObject(obj);
            out.close();
            // Base64.DEFAULT inserts line breaks, and getObj decodes with the same flag.
            return Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * saveObj 的逆过程；空文本或失败为 null
     */
    public Object getObj(String str) {
        if (str == null || str.length() == 0) return null;
        try {
            // Reading needs the same classes on the classpath. A missing class or a changed
            // serialVersionUID ends in the catch and returns null.
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(str, Base64.DEFAULT)));
            Object obj = in.readObject();
            in.close();
            return obj;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
