/*
 * Empties app cache and data directories by deleting their contents depth-first while keeping each
 * top directory; cleanApplicationData does everything cleanCacheData does plus the files
 * directory.
 */
package com.sdk.jf.core.tool.file;

import android.content.Context;

import java.io.File;

/**
 * 本应用缓存/数据清理
 */
public class DataCleanManager {

    /**
     * 清空给定目录里的内容（目录本身保留）
     */
    public static void clearFile(String... paths) {
        if (paths == null) return;
        for (String path : paths) {
            if (path != null) deleteContents(new File(path));
        }
    }

    /**
     * 清除内外缓存目录及给定目录
     */
    public static void cleanCacheData(Context context, String... paths) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
        clearFile(paths);
    }

    /**
     * 退出登录：缓存、files 目录及给定目录全部清除
     */
    public static void cleanApplicationData(Context context, String... paths) {
        cleanCacheData(context, paths);
        deleteContents(context.getFilesDir());
    }

    private static void deleteContents(File dir) {
        // A null dir, such as an unavailable external cache, or an unreadable one gives null here
        // and is skipped.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            // Children go first because File.delete fails on a non-empty directory; failed deletes
            // are ignored.
            if (f.isDirectory()) deleteContents(f);
            f.delete();
        }
    }
}
