/*
 * Content provider that stores and serves nothing. onCreate returns false, query, insert and
 * getType return null, and delete and update report zero affected rows for any uri and selection.
 */
package com.daldano.data.service.topics;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import x.tn0;

public final class TopicSyncProvider extends ContentProvider {
    @Override // android.content.ContentProvider
    public boolean onCreate() {
        // ContentProvider treats false from onCreate as a provider that did not load successfully.
        return false;
    }

    @Override // android.content.ContentProvider
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        tn0.e(uri, "uri");
        return 0;
    }

    @Override // android.content.ContentProvider
    public String getType(Uri uri) {
        tn0.e(uri, "uri");
        return null;
    }

    @Override // android.content.ContentProvider
    public Uri insert(Uri uri, ContentValues contentValues) {
        tn0.e(uri, "uri");
        return null;
    }

    @Override // android.content.ContentProvider
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        tn0.e(uri, "uri");
        // Clients querying this provider always get a null cursor and must handle that rather than
        // reading rows.
        return null;
    }

    @Override // android.content.ContentProvider
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        tn0.e(uri, "uri");
        return 0;
    }
}
