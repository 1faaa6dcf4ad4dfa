// Stands in for the device's media store (the MediaStore provider, authority "media"), which Robolectric has none of:
// the images on the device's storage, one row each (_id, _data, _size, date_added), newest first, listed without the
// empty ones as the store leaves out files still being written. Apps add an image with insert (its _data path);
// MediaStore.scanFile ("scan_file", which Android asks for a camera's EXTRA_OUTPUT file) registers a file and returns
// its content Uri, and openFile gives the file behind a row to read or write. Registered by the start and the tests.
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class MediaProvider extends ContentProvider {
    private static final String[] COLUMNS = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DATE_ADDED};
    /** The registered files; a row's _id is its index + 1. */
    private final List<File> files = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!"scan_file".equals(method)) {
            return null;
        }
        Bundle b = new Bundle();
        b.putParcelable(Intent.EXTRA_STREAM, add(new File(arg)));
        return b;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor c = new MatrixCursor(projection == null ? COLUMNS : projection);
        int row = row(uri);
        for (int i = files.size() - 1; i >= 0; i--) {
            File f = files.get(i);
            if (row == i || row < 0 && f.length() > 0) {
                Object[] values = {i + 1, f.getPath(), f.length(), f.lastModified() / 1000};
                MatrixCursor.RowBuilder r = c.newRow();
                for (int k = 0; k < COLUMNS.length; k++) {
                    r.add(COLUMNS[k], values[k]);
                }
            }
        }
        return c;
    }

    @Override
    public String getType(Uri uri) {
        int row = row(uri);
        return row < 0 || row >= files.size() ? "vnd.android.cursor.dir/image" : files.get(row).getName().endsWith(".png") ? "image/png" : "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return add(new File(values.getAsString(MediaStore.Images.Media.DATA)));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        int row = row(uri);
        if (row < 0 || row >= files.size()) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(files.get(row), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    private Uri add(File file) {
        int i = files.indexOf(file.getAbsoluteFile());
        if (i < 0) {
            files.add(file.getAbsoluteFile());
            i = files.size() - 1;
        }
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, i + 1);
    }

    /** The row index a content://media/.../N Uri names (N - 1), or -1 for a whole table. */
    private int row(Uri uri) {
        String last = uri.getLastPathSegment();
        return last != null && last.matches("\\d+") ? Integer.parseInt(last) - 1 : -1;
    }
}
