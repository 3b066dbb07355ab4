/*
 * Parses the home JSON into Home items and joins each item's image list with commas. It then
 * inserts one home row through the content provider, with _id 1, the first item's section, the app
 * name as title and sort 1. Any failure, including an empty list, is swallowed.
 */
package ir.melvono.nininews;

import android.content.ContentValues;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import ir.melvono.nininews.classes.Home;
import ir.melvono.nininews.db.DBContentProvider;

import java.util.List;

class SlideshowSaveTask implements Runnable {
    final MainGridDataListener owner;
    final String json;

    SlideshowSaveTask( MainGridDataListener owner, String json) {
        this.owner = owner;
        this.json = json;
    }

    public void run() {
        try {
            Gson gson = new GsonBuilder().create();
            List<Home> data = gson.fromJson(json, new HomeListType(this).getType());
            String imgList = "";

            for (int i = 0; i < data.size(); ++i) {
                imgList = imgList + "," + data.get(i).getImg_List();
            }

            // The loop puts a comma before every entry, so the first character is cut: items "a"
            // and "b" turn ",a,b" into "a,b". With no items, substring(1) throws.
            imgList = imgList.substring(1);
            ContentValues values = new ContentValues();
            values.put("_id", 1);
            values.put("Section", data.get(0).getSection());
            values.put("Title", owner.fragment.getString(R.string.app_name));
            values.put("ImgList", imgList);
            values.put("Sort", 1);
            owner.fragment.getActivity().getContentResolver().insert(DBContentProvider.homeUri, values);
        } catch (Exception e) {
        }

    }
}
