/*
 * Defines the News table's column names and its create and upgrade statements. A row is keyed by
 * the pair (_id, mytype) rather than by _id alone, so the same item id can be stored once per
 * type. The provider's insert falls back to an update on exactly that pair, using the literal
 * "mytype" that TYPEID holds.
 */
package ir.melvono.nininews.db.schema;

import android.database.sqlite.SQLiteDatabase;

public class NewsSchema {

    public static final String TABLE_NAME = "News";

    public static void createTable(SQLiteDatabase db) {
        // Counters and flags default to 0, so an insert that omits them stores 0 rather than NULL.
        db.execSQL("create table " + TABLE_NAME + "("
                + "_id" + " integer , "
                + TITLE+ " text ,"
                + LEAD + " text ,"
                + PRE_TITLE + " text ,"
                + DATE + " text ,"
                + PIC_URL + " text ,"
                + CONTENT + " text ,"
                + GID + " integer ,"
                + GTITLE + " text ,"
                + TAGS + " Text ,"
                + SORT + " integer,"
                + COMMENT + " text ,"
                + RELATED_NEWS + " Text ,"
                + IS_POST + " INTEGER DEFAULT 0 ,"
                + COMMENT_COUNT + " INTEGER DEFAULT 0 ,"
                + VIEW_COUNT + " INTEGER DEFAULT 0 ,"
                + FAVEDATE + " text ,"
                + SOURCE + " text ,"
                + IS_FAVE + " INTEGER DEFAULT 0 ,"
                + SECTION + " text ,"
                + TYPEID + " integer ,PRIMARY KEY ("
                + "_id" + "," + TYPEID + ") );");
    }

    public static void upgradeTable(SQLiteDatabase db, int oldVersion,
                                    int newVersion) {

        // Runs on every upgrade. When FaveTime already exists, as in a table built by createTable,
        // SQLite refuses the ALTER and the exception is dropped, so repeating the step is
        // harmless.
        try {
            db.execSQL("ALTER TABLE " +
                    NewsSchema.TABLE_NAME + " ADD COLUMN " +
                    FAVEDATE + " Text ");
        } catch (Exception e) {

        }
    }

    public static final String TITLE = "Title";
    public static final String LEAD = "Lead";
    public static final String PRE_TITLE = "PreTitle";
    public static final String FAVEDATE = "FaveTime";
    public static final String SOURCE = "mSource";
    public static final String DATE = "PTime";
    public static final String PIC_URL = "PicURL";
    public static final String CONTENT = "Content";
    public static final String TAGS = "Tags";
    public static final String IS_POST = "ispost";
    public static final String COMMENT = "comments";
    public static final String RELATED_NEWS = "relatednews";
    public static final String GID = "GID";
    public static final String GTITLE = "GTitle";
    public static final String SECTION = "msection";
    public static final String COMMENT_COUNT = "commentcount";
    public static final String IS_FAVE = "IsFave";
    public static final String VIEW_COUNT = "viewcount";
    public static final String SORT = "msort";
    /**
     * Column named by the literal in DBContentProvider's update-by-key fallback; renaming it only
     * here would break that match.
     */
    public static final String TYPEID = "mytype";
}
