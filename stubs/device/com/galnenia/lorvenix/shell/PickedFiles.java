// Stand-in for the content provider behind the system's file and photo pickers: a picked file is
// handed to the app as a content:// address whose type, name and size the resolver reports and
// whose bytes it opens, as a device's picker does (a file:// address has no type).
// Installed by the launcher shell and the tests (Devices), never by the app's own code.
package com.galnenia.lorvenix.shell;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import java.io.File;
import java.io.FileNotFoundException;
import java.net.URLConnection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PickedFiles extends ContentProvider {
    static final String AUTHORITY = "com.android.providers.media.documents";
    private static final List<File> FILES = new CopyOnWriteArrayList<>();

    /** The address the picker hands over for [file]. */
    public static Uri add(File file) {
        FILES.add(file.getAbsoluteFile());
        return Uri.parse("content://" + AUTHORITY + "/document/" + (FILES.size() - 1));
    }

    private static File file(Uri uri) throws FileNotFoundException {
        try {
            return FILES.get(Integer.parseInt(uri.getLastPathSegment()));
        } catch (RuntimeException e) {
            throw new FileNotFoundException(uri.toString());
        }
    }

    @Override public boolean onCreate() { return true; }

    @Override public String getType(Uri uri) {
        try {
            String type = URLConnection.guessContentTypeFromName(file(uri).getName());
            return type != null ? type : "application/octet-stream";
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
        try {
            File f = file(uri);
            cursor.addRow(new Object[] {f.getName(), f.length()});
        } catch (FileNotFoundException e) {
            // an unknown address has no row
        }
        return cursor;
    }

    @Override public Uri insert(Uri uri, ContentValues values) { throw new UnsupportedOperationException("read-only"); }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
}
