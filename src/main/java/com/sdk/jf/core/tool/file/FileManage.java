/*
 * Saves one object to a path with Java serialization and reads it back, plus a close helper that
 * FileUtils and ImageManage also use; errors are printed, not thrown.
 */
package com.sdk.jf.core.tool.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 对象序列化到文件（路径见 PathManage）
 */
public class FileManage {

    /**
     * 写入对象，null 也写入（读回为 null）；不可序列化或写失败时不留下文件
     */
    public static void saveObject(String path, Object obj) {
        File file = new File(path);
        // Missing parent directories are created first, or opening the stream would fail.
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        ObjectOutputStream out = null;
        boolean ok = false;
        try {
            out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(obj);
            ok = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close(out);
            // The stream is closed before deleting; ok stays false if writing threw, so a
            // half-written file is removed and restoreObject later finds no file.
            if (!ok) file.delete();
        }
    }

    /**
     * 读出对象，没有或读失败时为 null
     */
    public static Object restoreObject(String path) {
        File file = new File(path);
        if (!file.exists()) return null;
        ObjectInputStream in = null;
        FileInputStream fin = null;
        try {
            fin = new FileInputStream(file);
            in = new ObjectInputStream(fin);
            // Any unreadable or incompatible stream gives null, the same as a missing file.
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
            close(fin);
        }
    }

    /**
     * Swallows close errors so finally blocks can pass null or already closed streams.
     */
    public static void close(java.io.Closeable c) {
        try {
            if (c != null) c.close();
        } catch (Exception ignored) {
        }
    }
}
