/*
 * Supplies Gson with the generic List<News> type, which a plain class literal cannot express, for
 * parsing search results.
 */
package ir.melvono.nininews;

import com.google.gson.reflect.TypeToken;

import ir.melvono.nininews.classes.News;

import java.util.List;

class NewsListTypeToken extends TypeToken<List<News>> {
    final SearchResultsSaveTask task;

    NewsListTypeToken(SearchResultsSaveTask task) {
        this.task = task;
    }
}
