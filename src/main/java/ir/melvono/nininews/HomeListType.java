/*
 * Captures List<Home> as a runtime type, so Gson in SlideshowSaveTask can parse JSON into Home
 * objects.
 */
package ir.melvono.nininews;

import com.google.gson.reflect.TypeToken;

import ir.melvono.nininews.classes.Home;

import java.util.List;

class HomeListType extends TypeToken<List<Home>> {
    final SlideshowSaveTask task;

    HomeListType(SlideshowSaveTask task) {
        this.task = task;
    }
}
