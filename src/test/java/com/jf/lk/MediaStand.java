/*
 * Content provider registered under MediaStore.AUTHORITY. App code that inserts images into the
 * media store gets real temporary files, which a test reads from the static images list. The id in
 * each returned URI is the file's index in that list.
 */
package com.jf.lk;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's gallery (MediaStore "media" provider), which Robolectric lacks: images the app inserts
 * are kept as files, in order, for a test to read back.
 */
public class MediaStand extends ContentProvider {
    public static final List<File> images = new ArrayList<>();

    public static void install() {
        // Clearing before registering keeps files from an earlier test out of this test's list.
        images.clear();
        Robolectric.setupContentProvider(MediaStand.class, MediaStore.AUTHORITY);
    }

    @Override public boolean onCreate() { return true; }

    @Override public Uri insert(Uri uri, ContentValues values) {
        try {
            images.add(File.createTempFile("media", ".jpg"));
        } catch (java.io.IOException e) {
            return null;
        }
        // The third insert yields a URI ending in /2, which openFile maps back to images.get(2).
        return ContentUris.withAppendedId(uri, images.size() - 1);
    }

    @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // An id not produced by insert throws IndexOutOfBoundsException.
        return ParcelFileDescriptor.open(images.get((int) ContentUris.parseId(uri)), ParcelFileDescriptor.parseMode(mode));
    }

    @Override public int update(Uri uri, ContentValues values, String s, String[] a) { return 1; }
    @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    /**
     * Returning null means callers see no rows.
     */
    @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
    @Override public String getType(Uri uri) { return "image/jpeg"; }
}
