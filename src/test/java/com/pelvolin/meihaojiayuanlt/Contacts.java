package com.pelvolin.meihaojiayuanlt;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: the device's contacts provider (there is none under Robolectric). Holds raw contacts as {id, name, number},
 * answers the phone queries (all phones, phones/filter/NUMBER) and takes the raw_contacts and data inserts of PhoneAdd.
 */
public class Contacts extends ContentProvider {
    private static final List<String[]> rows = new ArrayList<>();

    /** Registers the provider with the given contacts, given as name, number, name, number, ... */
    public static void install(String... nameNumber) {
        rows.clear();
        for (int i = 0; i < nameNumber.length; i += 2) {
            rows.add(new String[]{String.valueOf(rows.size() + 1), nameNumber[i], nameNumber[i + 1]});
        }
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
    }

    /** The name stored on the device for a number, or null. */
    public static String nameOf(String number) {
        for (String[] r : rows) {
            if (number.equals(r[2])) {
                return r[1];
            }
        }
        return null;
    }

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
