package ir.melvono.nininews.db.schema;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

public class HomeSchema {
    public static final String TABLE_NAME = "Home";

    public static void createTable(SQLiteDatabase db) {
        db.execSQL("create table " + TABLE_NAME + "("
                + BaseColumns._ID + " integer PRIMARY KEY , "
                + _TITLE + " text ,"
                + SEC + " text ,"
                + RES + " text ,"
                + COL_SPAN + " integer ,"
                + RO_SPAN + " integer ,"
                + TP + " integer );");
    }

    public static void upgradeTable(SQLiteDatabase db, int oldVersion,
                                    int newVersion) {
    }

    public static final String _TITLE = "Title";
    public static final String RES = "ImgList";
    public static final String SEC = "Section";
    public static final String TP = "Sort";
    public static final String COL_SPAN = "columnSpan";
    public static final String RO_SPAN = "rowSpan";
}
