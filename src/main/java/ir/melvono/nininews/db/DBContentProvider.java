/*
 * Content provider exposing the app's SQLite tables "News" and "Home" through content URIs, backed
 * by a NewsDatabaseHelper that each call asks for a writable database. Every operation maps the
 * URI to a table with the shared static UriMatcher and rejects any other URI with
 * IllegalArgumentException. Cursors from query watch their request URI. Update is the one method
 * here that calls notifyChange, so observers of a News cursor hear about changes made through
 * update.
 */
package ir.melvono.nininews.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import ir.melvono.nininews.db.schema.HomeSchema;
import ir.melvono.nininews.db.schema.NewsSchema;

public class DBContentProvider extends ContentProvider {
    /**
     * The last path segment of each URI equals the matching schema's TABLE_NAME, which is the path
     * registered in the matcher, so these constants route to News and Home.
     */
    public static final Uri newsUri = Uri
            .parse("content://ir.melvono.nininews.ContentProvider/News");
    public static final Uri homeUri = Uri
            .parse("content://ir.melvono.nininews.ContentProvider/Home");

    private NewsDatabaseHelper dbHelper;

    /**
     * Match codes returned by uriMatcher; only their being distinct matters.
     */
    private static final int News = 1;
    private static final int Home = 3;

    private static final UriMatcher uriMatcher = new UriMatcher(
            UriMatcher.NO_MATCH);

    static {
        // Registered once at class load. A URI matches only with exactly this authority and a
        // single path segment equal to the table name: ".../News" gives News, while ".../News/5"
        // gives NO_MATCH and is rejected.
        uriMatcher.addURI("ir.melvono.nininews.ContentProvider",
                NewsSchema.TABLE_NAME, News);
        uriMatcher.addURI("ir.melvono.nininews.ContentProvider",
                HomeSchema.TABLE_NAME, Home);
    }

    @Override
    public boolean onCreate() {
        dbHelper = new NewsDatabaseHelper(getContext());
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        // The builder only gets a table name; projection, selection and sort order come straight
        // from the caller.
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        switch (uriMatcher.match(uri)) {
            case Home:
                qb.setTables(HomeSchema.TABLE_NAME);
                break;
            case News:
                qb.setTables(NewsSchema.TABLE_NAME);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor qrCursor = qb.query(db, projection, selection, selectionArgs,
                null, null, sortOrder);
        // Ties the cursor to the request URI so that a notifyChange on that URI tells the cursor's
        // observers to reload.
        qrCursor.setNotificationUri(getContext().getContentResolver(), uri);
        return qrCursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long nRow = -1;
        int match = uriMatcher.match(uri);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        switch (match) {
            case Home:
                // replace removes any Home row with the same primary key _id before inserting, so
                // re-sending a row overwrites it.
                nRow = db.replace(HomeSchema.TABLE_NAME, null, values);
                break;
            case News:
                nRow = db.insert(NewsSchema.TABLE_NAME, null, values);
                // insert returns -1 when the row can't be added, as when the (_id, mytype) key
                // already exists, and the row is then updated in place. Example: a row with _id 5
                // and mytype 2 is already stored, so insert gives -1, and update matches "5","2"
                // and returns 1.
                if (nRow < 1) {
                    // values must hold both _id and mytype here, since their toString results
                    // become the where arguments.
                    nRow = db.update(NewsSchema.TABLE_NAME, values,
                            "_id=? AND mytype=?", new String[]{
                                    values.get("_id").toString(),
                                    values.get("mytype").toString()});
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        // The appended number is a row id after an insert or replace, but an updated-row count
        // after the News fallback, so the example above yields ".../News/1".
        return Uri.parse(uri + "/" + nRow);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = uriMatcher.match(uri);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int nRow = 0;
        switch (match) {
            case Home:
                nRow = db.delete(HomeSchema.TABLE_NAME, selection, selectionArgs);
                break;
            case News:
                nRow = db.delete(NewsSchema.TABLE_NAME, selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        return nRow;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        int match = uriMatcher.match(uri);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        switch (match) {
            case News:
                // Row count from the write; the notify comes after the write so observers reload
                // the new data.
                int j = db.update(NewsSchema.TABLE_NAME, values, selection,
                        selectionArgs);
                getContext().getContentResolver().notifyChange(uri, null);
                return j;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }
}
