/*
 * Defines the Home table's column names and creates the table. Rows are keyed by an integer _id
 * taken from BaseColumns, and the provider's replace relies on that key to overwrite a row that
 * has the same id.
 */
package ir.melvono.nininews.db.schema;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

public class HomeSchema {
    public static final String TABLE_NAME = "Home";

    public static void createTable(SQLiteDatabase db) {
        db.execSQL("create table " + TABLE_NAME + "("
                + BaseColumns._ID + " integer PRIMARY KEY , "
                + TITLE + " text ,"
                + SECTION + " text ,"
                + IMG_LIST + " text ,"
                + COL_SPAN + " integer ,"
                + ROW_SPAN + " integer ,"
                + SORT + " integer );");
    }

    /**
     * Leaves the table unchanged on every version change.
     */
    public static void upgradeTable(SQLiteDatabase db, int oldVersion,
                                    int newVersion) {
    }

    public static final String TITLE = "Title";
    public static final String IMG_LIST = "ImgList";
    public static final String SECTION = "Section";
    public static final String SORT = "Sort";
    public static final String COL_SPAN = "columnSpan";
    public static final String ROW_SPAN = "rowSpan";
}
