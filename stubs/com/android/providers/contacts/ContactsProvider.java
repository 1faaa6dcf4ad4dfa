// Stands in for the device's contacts provider (authority "com.android.contacts"), which Robolectric has none of: raw
// contacts held as {id, name, number}. It answers the phone queries (all phones, and phones/filter/NUMBER for one number)
// and takes the inserts of a new contact: a raw_contacts row, then its name and phone data rows. Registered by the start
// and the tests.
package com.android.providers.contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

public class ContactsProvider extends ContentProvider {
    private final List<String[]> rows = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor c = new MatrixCursor(projection);
        List<String> path = uri.getPathSegments();
        if (path.size() < 2 || !"data".equals(path.get(0)) || !"phones".equals(path.get(1))) {
            return c;
        }
        String filter = path.size() > 3 && "filter".equals(path.get(2)) ? path.get(3) : null;
        for (String[] r : rows) {
            if (r[1] != null && r[2] != null && (filter == null || filter.equals(r[2]))) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = ContactsContract.CommonDataKinds.Phone.CONTACT_ID.equals(projection[i]) ? r[0]
                            : ContactsContract.CommonDataKinds.Phone.NUMBER.equals(projection[i]) ? r[2] : r[1];
                }
                c.addRow(values);
            }
        }
        return c;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if ("raw_contacts".equals(uri.getLastPathSegment())) {
            rows.add(new String[]{String.valueOf(rows.size() + 1), null, null});
            return ContentUris.withAppendedId(uri, rows.size());
        }
        String[] r = rows.get(values.getAsInteger("raw_contact_id") - 1);
        r["vnd.android.cursor.item/name".equals(values.getAsString("mimetype")) ? 1 : 2] = values.getAsString("data1");
        return ContentUris.withAppendedId(uri, rows.size());
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
