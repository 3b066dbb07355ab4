/*
 * Static helpers that give the app's version code, a file-system path for a picked Uri, and
 * Persian digits for display.
 */
package ir.melvono.nininews.tools;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class AppUtils {

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives 0 rather than an exception.
            return 0;
        }
    }

    /**
     * A file Uri gives its path; a content Uri gives the DATA column of the provider's row.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // A null cursor, or one with no rows, leaves path null, so callers must handle a null
        // result.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    public static String toPersianDigits(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder result = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            // Only ASCII digits change, each offset from the Persian zero, so "a12" becomes "a۱۲";
            // other characters pass through unchanged.
            result.append(c >= '0' && c <= '9' ? (char) ('۰' + (c - '0')) : c);
        }
        return result.toString();
    }
}
