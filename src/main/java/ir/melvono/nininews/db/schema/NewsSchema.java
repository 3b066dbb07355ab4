package ir.melvono.nininews.db.schema;

import android.database.sqlite.SQLiteDatabase;

public class NewsSchema {

    public static final String TABLE_NAME = "News";

    public static void createTable(SQLiteDatabase db) {
        db.execSQL("create table " + TABLE_NAME + "("
                + "_id" + " integer , "
                + _TITLE+ " text ,"
                + _LEAD + " text ,"
                + PRE + " text ,"
                + DATE + " text ,"
                + THR + " text ,"
                + _CONTENT + " text ,"
                + GID + " integer ,"
                + GTITLE + " text ,"
                + TAGS + " Text ,"
                + TP + " integer,"
                + COMMENT + " text ,"
                + RL + " Text ,"
                + IS_POST + " INTEGER DEFAULT 0 ,"
                + CCOUNT + " INTEGER DEFAULT 0 ,"
                + VIEW_COUNT + " INTEGER DEFAULT 0 ,"
                + FAVEDATE + " text ,"
                + FAVENAME + " text ,"
                + FAV + " INTEGER DEFAULT 0 ,"
                + SEC + " text ,"
                + TYPEID + " integer ,PRIMARY KEY ("
                + "_id" + "," + TYPEID + ") );");
    }

    public static void upgradeTable(SQLiteDatabase db, int oldVersion,
                                    int newVersion) {

        try {
            db.execSQL("ALTER TABLE " +
                    NewsSchema.TABLE_NAME + " ADD COLUMN " +
                    FAVEDATE + " Text ");
        } catch (Exception e) {

        }
    }

    public static final String _TITLE = "Title";
    public static final String _LEAD = "Lead";
    public static final String PRE = "PreTitle";
    public static final String FAVEDATE = "FaveTime";
    public static final String FAVENAME = "mSource";
    public static final String DATE = "PTime";
    public static final String THR = "PicURL";
    public static final String _CONTENT = "Content";
    public static final String TAGS = "Tags";
    public static final String IS_POST = "ispost";
    public static final String COMMENT = "comments";
    public static final String RL = "relatednews";
    public static final String GID = "GID";
    public static final String GTITLE = "GTitle";
    public static final String SEC = "msection";
    public static final String CCOUNT = "commentcount";
    public static final String FAV = "IsFave";
    public static final String VIEW_COUNT = "viewcount";
    public static final String TP = "msort";
    public static final String TYPEID = "mytype";
}
