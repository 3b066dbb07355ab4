/*
 * Opens "NiniNews.db" at schema version 9, creating both tables on first open and handing upgrades
 * to each schema class along with the old and new version numbers.
 */
package ir.melvono.nininews.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import ir.melvono.nininews.db.schema.HomeSchema;
import ir.melvono.nininews.db.schema.NewsSchema;

public class NewsDatabaseHelper extends SQLiteOpenHelper {
    public NewsDatabaseHelper(Context context) {
        super(context, "NiniNews.db", null, 9);
    }

    public void onCreate(SQLiteDatabase db) {
        HomeSchema.createTable(db);
        NewsSchema.createTable(db);
    }

    /**
     * Runs when the stored version is below 9; both schemas see every upgrade, whichever version
     * the file had.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        HomeSchema.upgradeTable(db, oldVersion, newVersion);
        NewsSchema.upgradeTable(db, oldVersion, newVersion);
    }
}
